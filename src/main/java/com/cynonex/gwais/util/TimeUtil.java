/*
 * Formats and parses dates with fixed patterns in Locale.CHINA. A new SimpleDateFormat is made on
 * every call because that class is not thread-safe, so the helpers can be called from any thread.
 * Parsers return null for null or unparseable input instead of throwing.
 */
package com.cynonex.gwais.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化、解析工具类
 */
public class TimeUtil {

    /** 服务器时间，如 2018-05-03 14:05:00 */
    private static final String DATE_AND_TIME = "yyyy-MM-dd HH:mm:ss";
    /** 精确到分钟，如 2018-05-03 14:05（提醒时间的显示与上传） */
    private static final String DATE_HOUR_MINUTE = "yyyy-MM-dd HH:mm";
    /** 消息列表时间，如 05-03 14:05 */
    private static final String COMMON_DEFAULT_TIME_SUPER2 = "MM-dd HH:mm";
    /** 日期滚轮文字，如 05月03日 星期四 */
    private static final String DATE_AND_WEEK = "MM月dd日 EEEE";
    /** 年份 + 日期滚轮文字 + " 时:分"，如 201805月03日 星期四 14:5 */
    private static final String YEAR_DATE_WEEK_TIME = "yyyy" + DATE_AND_WEEK + " H:m";
    /** 生日输入，如 20180503 */
    private static final String DATE2 = "yyyyMMdd";
    /** 生日保存，如 2018-05-03 */
    private static final String DATE = "yyyy-MM-dd";

    private static String format(String pattern, Date date) {
        // Locale.CHINA makes EEEE produce Chinese weekday names, which matches the 月 and 日 text in
        // the patterns.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String source, boolean lenient) {
        if (source == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Lenient parsing rolls out-of-range fields over, for example turning hour 24 into 00:00
        // of the next day, whereas strict parsing rejects such fields.
        sdf.setLenient(lenient);
        try {
            // DateFormat.parse(String) reads from the start and does not require the whole text to
            // be consumed, so trailing characters are ignored.
            return sdf.parse(source);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 解析服务器时间 yyyy-MM-dd HH:mm:ss（没有秒时按 yyyy-MM-dd HH:mm），无法解析时返回 null
     */
    public static Date parseDateAndTime(String time) {
        // The pattern with seconds is tried first; "2018-05-03 14:05" fails it because :ss is
        // missing, and then parses with the minute pattern.
        Date date = parse(DATE_AND_TIME, time, true);
        return date != null ? date : parse(DATE_HOUR_MINUTE, time, true);
    }

    public static String getCOMMON_DEFAULT_TIME_SUPER2(Date date) {
        return format(COMMON_DEFAULT_TIME_SUPER2, date);
    }

    public static String getTimeDateAndWeekSuper(Date date) {
        return format(DATE_AND_WEEK, date);
    }

    /**
     * 解析 年份 + getTimeDateAndWeekSuper 的文字 + " 时:分"，小时可为 24（即次日 0 点）
     */
    public static Date parseYearAndDateAndWeekAndTime(String time) {
        // Parsing uses the same Chinese locale as getTimeDateAndWeekSuper, so the weekday text
        // must be in that locale's names to parse.
        return parse(YEAR_DATE_WEEK_TIME, time, true);
    }

    public static String getDateHourMinute(Date date) {
        return format(DATE_HOUR_MINUTE, date);
    }

    /**
     * 解析 yyyyMMdd，不是合法日期时返回 null
     */
    public static Date parseDate2(String time) {
        // Strict parsing makes 20180230 return null, where lenient parsing would have rolled it to
        // 2018-03-02.
        return parse(DATE2, time, false);
    }

    public static String getDateFormat(Date date) {
        return format(DATE, date);
    }
}
