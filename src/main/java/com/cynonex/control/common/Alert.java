/*
 * Represents a reminder: its content and remind time, plus an id, an owning account id and a
 * modification time. Objects come from the full constructor, from content and time alone, or from
 * a JSONObject, and toJSON writes the five keys the JSON constructor reads. Ids default to -1 and
 * strings to null, marking values not yet known.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：提醒信息
 */
public class Alert {

    private int mId = -1;
    //编号
    private int mAccountId = -1;
    //账号id
    private String mContent = null;
    //提醒内容
    private String mRemindTime = null;
    //提醒时间
    private String mModifyTime = null;
    //修改时间


    public Alert(int id, int accountId, String content, String remindTime, String modifyTime) {
        this.mId = id;
        this.mAccountId = accountId;
        this.mContent = content;
        this.mRemindTime = remindTime;
        this.mModifyTime = modifyTime;
    }

    /**
     * Only content and remind time are set, so id and account id stay at -1 and modify time stays
     * null.
     */
    public Alert(String content, String remindTime) {
        this.mContent = content;
        this.mRemindTime = remindTime;
    }

    /**
     * Keys absent from json leave the defaults in place. A failed conversion prints the trace and
     * skips the keys after it.
     */
    public Alert(JSONObject json) {
        try {
            if (json.has("id")) {
                mId = json.getInt("id");
            }
            if (json.has("accountId")) {
                mAccountId = json.getInt("accountId");
            }
            if (json.has("content")) {
                mContent = json.getString("content");
            }
            if (json.has("remindTime")) {
                mRemindTime = json.getString("remindTime");
            }
            if (json.has("modifyTime")) {
                mModifyTime = json.getString("modifyTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            // id and accountId are always written, as -1 when unset, while a null string field
            // drops its key.
            json.put("id", mId);

            json.put("accountId", mAccountId);
            json.put("content", mContent);
            json.put("remindTime", mRemindTime);
            json.put("modifyTime", mModifyTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;


    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setAccountId(int accountId) {
        this.mAccountId = accountId;
    }

    public int getAccountId() {
        return mAccountId;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public void setRemindTime(String remindTime) {
        this.mRemindTime = remindTime;
    }

    public String getRemindTime() {

        return mRemindTime;
    }

    public void setModifyTime(String modifyTime) {
        this.mModifyTime = modifyTime;
    }

    public String getModifyTime() {
        return mModifyTime;
    }


}
