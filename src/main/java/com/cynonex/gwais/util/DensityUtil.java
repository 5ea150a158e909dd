/*
 * Converts dp to pixels, rounding to the nearest pixel; for example, 10dp at density 1.5 gives
 * 15.5, which truncates to 15.
 */
package com.cynonex.gwais.util;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
