/*
 * Tests the reminder screens against the server's LifeArea. Tests seed reminders with
 * robotAddsReminder, log in and open the calendar, and tap a day cell found by walking the
 * calendar's view tree. They then read the day's list or the editor, and finally the remindTime
 * strings the server stored. Every date is computed from the current time, and offsets and row
 * indexes are chosen so that month ends, year ends and the hour of the run do not change the
 * outcome.
 */
package com.cynonex.gwais.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.LifeArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The reminder jobs: the calendar, a day's list, add, edit, delete, and the time rules they rest on. */
public class AlertJobTest extends JobTest
{
    /**
     * Id names of the seven weekday cells in a calendar row; days, isCell and selectedCell match
     * views by them.
     */
    private static final String[] CELLS = {"one", "two", "three", "four", "five", "six", "seven"};

    @Test
    public void calendarShowsThisMonthAndNextWithTodayMarked() throws Exception
    {
        openCalendar();
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        ViewGroup months = (ViewGroup) phone.find("calenders");
        // The calendar holds exactly two month grids.
        assertEquals(2, months.getChildCount());
        // Calendar.MONTH is zero-based, hence the +1.
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), month(0));
        assertEquals(String.valueOf(next.get(Calendar.MONTH) + 1), month(1));
        // Empty padding cells are skipped by days(), so the second grid's cell count equals its
        // month length, for example 30 for a 30-day month.
        assertEquals(next.getActualMaximum(Calendar.DATE), days(months.getChildAt(1), new ArrayList<TextView>()).size());
        for (TextView day : days(months.getChildAt(0), new ArrayList<TextView>()))
        {
            boolean today = day.getText().toString().equals(String.valueOf(now.get(Calendar.DATE)));
            // Only today's cell has a background; the day's text is the failure message.
            assertEquals(day.getText().toString(), today, day.getBackground() != null);
        }
    }

    @Test
    public void dayListShowsOnlyThatDaysReminders() throws Exception
    {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // The same day a year earlier must not show in today's list, so the list matches the full
        // date, not just month and day.
        life().robotAddsReminder(USER, "去年的今天", format(lastYear));
        openCalendar();
        openDay(0);
        assertScreen(CynonexAlertListActivity.class);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DATE)), ((TextView) selectedCell()).getText().toString());
        // Two reminders for today come from the seed data.
        assertEquals(2, list().getCount());
        assertEquals("带小明去打疫苗", text("content"));
        phone.perform("back");
        openDay(1);
        assertEquals(1, list().getCount());
        // The seed data has one reminder for tomorrow.
        assertEquals("交水电费", text("content"));
    }

    @Test
    public void addedReminderAppearsAndBadContentIsRefused() throws Exception
    {
        openCalendar();
        openDay(0);
        phone.perform("click btnAdd");
        phone.perform("type content 好");
        phone.perform("click commit");
        assertEquals("提醒内容不能少于2个字", phone.lastToast());
        // The emoji is written as a surrogate pair.
        phone.perform("type content 开会\uD83D\uDE00");
        phone.perform("click commit");
        assertEquals("不支持输入表情符号", phone.lastToast());
        phone.perform("type content 开家长会");
        // Hour items run from 1 to 12 in order, so item 10 is 11. With item 1 of pmOam (PM), this
        // gives 23:45.
        wheel("pmOam", 1);
        wheel("hour", 10);
        wheel("minute", 45);
        phone.perform("click commit");
        assertScreen(CynonexAlertListActivity.class);
        assertEquals("提醒添加成功", phone.lastToast());
        assertEquals(3, list().getCount());
        // The date wheel was left alone, so the day stays today; the server adds ":00" seconds.
        assertEquals(day(0) + " 23:45:00", find("开家长会").getString("remindTime"));
    }

    @Test
    public void editorOpensOnTheRemindersOwnTextAndTime() throws Exception
    {
        // tomorrow, less than 24 hours from now
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DATE, 1);
        // Tomorrow minus one minute stays under 24 hours away.
        soon.add(Calendar.MINUTE, -1);
        life().robotAddsReminder(USER, "取快递", format(soon));
        openCalendar();
        openDay(1);
        // The list is in time order. A time before 7 o'clock sorts ahead of the seeded tomorrow
        // reminder, and a later one behind it.
        phone.perform("item alertList " + (soon.get(Calendar.HOUR_OF_DAY) < 7 ? 0 : 1));
        assertScreen(CynonexAlertUpdateActivity.class);
        assertEquals("取快递", text("content"));
        // The editor shows the time without seconds.
        assertEquals(format(soon), text("time"));
        phone.perform("type content 取快递和报纸");
        phone.perform("click commit");
        assertEquals("提醒修改成功", phone.lastToast());
        assertEquals(format(soon) + ":00", find("取快递和报纸").getString("remindTime"));
        // The edit replaced the reminder rather than adding a second one.
        assertNull(find("取快递"));
    }

    /** The wheel lists 30 days from today; a reminder on another day keeps it when only its text changes. */
    @Test
    public void editKeepsADayTheWheelDoesNotList() throws Exception
    {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 30);
        // Adding 12 keeps the month difference non-negative across the turn of the year; for
        // example, from December to January gives (0 + 12 − 11) % 12 = 1. If 30 days ahead lies at
        // most one month later, it still falls inside the two-month calendar while sitting outside
        // the wheel's days 0 to 29. If it lies two months on, for example from January to March
        // giving 2, yesterday (−1) is used instead.
        int offset = (later.get(Calendar.MONTH) + 12 - Calendar.getInstance().get(Calendar.MONTH)) % 12 <= 1 ? 30 : -1;
        life().robotAddsReminder(USER, "交房租", day(offset) + " 09:15");
        openCalendar();
        openDay(offset);
        phone.perform("item alertList 0");
        // The time stays as seeded and is not moved to a day the wheel lists.
        assertEquals(day(offset) + " 09:15", text("time"));
        phone.perform("type content 交房租和物业费");
        phone.perform("click commit");
        assertEquals("提醒修改成功", phone.lastToast());
        assertEquals(day(offset) + " 09:15:00", find("交房租和物业费").getString("remindTime"));
    }

    @Test
    public void deleteModeDeletesCheckedRowsOnly() throws Exception
    {
        openCalendar();
        openDay(0);
        // A long press on the first row's content starts delete mode; "#n" picks the nth view with
        // that id.
        phone.perform("hold content#0");
        phone.perform("click btnDelete#2");
        // Deleting with nothing checked is refused.
        assertEquals("请先选择要删除的提醒", phone.lastToast());
        phone.perform("click btnDelete#1");
        phone.perform("click btnDelete#2");
        assertEquals("提醒删除成功", phone.lastToast());
        assertEquals(1, list().getCount());
        assertNull(find("给奶奶打电话"));
        assertNotNull(find("带小明去打疫苗"));
        // Leaving delete mode shows the add button again.
        assertEquals(View.VISIBLE, phone.find("btnAdd").getVisibility());
    }

    /** Wheel days run from today for 30 days (into next month and year); "12" AM is 0 o'clock, "12" PM noon. */
    @Test
    public void wheelTimesKeepTheirDayAndTwelveOClock() throws Exception
    {
        life().robotAddsReminder(USER, "午饭", day(1) + " 12:30");
        // A noon reminder and a half-past-midnight reminder for tomorrow, to test both "12"s.
        life().robotAddsReminder(USER, "半夜喂奶", day(1) + " 00:30");
        openCalendar();
        openDay(0);
        phone.perform("click btnAdd");
        phone.perform("type content 体检");
        // Item 29 is the wheel's last day, today + 29. AM with hour item 11 ("12") gives 00, so
        // the time is 00:05.
        wheel("date", 29);
        wheel("pmOam", 0);
        wheel("hour", 11);
        wheel("minute", 5);
        phone.perform("click commit");
        assertEquals(day(29) + " 00:05:00", find("体检").getString("remindTime"));

        phone.perform("back");
        openDay(1);
        phone.perform("item alertList 0");
        assertEquals(day(1) + " 00:30", text("time"));
        phone.perform("click commit");
        // Committing 00:30 unchanged keeps it at midnight, not noon.
        assertEquals(day(1) + " 00:30:00", find("半夜喂奶").getString("remindTime"));
        // In time order, the 12:30 reminder is the third row.
        phone.perform("item alertList 2");
        assertEquals("午饭", text("content"));
        wheel("date", 29);
        phone.perform("click commit");
        // Moving the day keeps the PM noon time.
        assertEquals(day(29) + " 12:30:00", find("午饭").getString("remindTime"));
    }

    private void openCalendar() throws Exception
    {
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Saving "isFirst" skips the main page's guide before logIn.
        CynonexSharedPreferences.SaveSharedPreferences("isFirst", "no", "isfirst");
        logIn(USER, PASSWORD);
        phone.perform("click alert");
        assertScreen(CynonexAlertCalenderActivity.class);
    }

    /** Taps the calendar cell of today + offset days, then comes the list of that day. */
    private void openDay(int offset) throws Exception
    {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        // The first grid is used if the day is in the current month, otherwise the second. Days
        // beyond next month, or in the previous month, are not handled.
        int month = day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 0 : 1;
        View calendar = ((ViewGroup) phone.find("calenders")).getChildAt(month);
        for (TextView cell : days(calendar, new ArrayList<TextView>()))
        {
            // Day numbers are unique within one month grid. The click goes to the cell's parent,
            // since that is where the tap is handled.
            if (cell.getText().toString().equals(String.valueOf(day.get(Calendar.DATE))))
            {
                ((View) cell.getParent()).performClick();
            }
        }
        // Gives the day's list screen time to open.
        phone.run(1500);
    }

    /**
     * Collects leaf views depth-first into found. A leaf counts only if it has an id, is a weekday
     * cell and has text, so blank padding cells drop out; each match is cast to TextView.
     */
    private List<TextView> days(View view, List<TextView> found)
    {
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) days(((ViewGroup) view).getChildAt(i), found);
        }
        else if (view.getId() != View.NO_ID && isCell(view) && ((TextView) view).length() > 0)
        {
            found.add((TextView) view);
        }
        return found;
    }

    private boolean isCell(View view)
    {
        for (String cell : CELLS)
        {
            // The id name is resolved against the app's package on every check.
            if (view.getId() == view.getResources().getIdentifier(cell, "id", view.getContext().getPackageName())) return true;
        }
        return false;
    }

    private View selectedCell()
    {
        for (String cell : CELLS)
        {
            if (phone.find(cell).getBackground() != null) return phone.find(cell);
        }
        return null;
    }

    private String month(int n)
    {
        // The month titles share the "mouth" id, and #n picks the nth of them.
        return text("mouth#" + n);
    }

    private ListView list()
    {
        return (ListView) phone.find("alertList");
    }

    private void wheel(String id, int item) throws Exception
    {
        ((WheelView) phone.find(id)).setCurrentItem(item);
    }

    private LifeArea life()
    {
        return server.area(LifeArea.class);
    }

    private JSONObject find(String content)
    {
        // Linear search by exact content. It returns null when nothing matches, which the deletion
        // and replacement checks rely on.
        for (JSONObject reminder : life().reminders(USER))
        {
            if (content.equals(reminder.getString("content"))) return reminder;
        }
        return null;
    }

    private static String day(int offset)
    {
        // The same offset-from-today arithmetic as openDay, formatted in the default time zone.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static String format(Calendar time)
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time.getTime());
    }
}
