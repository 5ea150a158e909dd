/*
 * Carries paging state: current page, page size, total count, last page number, and whether
 * earlier or later pages exist. Values are read from a JSONObject and are then only read back
 * through getters.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：分页信息
 */
public class PageInfo {


    private int mPageNum = -1;
    //页数
    private int mPageSize = -1;
    //页大小
    private int mTotalCount = -1;
    //总数
    private int mMaxPageNum = -1;
    //最大页码
    private boolean mHasPrevious = false;
    //是否有上一页
    private boolean mHasNext = false;
    //是否有下一页


    public PageInfo(){
        // A fresh PageInfo starts at page 1, while the JSON constructor leaves pageNum at -1 if
        // the key is absent.
        this.mPageNum = 1;
    }



    /**
     * Missing keys keep -1 or false. A failed conversion prints the trace and skips the keys after
     * it.
     */
    public PageInfo(JSONObject json){
        try {
            if (json.has("pageNum")) {
                mPageNum = json.getInt("pageNum");
            }
            if (json.has("pageSize")) {
                mPageSize = json.getInt("pageSize");
            }
            if (json.has("totalCount")) {
                mTotalCount = json.getInt("totalCount");
            }
            if(json.has("maxPageNum")){
                mMaxPageNum = json.getInt("maxPageNum");
            }
            if(json.has("hasPrevious")){
                mHasPrevious = json.getBoolean("hasPrevious");
            }
            if (json.has("hasNext")) {
                mHasNext = json.getBoolean("hasNext");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public int getPageNum() {
        return mPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getMaxPageNum() {
        return mMaxPageNum;
    }

    public boolean isHasPrevious() {
        return mHasPrevious;
    }

    public boolean isHasNext() {
        return mHasNext;
    }


}
