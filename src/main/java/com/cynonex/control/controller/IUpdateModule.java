/*
 * Declares an update check. Its outcome reaches OnCheckUpdateListener either as a VersionInfo list
 * or as a bare error message with no code.
 */
package com.cynonex.control.controller;

import com.cynonex.control.common.VersionInfo;

import java.util.ArrayList;

public interface IUpdateModule {

    public void setOnCheckUpdateListener(OnCheckUpdateListener onCheckUpdateListener);
    public void checkUpdate();

    public static interface OnCheckUpdateListener{
        public void onCheckUpdateStart();
        public void onCheckUpdateSuccess(ArrayList<VersionInfo> versionInfos);
        public void onCheckUpdateFail(String errorMsg);
    }

}
