/*
 * Holds one story chapter as a Media subtype, filled either field by field through setters or in
 * one pass from a JSON object. The JSON constructor copies only the keys that are present, so an
 * absent key leaves its field at the default: -1 for numbers and null for text. Every getter
 * returns the stored field unchanged. The collect flag is never read from JSON and only changes
 * through setCollect.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 故事章节</p>
 */
public class StoryChapter extends Media{
    /**
     * Values for the source field; the JSON constructor stores source as a raw int and does not
     * check it against these two.
     */
    public final static int FROM_CYNONEX = 1;
    public final static int FROM_LIMALAYA = 2;

    /**
     * -1 and null stay in place when a key is missing, so callers can tell an absent value from a
     * parsed one by testing for them.
     */
    private int mId = -1;
    private String mTitle = null;
    private int mSource = -1;
    private String mAnnoumcerName = null;
    private int mDuration = -1;
    private int mOrderNum = -1;
    private String mFilePath = null;
    private int mFileSize = -1;
    private int mPlayCount = -1;
    private String mStoryAlbumName = null;
    private String mCoverUrl = null;
    private int mStoryAlbumId = -1;//所属故事专辑的id
    /**
     * Starts false and is not part of the JSON constructor, so a chapter parsed from JSON reads as
     * not collected until setCollect is called.
     */
    private boolean isCollect;
    public boolean isCollect() {
        return isCollect;
    }
    public void setCollect(boolean collect) {
        isCollect = collect;
    }



    public StoryChapter() {

    }

    /**
     * Each key is read only when has() reports it, so a partial object still builds. A key of the
     * wrong type makes getInt or getString throw JSONException, which is caught once for the whole
     * block, so keys before it keep their parsed values and keys after it keep their defaults.
     * Example: {"id":5,"title":"x","source":"a"} gives id 5 and title x, while source, playCount
     * and every later field stay -1 or null. A null page is not covered here, since that throws
     * NullPointerException rather than JSONException.
     */
    public StoryChapter(JSONObject page) {
        try {
            if (page.has("id"))
                this.mId = page.getInt("id");
            if (page.has("title"))
                this.mTitle = page.getString("title");
            if (page.has("source"))
                this.mSource = page.getInt("source");
            if (page.has("playCount"))
                this.mPlayCount = page.getInt("playCount");
            if (page.has("duration"))
                this.mDuration = page.getInt("duration");
            if (page.has("announcerName"))
                this.mAnnoumcerName = page.getString("announcerName");
            if (page.has("orderNum"))
                this.mOrderNum = page.getInt("orderNum");
            if (page.has("fileSize"))
                this.mFileSize = page.getInt("fileSize");
            if (page.has("filePath"))
                this.mFilePath = page.getString("filePath");
            if (page.has("storyAlbumName"))
                this.mStoryAlbumName = page.getString("storyAlbumName");
            if (page.has("storyAlbumId"))
                this.mStoryAlbumId = page.getInt("storyAlbumId");
            if (page.has("coverUrl"))
                this.mCoverUrl = page.getString("coverUrl");
        } catch (JSONException e) {
            // The error is only printed; the constructor still returns an object holding whatever
            // was parsed before the failing key.
            e.printStackTrace();
        }
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getSource() {
        return mSource;
    }

    public String getAnnoumcerName() {
        return mAnnoumcerName;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getOrderNum() {
        return mOrderNum;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public String getStoryAlbumName() {
        return mStoryAlbumName;
    }

    public int getStoryAlbumId() {
        return mStoryAlbumId;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setSource(int mSource) {
        this.mSource = mSource;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setAnnoumcerName(String mAnnoumcerName) {
        this.mAnnoumcerName = mAnnoumcerName;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setOrderNum(int mOrderNum) {
        this.mOrderNum = mOrderNum;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public void setFileSize(int mFileSize) {
        this.mFileSize = mFileSize;
    }

    public void setPlayCount(int mPlayCount) {
        this.mPlayCount = mPlayCount;
    }

    public void setStoryAlbumName(String mStoryAlbumName) {
        this.mStoryAlbumName = mStoryAlbumName;
    }

    public void setStoryAlbumId(int mStoryAlbumId) {
        this.mStoryAlbumId = mStoryAlbumId;
    }

    public void setCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }
}
