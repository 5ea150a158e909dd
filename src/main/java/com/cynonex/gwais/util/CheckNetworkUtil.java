/*
 * Reports whether the device has an active network that is currently connected, using
 * ConnectivityManager.
 */
package com.cynonex.gwais.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检测工具类
 */
public class CheckNetworkUtil {

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // Uses the application context so the service lookup is not tied to a short-lived
        // Activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable, and a network that exists but
        // is still connecting also returns false.
        return info != null && info.isConnected();
    }
}
