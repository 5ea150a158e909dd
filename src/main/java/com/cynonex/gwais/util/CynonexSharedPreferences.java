/*
 * Wraps SharedPreferences behind static methods, each of which takes a file name. getInstance must
 * run once first because it stores the application context that every static reads; until then,
 * any read or write throws NullPointerException on sContext.
 */
package com.cynonex.gwais.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，Application 中 getInstance 一次后各方法都可静态调用
 */
public class CynonexSharedPreferences {

    private static CynonexSharedPreferences sInstance;
    private static Context sContext;

    private CynonexSharedPreferences(Context context) {
        // The constructor writes a static field and keeps only the application context, so no
        // Activity is held.
        sContext = context.getApplicationContext();
    }

    public static synchronized CynonexSharedPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CynonexSharedPreferences(context);
        }
        return sInstance;
    }

    private static SharedPreferences get(String file) {
        // Every call looks up the named file in private mode, and each file is a separate key
        // space; for example, key "token" lives in file "account".
        return sContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * 读取字符串，没有时返回 ""
     */
    public static String getString(String key, String file) {
        return get(file).getString(key, "");
    }

    public static int getInt(String key, String file) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return get(file).getInt(key, 0);
    }

    /**
     * apply() updates memory at once, so the next read sees the value, and writes to disk
     * asynchronously without blocking the caller.
     */
    public static void SaveSharedPreferences(String key, String value, String file) {
        get(file).edit().putString(key, value).apply();
    }

    public static void SaveSharedPreferences(String key, int value, String file) {
        get(file).edit().putInt(key, value).apply();
    }

    public static void remove(String key, String file) {
        get(file).edit().remove(key).apply();
    }
}
