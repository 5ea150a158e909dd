/*
 * Shows a short or long toast from either a string resource or literal text.
 */
package com.cynonex.mobile.libcommon.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类，需在主线程调用
 */
public class ToastUtils {

    public static void showCustom(Context context, int resId, boolean isLong) {
        // Resolves the resource to text, then uses the String overload.
        showCustom(context, context.getString(resId), isLong);
    }

    public static void showCustom(Context context, String text, boolean isLong) {
        // The application context is used so the toast keeps no reference to the caller's context.
        Toast.makeText(context.getApplicationContext(), text,
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
