/*
 * Describes one alarm parsed from a JSONObject: hour, minute, an on/off flag and a weekly repeat
 * mask, plus other values such as volume. mCycleIndex stores repeat days as bits 0 to 6, and
 * checkRepeat and setRepeat read and change single bits of it. When their keys are absent, hour
 * and minute stay -1 and the alarm starts enabled.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：闹钟信息
 */
public class Clock {

        private int mId = -1;
        //编号
        private int mAccountId = -1;
        //账号id
        private String mAlarmFlag = null;
        //闹钟label标示
        private int mHour = -1;
        //时
        private int mMinute = -1;
        //分
        private boolean mEnable = true;
        //是否开启闹钟
        private int mCycleIndex = 0;
        //重复日期 对应到二进制信息 bit
        private String mModifyTime = null;
        //修改时间
        private int mVolume = 0;
        //	闹钟音量
        private int mRepeatInterval = 0;
        //重复周期



    public Clock(){

    }

    public Clock(JSONObject json){
        try {
            if (json.has("id")) {
                mId = json.getInt("id");
            }
            if (json.has("accountId")) {
                mAccountId = json.getInt("accountId");
            }
            if (json.has("alarmFlag")) {
               mAlarmFlag = json.getString("alarmFlag");
            }
            if (json.has("hour")) {
                mHour = json.getInt("hour");
            }
            if(json.has("minute")){
                mMinute = json.getInt("minute");
            }
            // The JSON key is enabled while the field is mEnable; an absent key keeps the default
            // true.
            if(json.has("enabled")){
                mEnable = json.getBoolean("enabled");
            }
            if(json.has("cycleIndex")){
                mCycleIndex = json.getInt("cycleIndex");
            }
            if (json.has("modifyTime")) {
                mModifyTime = json.getString("modifyTime");
            }
            if (json.has("volume")) {
                mVolume = json.getInt("volume");
            }
            if (json.has("repeatInterval")) {
                mRepeatInterval = json.getInt("repeatInterval");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public int getId() {
        return mId;
    }
    public boolean getEnable(){return mEnable;}
    public int getHour(){return mHour;}
    public int getMinute(){return mMinute;}
    public int getCycleIndex(){return mCycleIndex;}

    public void setHour(int hour){mHour = hour;}
    public void setMinute(int minute){mMinute = minute;}


    public void setCycleIndex(int cycleIndex){mCycleIndex = cycleIndex;}


    /**
     * Folds index into 0..6 with % 7 and tests that bit; shift binds tighter than &, so this is (1
     * << i) & mCycleIndex. Example: index 9 gives i 2 and mask 4, and with mCycleIndex 5 (binary
     * 101) the result is 4, so it returns true. index must be non-negative, since % keeps the
     * sign.
     */
    public boolean checkRepeat(int index){
        int i = index % 7;
        return ((1 << i & mCycleIndex) != 0);
    }

    /**
     * Sets the folded bit when mark is true and otherwise clears it: with mCycleIndex 5,
     * setRepeat(2, false) gives 5 & ~4 = 1.
     */
    public void setRepeat(int index, boolean mark){

        if (mark){
            mCycleIndex |= 1 << (index % 7);
        }else {
            mCycleIndex &= ~(1 << (index % 7));
        }
    }

    public void setId(int id){mId = id;}

}
