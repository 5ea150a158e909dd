/*
 * Validates user input: it detects emoji by code point and checks nicknames, passwords and email
 * addresses against regexes; every check returns false for null.
 */
package com.cynonex.gwais.util;

import java.util.regex.Pattern;

/**
 * 输入内容检查工具类
 */
public class CheckContentUtil {

    /** 昵称：只允许中文、字母、数字 */
    private static final Pattern NUM_CHAR = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");
    /** 密码：只允许字母、数字 */
    private static final Pattern NO_SPECIAL_CHAR = Pattern.compile("^[a-zA-Z0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 是否含有Emoji表情
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        // Walks the string by code point, not by char, so an emoji stored as a surrogate pair is
        // tested as one value and i advances by 1 or 2.
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        // For example, U+1F600 falls in the first range, while letters, digits and CJK characters
        // such as U+4E00 lie outside all of the ranges.
        return (cp >= 0x1F000 && cp <= 0x1FAFF)     // 表情、符号、国旗
                || (cp >= 0x2600 && cp <= 0x27BF)   // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // 箭头、星形等
                || cp == 0x200D || cp == 0xFE0F     // 连接符、表情变体选择符
                || cp == 0x20E3;                    // 键帽
    }

    /**
     * 是否只由中文、字母、数字组成（昵称规则）
     */
    public static boolean containersNumChar(String source) {
        // matches() requires the whole string to fit the pattern, and because of the +, an empty
        // string returns false.
        return source != null && NUM_CHAR.matcher(source).matches();
    }

    /**
     * 密码是否合法：不含特殊字符（只由字母、数字组成）时返回 true
     */
    public static boolean containersSpecialChar(String source) {
        // The same whole-string rule applies: an empty password returns false, and a single space
        // or symbol makes the result false.
        return source != null && NO_SPECIAL_CHAR.matcher(source).matches();
    }

    /**
     * 是否为合法的邮箱地址
     */
    public static boolean containsEmail(String source) {
        return source != null && EMAIL.matcher(source).matches();
    }
}
