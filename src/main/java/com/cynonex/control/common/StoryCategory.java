/*
 * Describes one story album parsed from a JSONObject: id, title, source, story and play counts,
 * announcer, album info and tags, category, cover URL, a hot value and a collected flag. Only the
 * collected flag can change after parsing, through setCollect; everything else is read-only. When
 * a key is absent, ints default to -1, strings to null and the flag to false.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：故事分类信息
 */
public class StoryCategory{

    /**
     * The values 1 and 2 match the two source codes listed on mSource and can be compared with
     * getSource().
     */
    public static final int FROM_CYNONEX = 1;
    public static final int FROM_LIMALAYA = 2;

    private int mId = -1;//专辑编号
    private String mTitle = null;//专辑标题
    private int mSource = -1;//来源 1 狗尾草 2 喜马拉雅
    private int mStoryCount = -1;//专辑内故事数量
    private int mPlayCount = -1;//播放数量
    private String mAnnoumcerName = null;//主播名字
    private String mAlbumInfo = null;//专辑信息
    private String mAlbumTags = null;//分类
    private String mCategory = null;//分类
    private String mCoverUrl = null;//封面URL
    private int    mHot = -1;//是否最热
    private boolean collect = false;//是否收藏;

    /**
     * Each present key overwrites its default. A failed conversion prints the trace and skips the
     * keys after it in this list.
     */
    public StoryCategory(JSONObject json){
        try {
            if (json.has("id")) {
                mId = json.getInt("id");
            }
            if (json.has("title")) {
                mTitle = json.getString("title");
            }
            if (json.has("source")) {
                mSource = json.getInt("source");
            }
            if (json.has("coverUrl")) {
                mCoverUrl = json.getString("coverUrl");
            }
            // The JSON key is announcerName, read into the field spelled mAnnoumcerName and
            // returned by getAnnoumcerName.
            if (json.has("announcerName")) {
                mAnnoumcerName = json.getString("announcerName");
            }
            if (json.has("albumInfo")) {
                mAlbumInfo = json.getString("albumInfo");
            }
            if(json.has("albumTags")){
                mAlbumTags = json.getString("albumTags");
            }
            if(json.has("category")){
                mCategory = json.getString("category");
            }
            if(json.has("coverUrl")){
                mCoverUrl = json.getString("coverUrl");
            }
            // hot is kept as the raw int from JSON, or -1 when absent.
            if(json.has("hot")){
                mHot = json.getInt("hot");
            }
            if(json.has("storyCount")){
                mStoryCount = json.getInt("storyCount");
            }
            if(json.has("playCount")){
                mPlayCount = json.getInt("playCount");
            }
            // Parsed as a boolean; later changes go through setCollect.
            if(json.has("collect")){
                collect = json.getBoolean("collect");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getStoryCount() {
        return mStoryCount;
    }

    public int getSource() {
        return mSource;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public String getAnnoumcerName() {
        return mAnnoumcerName;
    }

    public String getAlbumInfo() {
        return mAlbumInfo;
    }

    public String getAlbumTags() {
        return mAlbumTags;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public int getHot() {
        return mHot;
    }

}
