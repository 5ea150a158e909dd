/*
 * Represents one skill parsed from a JSONObject, with an id, name, icon, status code and status
 * text, description, sort order and color. Fields are public as well as exposed by getters, so
 * callers can read or change them directly. toJSON writes seven of the eight keys back and leaves
 * color out. The class is Serializable, which its int and String fields support without extra
 * code.
 */
package com.cynonex.control.common;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：技能
 */
public class Skill implements Serializable {

    /**
     * 当前技能id
     */
    public int mId = -1;

    /**
     * 技能名称
     */
    public String mSkillName = null;

    /**
     * 技能图标
     */
    public String mSkillIcon = null;

    /**
     * 技能组执行状态  打开 使用中 关闭
     */
    public String mSkillStatus = null;
    /**
     * 技能组执行状态  打开 使用中 关闭
     */
    public String mSkillStatusStr = null;

    /**
     * 技能描述
     */
    public String mSkillDesc = null;

    /**
     * 排序码
     */
    public int mSkillOrder = -1;

    /**
     * Filled from the color key. Unlike the other fields it has no initializer, so it is null by
     * the language default when the key is missing.
     */
    public String mColor;

    /**
     * Reads each key only if it is present. One failed conversion prints the trace and skips the
     * keys after it in this list.
     */
    public Skill(JSONObject json) {

        try {
            if (json.has("id")) {
                this.mId = json.getInt("id");
            }
            if (json.has("skillName")) {
                mSkillName = json.getString("skillName");
            }
            if (json.has("skillIcon")) {
                mSkillIcon = json.getString("skillIcon");
            }
            if (json.has("skillStatus")) {
                mSkillStatus = json.getString("skillStatus");
            }
            if (json.has("skillStatusStr")) {
                this.mSkillStatusStr = json.getString("skillStatusStr");
            }
            if (json.has("skillDesc")) {
                this.mSkillDesc = json.getString("skillDesc");
            }
            if (json.has("skillOrder")) {
                this.mSkillOrder = json.getInt("skillOrder");
            }
            if (json.has("color")) {
                this.mColor = json.getString("color");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getmColor() {
        return mColor;
    }

    public int getId() {
        return mId;
    }

    public String getSkillName() {
        return mSkillName;
    }

    public String getSkillIcon() {
        return mSkillIcon;
    }

    public String getSkillStatus() {
        return mSkillStatus;
    }

    public String getSkillStatusStr() {
        return mSkillStatusStr;
    }

    public String getSkillDesc() {
        return mSkillDesc;
    }

    public int getSkillOrder() {
        return mSkillOrder;
    }

    /**
     * Ints are always written, as -1 when unset; a null string removes its key from the output.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.mId);
            json.put("skillName", this.mSkillName);
            json.put("skillIcon", this.mSkillIcon);
            json.put("skillStatus", this.mSkillStatus);
            json.put("skillStatusStr", this.mSkillStatusStr);
            json.put("skillDesc", this.mSkillDesc);
            json.put("skillOrder", this.mSkillOrder);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
