/*
 * Describes one story track, a subclass of Media, with its id, title, cover URL, announcer name,
 * duration, file path, album title and id, size, bitrate and a collected flag. It is built either
 * empty through the no-arg constructor and then filled by setters, or from a JSONObject whose
 * present keys overwrite the defaults. Ints default to -1, strings to null and the collected flag
 * to false.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：在线听故事信息
 */
public class Music extends Media{

    private int   mMusicId = -1;//故事编号
    private String mCoverUrl = null;//封面URL
    private String mAnnounceName = null;//主播名字
    private int mDuration = -1;//故事时长
    private String mFilePath = null;//故事文件地址
    private String mTitle = null;//故事标题
    /**
     * Album title, album id, size and bitrate are filled only from the keys albumTitle, albumId,
     * size and bitrate or from their setters; absent keys leave null or -1.
     */
    private String mAlbumTitle = null;
    private int mAlbumId = -1;
    private int mSize = -1;
    private int mBitrate = -1;
    /**
     * Stays false unless the collect key or setCollect sets it.
     */
    private boolean isCollect;//是否收藏



    public Music(){

    }

    /**
     * Each key is read only if present. One failed conversion prints its trace and leaves all
     * later keys in this list at their defaults.
     */
    public Music(JSONObject json){
        try {
            if (json.has("musicId")) {
                mMusicId = json.getInt("musicId");
            }
            if (json.has("coverUrl")) {
                mCoverUrl = json.getString("coverUrl");
            }
            // The JSON key is announcerName, while the field and its accessors use AnnounceName.
            if (json.has("announcerName")) {
                mAnnounceName = json.getString("announcerName");
            }
            if (json.has("duration")) {
                mDuration = json.getInt("duration");
            }
            if(json.has("filePath")){
                mFilePath = json.getString("filePath");
            }
            if(json.has("title")){
                mTitle = json.getString("title");
            }
            if(json.has("albumId")){
                mAlbumId = json.getInt("albumId");
            }
            if(json.has("albumTitle")){
                mAlbumTitle = json.getString("albumTitle");
            }
            if(json.has("size")){
                mSize = json.getInt("size");
            }
            if(json.has("bitrate")){
                mBitrate = json.getInt("bitrate");
            }
            // collect is read as a boolean; a value the library cannot convert ends parsing at
            // this key.
            if(json.has("collect")){
                isCollect = json.getBoolean("collect");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getAlbumTitle() {
        return mAlbumTitle;
    }

    public void setAlbumTitle(String title) {
        this.mAlbumTitle = title;
    }

    public int getAlbumId() {
        return mAlbumId;
    }

    public void setAlbumId(int id) {
        this.mAlbumId = id;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public void setBitrate(int bitrate) {
        this.mBitrate = bitrate;
    }

    public int getMusicId() {
        return mMusicId;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getAnnounceName() {
        return mAnnounceName;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setMusicId(int musicId) {
        this.mMusicId = musicId;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setAnnounceName(String announceName) {
        this.mAnnounceName = announceName;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

}
