/*
 * Passes each analytics call on to every registered reporter, in the order they were added, so one
 * call site can feed several backends. Registration and forwarding share one CopyOnWriteArrayList,
 * which lets reporters be added or removed from other threads while calls are being forwarded.
 */
package com.cynonex.mobile.libstatistics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class Reporter implements IReporter, IReporterManager {

    private static final String TAG = "Reporter";

    /**
     * Holds the registered backends. Duplicates are allowed, and a reporter added twice receives
     * every call twice.
     */
    private List<IReporter> mReporters = null;

    public Reporter() {
        mReporters = new CopyOnWriteArrayList<>();
    }


    @Override
    public void onResumeActivity(Context context) {
        // The size is read once, before the loop. With no reporters registered, the call does
        // nothing.
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onResumeActivity(context);
        }
    }

    @Override
    public void onPauseActivity(Context context) {
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onPauseActivity(context);
        }
    }

    @Override
    public void onEvent(Context context, String eventID) {
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onEvent(context, eventID);
        }
    }

    @Override
    public void onEvent(Context context, String eventID, Map<String, String> map) {
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onEvent(context, eventID, map);
        }
    }

    @Override
    public void onError(Context context, String name) {
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onError(context, name);
        }
    }

    @Override
    public void onError(Context context, Throwable throwable) {
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onError(context, throwable);
        }
    }

    @Override
    public void onPageStart(String pageName) {
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onPageStart(pageName);
        }
    }

    @Override
    public void onPageEnd(String pageName) {
        int size = mReporters.size();
        for (int index = 0; index < size; index++) {
            mReporters.get(index).onPageEnd(pageName);
        }
    }

    @Override
    public void add(IReporter reporter) {
        // Appends to the end, so this reporter is called after every reporter added earlier.
        mReporters.add(reporter);
    }

    @Override
    public void remote(IReporter reporter) {
        // Removes only the first element equal to the argument. A reporter that is not in the list
        // is ignored.
        mReporters.remove(reporter);
    }

    @Override
    public void clean() {
        mReporters.clear();
    }
}
