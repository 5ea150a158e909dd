package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;

/**
 * Stands in for the reminder service (remind/query, create, modify, delete on app-gateway.example) and the
 * alarm clock service (alarm/query, create, modify, delete on api.example): each account's reminders and
 * alarms, seeded from the data file's "life" key (a reminder's day counts from the day the stand-in starts),
 * at most "maxAlarms" alarms an account (231 beyond). It plays the robot too: when the robot adds a reminder
 * or an alarm (robotAddsReminder / robotAddsAlarm, or POST standin/robot/remind, standin/robot/alarm with
 * the account's username) it pushes 504 / 304 to that account's connection.
 */
public final class LifeArea implements StandinServer.Area {

    static final int CLOCKS_MORE_THAN_MAX = 231, CLOCK_NOT_EXIST = 232;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private State state;
    private TcpServer tcp;
    private int maxAlarms;
    private int nextId = 1;
    private final Map<String, Integer> accountIds = new HashMap<>();
    private final Map<String, List<JSONObject>> reminders = new HashMap<>();
    private final Map<String, List<JSONObject>> alarms = new HashMap<>();

    @Override
    public void register(StandinServer server) {
        state = server.state();
        tcp = server.tcp();
        JSONObject life = state.data.getJSONObject("life");
        maxAlarms = life.getIntValue("maxAlarms");
        JSONArray seeds = life.getJSONArray("accounts");
        for (int i = 0; i < seeds.size(); i++) {
            JSONObject seed = seeds.getJSONObject(i);
            String username = seed.getString("username");
            accountIds.put(username, seed.getIntValue("accountId"));
            JSONArray r = seed.getJSONArray("reminders");
            for (int j = 0; j < r.size(); j++) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DATE, r.getJSONObject(j).getIntValue("inDays"));
                String time = new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + r.getJSONObject(j).getString("at");
                try {
                    addReminder(username, r.getJSONObject(j).getString("content"), time);
                } catch (Fail e) {
                    throw new IllegalArgumentException("life seed: " + e.getMessage());
                }
            }
            JSONArray a = seed.getJSONArray("alarms");
            for (int j = 0; j < a.size(); j++) {
                JSONObject alarm = a.getJSONObject(j);
                addAlarm(username, alarm.getIntValue("hour"), alarm.getIntValue("minute"), alarm.getIntValue("cycleIndex"))
                        .put("alarmFlag", alarm.getString("alarmFlag"));
            }
        }
        String[] ops = {"remind/query", "remind/create", "remind/modify", "remind/delete", "alarm/query", "alarm/create",
                "alarm/modify", "alarm/delete", "standin/robot/remind", "standin/robot/alarm"};
        for (final String op : ops) {
            server.http().op(op, new HttpGateway.Op() {
                @Override
                public Object handle(JSONObject request, Call call) throws Fail {
                    return answer(op, request);
                }
            });
        }
    }

    private Object answer(String op, JSONObject request) throws Fail {
        if (op.startsWith("standin/")) {
            String username = request.getString("username");
            if (op.endsWith("remind")) return robotAddsReminder(username, content(request), request.getString("remindTime"));
            return robotAddsAlarm(username, request.getIntValue("hour"), request.getIntValue("minute"), request.getIntValue("cycleIndex"));
        }
        String username = AccountArea.account(state, request).username;
        synchronized (this) {
            switch (op) {
                case "remind/query":
                    return new JSONArray(new ArrayList<Object>(list(reminders, username)));
                case "remind/create":
                    addReminder(username, content(request), request.getString("remindTime"));
                    return null;
                case "remind/modify": {
                    JSONObject reminder = find(reminders, username, request.getIntValue("remindId"), AccountArea.NO_PARAMS);
                    String content = content(request);
                    reminder.put("remindTime", time(request.getString("remindTime")));
                    reminder.put("content", content);
                    reminder.put("modifyTime", now());
                    sortReminders(username);
                    return null;
                }
                case "remind/delete": {
                    JSONArray ids = request.getJSONArray("remindIds");
                    if (ids == null || ids.isEmpty()) throw new Fail(AccountArea.NO_PARAMS, "参数remindIds不能为空");
                    List<JSONObject> gone = new ArrayList<>();
                    for (int i = 0; i < ids.size(); i++) gone.add(find(reminders, username, ids.getIntValue(i), AccountArea.NO_PARAMS));
                    list(reminders, username).removeAll(gone);
                    return null;
                }
                case "alarm/query":
                    return new JSONArray(new ArrayList<Object>(list(alarms, username)));
                case "alarm/create": {
                    if (list(alarms, username).size() >= maxAlarms) throw new Fail(CLOCKS_MORE_THAN_MAX, "闹钟最多" + maxAlarms + "个");
                    checkTime(request);
                    addAlarm(username, request.getIntValue("hour"), request.getIntValue("minute"), request.getIntValue("cycleIndex"))
                            .put("enabled", !Boolean.FALSE.equals(request.getBoolean("enabled")));
                    return null;
                }
                case "alarm/modify": {
                    JSONObject alarm = find(alarms, username, request.getIntValue("alarmId"), CLOCK_NOT_EXIST);
                    checkTime(request);
                    alarm.put("hour", request.getIntValue("hour"));
                    alarm.put("minute", request.getIntValue("minute"));
                    alarm.put("cycleIndex", request.getIntValue("cycleIndex") & 0x7F);
                    alarm.put("modifyTime", now());
                    return null;
                }
                default: // alarm/delete
                    list(alarms, username).remove(find(alarms, username, request.getIntValue("alarmId"), CLOCK_NOT_EXIST));
                    return null;
            }
        }
    }

    /** The robot adds a reminder for the account and tells its phone (504). */
    public JSONObject robotAddsReminder(String username, String content, String remindTime) throws Fail {
        JSONObject reminder;
        synchronized (this) {
            reminder = addReminder(username, content, remindTime);
        }
        push(username, 504);
        return reminder;
    }

    /** The robot adds an alarm for the account and tells its phone (304). */
    public JSONObject robotAddsAlarm(String username, int hour, int minute, int cycleIndex) throws Fail {
        JSONObject alarm;
        synchronized (this) {
            if (list(alarms, username).size() >= maxAlarms) throw new Fail(CLOCKS_MORE_THAN_MAX, "闹钟最多" + maxAlarms + "个");
            alarm = addAlarm(username, hour, minute, cycleIndex);
        }
        push(username, 304);
        return alarm;
    }

    /** A copy of the account's reminders, by time. */
    public synchronized List<JSONObject> reminders(String username) {
        return new ArrayList<>(list(reminders, username));
    }

    /** A copy of the account's alarms, in the order they were made. */
    public synchronized List<JSONObject> alarms(String username) {
        return new ArrayList<>(list(alarms, username));
    }

    private void push(String username, int code) {
        TcpServer.Session session = tcp.sessionOf(username);
        if (session != null) session.send(code, new byte[0]);
    }

    private synchronized JSONObject addReminder(String username, String content, String remindTime) throws Fail {
        JSONObject reminder = new JSONObject(true);
        reminder.put("id", nextId++);
        reminder.put("accountId", accountId(username));
        reminder.put("content", content);
        reminder.put("remindTime", time(remindTime));
        reminder.put("modifyTime", now());
        list(reminders, username).add(reminder);
        sortReminders(username);
        return reminder;
    }

    private synchronized JSONObject addAlarm(String username, int hour, int minute, int cycleIndex) {
        JSONObject alarm = new JSONObject(true);
        alarm.put("id", nextId++);
        alarm.put("accountId", accountId(username));
        alarm.put("alarmFlag", "");
        alarm.put("hour", hour);
        alarm.put("minute", minute);
        alarm.put("enabled", true);
        alarm.put("cycleIndex", cycleIndex & 0x7F);
        alarm.put("modifyTime", now());
        alarm.put("volume", 50);
        alarm.put("repeatInterval", 0);
        list(alarms, username).add(alarm);
        return alarm;
    }

    private int accountId(String username) {
        Integer id = accountIds.get(username);
        if (id == null) {
            id = accountIds.size() + 1;
            accountIds.put(username, id);
        }
        return id;
    }

    private static List<JSONObject> list(Map<String, List<JSONObject>> lists, String username) {
        List<JSONObject> list = lists.get(username);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(username, list);
        }
        return list;
    }

    private static JSONObject find(Map<String, List<JSONObject>> lists, String username, int id, int failCode) throws Fail {
        for (JSONObject item : list(lists, username)) {
            if (item.getIntValue("id") == id) return item;
        }
        throw new Fail(failCode, failCode == CLOCK_NOT_EXIST ? "闹钟不存在" : "提醒不存在");
    }

    private void sortReminders(String username) {
        Collections.sort(list(reminders, username), new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getString("remindTime").compareTo(b.getString("remindTime"));
            }
        });
    }

    private static String content(JSONObject request) throws Fail {
        String content = request.getString("content");
        if (content == null || content.trim().isEmpty()) throw new Fail(AccountArea.NO_PARAMS, "参数content不能为空");
        return content;
    }

    private static void checkTime(JSONObject request) throws Fail {
        int hour = request.getIntValue("hour"), minute = request.getIntValue("minute");
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) throw new Fail(AccountArea.NO_PARAMS, "闹钟时间不正确");
    }

    /** "yyyy-MM-dd HH:mm" (as the app sends it) or with seconds, kept with seconds. */
    private static String time(String text) throws Fail {
        for (String pattern : new String[]{TIME, "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                if (text != null) return new SimpleDateFormat(TIME).format(format.parse(text));
            } catch (ParseException ignored) {
            }
        }
        throw new Fail(AccountArea.NO_PARAMS, "提醒时间不正确");
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
