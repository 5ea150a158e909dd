/*
 * Validates phone-number strings against a precompiled regex.
 */
package com.cynonex.mobile.libcommon.utils;

import java.util.regex.Pattern;

/**
 * 格式校验工具类
 */
public class FormatUtils {

    /** 手机号：1 开头的 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isValidPhoneNum(String phoneNum) {
        // matches() needs the whole string to fit, so a 10-digit "1234567890" fails.
        return phoneNum != null && PHONE.matcher(phoneNum).matches();
    }
}
