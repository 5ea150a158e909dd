/*
 * Defines the analytics callbacks that every reporting backend implements and that a fan-out
 * reporter forwards: activity resume and pause, named events with optional string attributes,
 * errors, and page start and end.
 */
package com.cynonex.mobile.libstatistics;

import android.content.Context;

import java.util.Map;

interface IReporter {

    void onResumeActivity(Context context);

    void onPauseActivity(Context context);

    void onEvent(Context context, String eventID);

    void onEvent(Context context, String eventID, Map<String, String> map);

    void onError(Context context, String name);

    void onError(Context context, Throwable throwable);

    /**
     * 统计加载某个页面
     *
     * @param pageName 页面名称
     */
    void onPageStart(String pageName);

    /**
     * 结束统计某个页面
     *
     * @param pageName 页面名称
     */
    void onPageEnd(String pageName);
}
