/*
 * Wraps a run-time comparison of Build.VERSION.SDK_INT against a platform version code.
 */
package com.cynonex.mobile.libcommon.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class ApiUtils {

    /**
     * Android 4.4 (KitKat) 及以上
     */
    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
