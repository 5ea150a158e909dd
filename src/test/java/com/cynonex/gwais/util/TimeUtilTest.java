/*
 * Checks TimeUtil's formatting and parsing against dates built in the default time zone, including
 * round trips where text shown on screen is parsed back.
 */
package com.cynonex.gwais.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The time formats the alert, message and birthday screens show, send and read back. */
public class TimeUtilTest {

    private static Date date(int y, int m, int d, int h, int min, int s) {
        // Months are given 1-based and shifted for GregorianCalendar, whose months start at 0.
        return new GregorianCalendar(y, m - 1, d, h, min, s).getTime();
    }

    @Test
    public void alertWheelTextJoinedWithYearAndTimeParsesBack() {
        Date day = date(2018, 5, 3, 0, 0, 0);
        String wheel = TimeUtil.getTimeDateAndWeekSuper(day);
        // 2018-05-03 is a Thursday, so the wheel shows the month, the day and 星期四.
        assertEquals("05月03日 星期四", wheel);
        // as the alert screens build it: year + wheel text + " H:m", minute not zero-padded
        assertEquals("2018-05-03 14:05",
                TimeUtil.getDateHourMinute(TimeUtil.parseYearAndDateAndWeekAndTime("2018" + wheel + " 14:5")));
        // "12 PM" arrives as hour 24: the next day at midnight
        assertEquals("2018-05-04 00:00",
                TimeUtil.getDateHourMinute(TimeUtil.parseYearAndDateAndWeekAndTime("2018" + wheel + " 24:0")));
    }

    @Test
    public void serverTimeParsesWithOrWithoutSeconds() {
        assertEquals(date(2018, 5, 3, 14, 5, 9), TimeUtil.parseDateAndTime("2018-05-03 14:05:09"));
        assertEquals(date(2018, 5, 3, 14, 5, 0), TimeUtil.parseDateAndTime("2018-05-03 14:05"));
        // Text that fits neither layout gives null rather than throwing.
        assertNull(TimeUtil.parseDateAndTime("yesterday"));
        assertEquals("05-03 14:05", TimeUtil.getCOMMON_DEFAULT_TIME_SUPER2(date(2018, 5, 3, 14, 5, 9)));
    }

    @Test
    public void birthdayDigitsParseOnlyAsARealDate() {
        // Lenient parsing would roll "20070229" into March and "20081301" into the next year.
        // parseDate2 must return null for both, while the leap day 2008-02-29 stays as given.
        Date birthday = TimeUtil.parseDate2("20080229");
        Calendar c = Calendar.getInstance();
        c.setTime(birthday);
        assertEquals(2008, c.get(Calendar.YEAR));
        assertEquals("2008-02-29", TimeUtil.getDateFormat(birthday));
        assertNull(TimeUtil.parseDate2("20070229"));
        assertNull(TimeUtil.parseDate2("20081301"));
    }
}
