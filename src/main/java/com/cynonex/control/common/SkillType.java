/*
 * Groups skills under one category name, icon and color, parsed from a JSONObject whose skillList
 * array becomes a list of Skill objects.
 */
package com.cynonex.control.common;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：技能分类
 */
public class SkillType implements Serializable {
    /**
     * 分类名称
     */
    private String mTypeName = null;

    /**
     * 分类图标
     */
    private String mIcon = null;
    private String mColor;

    /**
     * 技能列表
     */
    private ArrayList<Skill> mSkillList = new ArrayList<>();


    public SkillType(JSONObject json) {

        try {
            if (json.has("typeName")) {
                mTypeName = json.getString("typeName");
            }
            if (json.has("icon")) {
                mIcon = json.getString("icon");
            }
            if (json.has("color")) {
                mColor = json.getString("color");
            }
            // Builds one Skill per array element, in order. If an element is not an object, the
            // exception ends the loop, and skills already added stay in the list.
            if (json.has("skillList")) {
                mSkillList.clear();
                for (int i = 0; i < json.getJSONArray("skillList").length(); i++) {
                    mSkillList.add(new Skill(json.getJSONArray("skillList").getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public String getmColor() {
        return mColor;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public String getIcon() {
        return mIcon;
    }

    /**
     * Returns a new list, so callers can add or remove entries without changing this type's list.
     * The Skill objects are shared, so edits to them are seen here.
     */
    public ArrayList<Skill> getSkillList() {
        ArrayList<Skill> skillList = new ArrayList<>();
        skillList.addAll(mSkillList);
        return skillList;
    }
}
