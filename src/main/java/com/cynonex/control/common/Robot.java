/*
 * Holds one robot's id, identifier, name and active flag read from a JSONObject, plus a show-add
 * flag that is set only in code. The name can be changed after parsing through setRobotName.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：机器人信息
 */
public class Robot {

    private int mRobotId = -1;
    //机器人编号
    private String mRobotIdentifier = null;
    //机器人的账号
    private boolean mIsActive = false;
    //是否激活
    private String mRobotName = null;
    //机器人名称
    private boolean mShowAdd = false;

    //是否显示添加

    public Robot(){

    }

    /**
     * Absent keys keep -1, null or false. isActive is read as a boolean, and a failed conversion
     * skips the keys after it.
     */
    public Robot(JSONObject json){
        try {
            if (json.has("robotId")) {
                mRobotId = json.getInt("robotId");
            }
            if (json.has("robotIdentifier")) {
                mRobotIdentifier = json.getString("robotIdentifier");
            }
            if (json.has("isActive")) {
                mIsActive = json.getBoolean("isActive");
            }
            if(json.has("robotName")){
                mRobotName = json.getString("robotName");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Not read from JSON; it defaults to false.
     */
    public void setShowAdd(boolean showAdd){mShowAdd = showAdd;}

    public void setRobotName(String robotName){
        mRobotName = robotName;
    }


    public boolean getShowAdd(){return mShowAdd;}


    public boolean getIsActive() {
        return mIsActive;
    }


    public String getRobotIdentifier() {
        return mRobotIdentifier;
    }

    public int getRobotId() {
        return mRobotId;
    }

    public String getRobotName() {

        return mRobotName;
    }

}
