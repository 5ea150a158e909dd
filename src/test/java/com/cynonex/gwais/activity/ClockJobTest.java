/*
 * Exercises the alarm screen and the calendar reminders against the server's life area. The tests
 * edit alarms through the ring-shaped clock widget and weekday toggles, and check the toast, the
 * number of rows and the stored JSON. Robot-side additions go straight into the server state, and
 * the screen is expected to reload within a couple of seconds. The helpers share one account:
 * openClocks marks the first-run guide as seen and opens the clock screen, while alarms() and
 * life() read what the server now holds.
 */
package com.cynonex.gwais.activity;

import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.util.CynonexSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import standin.LifeArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The alarm jobs (list, add, edit, delete, the maximum) and the robot's changes of both lists (304, 504). */
public class ClockJobTest extends JobTest
{
    @Test
    public void addedAlarmTakesTheDraggedHourAndWeekdays() throws Exception
    {
        openClocks();
        assertEquals(2, items());
        assertEquals("7:00", text("time#0"));
        assertEquals("21:30", text("time#1"));
        // The hour is read both before and after saving, because the save may cross an hour
        // boundary. Either value plus 6 is accepted.
        int before = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // This drag ends where it starts. The maximum test uses the same gesture before a save
        // that is refused.
        phone.perform("drag clock 0.375,0.5 0.375,0.5");
        // a quarter turn clockwise on the ring: 6 hours on
        phone.perform("drag clock 0.5,0.1 0.9,0.5");
        // Each weekday is one bit of cycleIndex, so Monday and Wednesday give 2 | 8 = 10.
        phone.perform("click monday");
        phone.perform("click wednesday");
        phone.perform("click ensure");
        assertEquals("闹钟添加成功", phone.lastToast());
        assertEquals(3, items());
        JSONObject added = alarms().get(2);
        int hour = added.getIntValue("hour");
        assertTrue(hour == (before + 6) % 24 || hour == (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 6) % 24);
        assertEquals(2 | 8, added.getIntValue("cycleIndex"));
        // The list shows the hour without a leading zero and the minute padded to two digits, for
        // example 9:05.
        assertEquals(hour + ":" + String.format("%02d", added.getIntValue("minute")), text("time#2"));
    }

    @Test
    public void editStartsFromTheAlarmsOwnTimeAndDays() throws Exception
    {
        openClocks();
        phone.perform("click time#0");
        // The editor pads the hour ("07:00"), unlike the list ("7:00").
        assertEquals("07:00", text("clock"));
        assertTrue(((Checkable) phone.find("friday")).isChecked());
        assertFalse(((Checkable) phone.find("sunday")).isChecked());
        // A quarter turn adds 6 hours to the alarm's own 7:00, which gives 13:00.
        phone.perform("drag clock 0.5,0.1 0.9,0.5");
        phone.perform("click saturday");
        phone.perform("click ensure");
        assertEquals("闹钟修改成功", phone.lastToast());
        JSONObject edited = alarms().get(0);
        assertEquals(13, edited.getIntValue("hour"));
        assertEquals(0, edited.getIntValue("minute"));
        // The alarm starts with Monday to Friday set (2+4+8+16+32 = 62). Ticking Saturday adds 64,
        // for 126 in total.
        assertEquals(62 | 64, edited.getIntValue("cycleIndex"));
        assertEquals("13:00", text("time#0"));
    }

    @Test
    public void deleteFromDeleteModeAndNoAlarmBeyondTheMaximum() throws Exception
    {
        // Three robot alarms plus the two seeded ones make five, which is the limit, so the next
        // save is refused and the row count stays at 5.
        life().robotAddsAlarm(USER, 6, 0, 0);
        life().robotAddsAlarm(USER, 6, 30, 0);
        life().robotAddsAlarm(USER, 22, 0, 0);
        openClocks();
        phone.perform("drag clock 0.375,0.5 0.375,0.5");
        phone.perform("click ensure");
        assertEquals("闹钟数量已达上限", phone.lastToast());
        assertEquals(5, items());
        // Holding a row enters delete mode, where each row shows its own delete button. Deleting
        // row 1 (21:30) shows that rows keep insertion order rather than sorting by time: 7:00,
        // 6:00, 6:30, 22:00.
        phone.perform("hold time#1");
        phone.perform("click btnDelete#1");
        assertEquals("闹钟删除成功", phone.lastToast());
        assertEquals(4, alarms().size());
        assertEquals("7:00", text("time#0"));
        assertEquals("6:00", text("time#1"));
        assertEquals(4, items());
    }

    @Test
    public void robotsChangesReloadTheOpenLists() throws Exception
    {
        openClocks();
        life().robotAddsAlarm(USER, 6, 45, 65);
        // Two seconds of device time let the robot's change reach the app and reload the open
        // list.
        phone.run(2000);
        assertEquals(3, items());
        assertEquals("6:45", text("time#2"));

        phone.perform("back");
        phone.perform("click alert");
        phone.perform("click " + todayCell());
        // Today's reminder list starts with 2 entries. A reminder due at 23:59 today adds a third
        // once the change arrives.
        assertEquals(2, ((ListView) phone.find("alertList")).getCount());
        life().robotAddsReminder(USER, "机器人说：明早带伞", String.format("%tF 23:59", Calendar.getInstance()));
        phone.run(2000);
        assertEquals(3, ((ListView) phone.find("alertList")).getCount());
    }

    private void openClocks() throws Exception
    {
        // The preferences are set up with the application before the static save writes the
        // first-run flag.
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        CynonexSharedPreferences.SaveSharedPreferences("isFirst", "no", "isfirst");
        logIn(USER, PASSWORD);
        phone.perform("click clock");
        assertScreen(ClockActivity.class);
    }

    /** The id of today's cell in this month's calendar, as the start command names it. */
    private String todayCell()
    {
        // Columns run Monday first. Calendar numbers Sunday as 1, so (day of week + 5) % 7 maps
        // Monday to 0 and Sunday to 6. For example, in a month starting on a Wednesday (4) the
        // offset is 2, so the 10th is cell (9+2)%7 = 4 ("five") in row (9+2)/7 = 1, which gives
        // "five_container#1".
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DATE, 1);
        int day = Calendar.getInstance().get(Calendar.DATE);
        int column = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int cell = (day - 1 + column) % 7;
        int row = (day - 1 + column) / 7;
        return new String[]{"one", "two", "three", "four", "five", "six", "seven"}[cell] + "_container#" + row;
    }

    private int items()
    {
        // Counts the container's child views, which is one per alarm row shown.
        return ((ViewGroup) phone.find("clockContainer")).getChildCount();
    }

    private List<JSONObject> alarms()
    {
        return life().alarms(USER);
    }

    private LifeArea life()
    {
        return server.area(LifeArea.class);
    }
}
