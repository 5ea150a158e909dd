/*
 * Holds one message read from a JSONObject: sender and receiver ids and nicknames, content, state,
 * type, duration, a magic code and a creation time. All of these values come only from the
 * constructor and are exposed through getters. The one mutable value is a selection flag set
 * through setSelect, which never comes from JSON. Ints default to -1 and strings to null when a
 * key is missing.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：消息信息
 */
public class MasterMessage {

    private int mId = -1;
    //编号
    private String mUserId = null;
    //账号id
    private String mRecvId = null;
    //收件人账号来自登录机器人的账号
    private String mContent = null;
    //消息主体内容，或者音频链接
    private int mMsgState = -1;
    //消息状态0：未读1：已读
    private int mMsgType = -1;
    //消息类型1：音频2：文字3命令
    private int mDuration = -1;
    //介质时长，单位s 如果是文字时长为0
    private String mMagicCode = null;
    //魔法命令类型
    private String mCreateTime = null;
    //发送时间
    private String mSendNickName = null;
    //发送消息的用户
    private String mRecvIdNickName = null;
    //接收消息的用户
    private boolean mSelect = false;

    /**
     * Keys are read independently after a has() check, so their order in the JSON does not matter.
     * If one conversion fails, the trace is printed and the later keys in this list are skipped.
     */
    public MasterMessage(JSONObject json) {
        try {
            if (json.has("id")) {
                this.mId = json.getInt("id");
            }
            if (json.has("userId")) {
                mUserId = json.getString("userId");
            }
            if (json.has("duration")) {
                this.mDuration = json.getInt("duration");
            }
            if (json.has("recvId")) {
                this.mRecvId = json.getString("recvId");
            }
            if (json.has("content")) {
                this.mContent = json.getString("content");
            }
            // The JSON key is msgStatus but it fills mMsgState. Per the field comment, 0 is unread
            // and 1 is read, and -1 means the key was absent.
            if (json.has("msgStatus")) {
                this.mMsgState = json.getInt("msgStatus");
            }

            if (json.has("msgType")) {
                this.mMsgType = json.getInt("msgType");
            }

            if (json.has("magicCode")) {
                this.mMagicCode = json.getString("magicCode");
            }

            if (json.has("createTime")) {
                this.mCreateTime = json.getString("createTime");
            }
            if (json.has("sendNickName")) {
                this.mSendNickName = json.getString("sendNickName");
            }
            if (json.has("recvIdNickName")) {
                this.mRecvIdNickName = json.getString("recvIdNickName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int getId() {
        return mId;
    }

    public String getRecvIdNickName() {
        return mRecvIdNickName;
    }

    public String getSendNickName() {
        return mSendNickName;
    }


    public int getMsgType() {
        return mMsgType;
    }

    public String getMagicCode() {

        return mMagicCode;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public int getMsgState() {
        return mMsgState;
    }

    public String getRecvId() {
        return mRecvId;
    }

    public String getContent() {
        return mContent;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Held only in memory; it is neither read from nor written to JSON.
     */
    public void setSelect(boolean select) {
        mSelect = select;
    }

    public boolean getSelect() {
        return mSelect;
    }
}
