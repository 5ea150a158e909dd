/*
 * The skill types and lessons are read from the data once, in register(), and are not changed
 * afterwards; only the readings map changes, and only under the State's lock. Starting a lesson
 * schedules two steps on one daemon thread. Each step acts only while its Reading is still the one
 * stored for that robot, so after a newer lesson or the end of the lesson, earlier steps do
 * nothing. Messages to accounts are sent outside the lock to the connection found by username at
 * send time, and are dropped when that account has none.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynonex.control.protoc.EnglishTestProto;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.control.protoc.SkillMsgProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Account;
import standin.State.Binding;

/**
 * Stands in for the skill service and the English read-along, seeded from the data file's "skill" key:
 * skill/list answers the skill types with their skills; TCP 901 -> 902 the lines about the account's robot and
 * its skills. The robot runs the lessons: 1001 -> 1002 the lesson it reads now (no body: none), 1011 -> 1012 a
 * page of one type's lessons, 1021 -> 1022 the lesson (or an error code), after READ_MS 1024 the grade (three
 * stars less one per word of more than six letters), after SHOW_MS more 1026; 1028 instead when the robot went
 * offline meanwhile or was given another lesson.
 */
final class SkillArea implements StandinServer.Area {

    static final long READ_MS = 5000, SHOW_MS = 5000;
    private static final String[] STATUS = {"关闭", "打开", "使用中"};

    /** A lesson a robot reads with its child, for the account that asked for it. */
    private static final class Reading {
        final JSONObject lesson;
        final String username;

        Reading(JSONObject lesson, String username) {
            this.lesson = lesson;
            this.username = username;
        }
    }

    private State state;
    private TcpServer tcp;
    private JSONArray types, lessons;
    /** by robot SN, under the State's lock */
    private final Map<String, Reading> readings = new HashMap<>();
    private ScheduledExecutorService robot;

    @Override
    public void register(StandinServer server) {
        state = server.state();
        tcp = server.tcp();
        JSONObject seed = state.data.getJSONObject("skill");
        types = seed == null ? new JSONArray() : seed.getJSONArray("types");
        lessons = seed == null ? new JSONArray() : seed.getJSONArray("lessons");
        robot = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-robot-lesson");
                t.setDaemon(true);
                return t;
            }
        });
        server.http().op("skill/list", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                AccountArea.account(state, request);
                return skillTypes(call);
            }
        });
        tcp.on(901, new TcpServer.Handler() {
            @Override
            public void handle(TcpServer.Session session, byte[] body) {
                session.send(902, skillMessage(session.username));
            }
        });
        tcp.on(1001, new TcpServer.Handler() {
            @Override
            public void handle(TcpServer.Session session, byte[] body) {
                Reading reading;
                synchronized (state) {
                    Binding active = active(session.username);
                    reading = active == null ? null : readings.get(active.robot.sn);
                }
                session.send(1002, reading == null ? null : EnglishTestProto.SynEvaluationMsg.newBuilder()
                        .setEvaluationContent(content(reading.lesson)).build().toByteArray());
            }
        });
        tcp.on(1011, new TcpServer.Handler() {
            @Override
            public void handle(TcpServer.Session session, byte[] body) throws Exception {
                session.send(1012, lessonPage(EnglishTestProto.EvaluationPageMsg.parseFrom(body)));
            }
        });
        tcp.on(1021, new TcpServer.Handler() {
            @Override
            public void handle(TcpServer.Session session, byte[] body) throws Exception {
                startLesson(session, MusicBothMsgProto.IntMsg.parseFrom(body).getValue());
            }
        });
    }

    @Override
    public void stop() {
        robot.shutdownNow();
    }

    private Binding active(String username) {
        Account account = username == null ? null : state.accounts.get(username);
        Binding active = account == null ? null : account.active();
        return active == null || active.robot == null ? null : active;
    }

    private JSONArray skillTypes(Call call) {
        JSONArray datas = new JSONArray();
        for (int i = 0; i < types.size(); i++) {
            JSONObject type = (JSONObject) types.getJSONObject(i).clone();
            type.put("icon", call.fileUrl(type.getString("icon")));
            JSONArray skills = new JSONArray();
            for (Object o : type.getJSONArray("skillList")) {
                JSONObject skill = (JSONObject) ((JSONObject) o).clone();
                if (!skill.containsKey("color")) skill.put("color", type.getString("color"));
                skill.put("skillIcon", call.fileUrl(skill.getString("skillIcon")));
                skill.put("skillStatusStr", STATUS[skill.getIntValue("skillStatus")]);
                skills.add(skill);
            }
            type.put("skillList", skills);
            datas.add(type);
        }
        return datas;
    }

    /** 902: the robot's name and state with how many skills it has and has open, then the skills in use. */
    private byte[] skillMessage(String username) {
        SkillMsgProto.StringListMsg.Builder lines = SkillMsgProto.StringListMsg.newBuilder();
        Binding active;
        synchronized (state) {
            active = active(username);
        }
        if (active == null) {
            return lines.addValue("还没有绑定机器人").build().toByteArray();
        }
        int count = 0, open = 0;
        List<String> inUse = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            for (Object o : types.getJSONObject(i).getJSONArray("skillList")) {
                JSONObject skill = (JSONObject) o;
                int status = skill.getIntValue("skillStatus");
                count++;
                if (status > 0) open++;
                if (status == 2) inUse.add(skill.getString("skillName"));
            }
        }
        lines.addValue(active.name + (active.robot.online ? "在线" : "不在线") + "，已学会" + count + "项技能，开启了" + open + "项");
        if (!inUse.isEmpty()) lines.addValue("正在使用：" + String.join("、", inUse));
        return lines.build().toByteArray();
    }

    private byte[] lessonPage(EnglishTestProto.EvaluationPageMsg request) {
        int size = request.getPage().getPageSize() > 0 ? request.getPage().getPageSize() : 20;
        int pageNum = Math.max(1, request.getPage().getPageNum());
        List<JSONObject> ofType = new ArrayList<>();
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.getJSONObject(i).getIntValue("type") == request.getValue()) ofType.add(lessons.getJSONObject(i));
        }
        EnglishTestProto.EvaluationLessonListMsg.Builder page = EnglishTestProto.EvaluationLessonListMsg.newBuilder()
                .setPageInfo(EnglishTestProto.PageInfoMsg.newBuilder().setPageNum(pageNum)
                        .setPages((ofType.size() + size - 1) / size));
        for (int i = (pageNum - 1) * size; i < Math.min(ofType.size(), pageNum * size); i++) {
            page.addEvaluationLesson(EnglishTestProto.EvaluationLessonMsg.newBuilder()
                    .setId(ofType.get(i).getIntValue("id")).setTitle(ofType.get(i).getString("title")).build());
        }
        return page.build().toByteArray();
    }

    private static EnglishTestProto.EvaluationContentMsg content(JSONObject lesson) {
        return EnglishTestProto.EvaluationContentMsg.newBuilder().setLessonTitle(lesson.getString("title"))
                .setContent(lesson.getString("content")).setTranslation(lesson.getString("translation")).build();
    }

    /** The robot's grade of a reading: three stars, one less for each word of more than six letters. */
    static int grade(JSONObject lesson) {
        int hard = 0;
        for (String word : lesson.getString("content").split("[^A-Za-z]+")) {
            if (word.length() > 6) hard++;
        }
        return Math.max(0, 3 - hard);
    }

    private void startLesson(TcpServer.Session session, int lessonId) {
        JSONObject lesson = null;
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.getJSONObject(i).getIntValue("id") == lessonId) lesson = lessons.getJSONObject(i);
        }
        EnglishTestProto.EvaluationResponseMsg.Builder response = EnglishTestProto.EvaluationResponseMsg.newBuilder();
        final Reading reading = new Reading(lesson, session.username);
        final String sn;
        Reading old = null;
        boolean started = false;
        synchronized (state) {
            Binding active = active(session.username);
            sn = active == null ? null : active.robot.sn;
            if (active == null) {
                response.setResponseCode(AccountArea.NOT_BIND_ROBOT).setResponseDesc("没有绑定机器人");
            } else if (!active.robot.online) {
                response.setResponseCode(101).setResponseDesc("机器人不在线");
            } else if (lesson == null) {
                response.setResponseCode(AccountArea.NO_PARAMS).setResponseDesc("没有这节课");
            } else {
                response.setResponseCode(100).setResponseDesc("").setEvaluationContentMsg(content(lesson));
                old = readings.put(sn, reading);
                started = true;
            }
        }
        if (old != null) send(old.username, 1028, null);
        session.send(1022, response.build().toByteArray());
        if (!started) return;
        robot.schedule(new Runnable() {
            @Override
            public void run() {
                step(sn, reading, false);
            }
        }, READ_MS, TimeUnit.MILLISECONDS);
        robot.schedule(new Runnable() {
            @Override
            public void run() {
                step(sn, reading, true);
            }
        }, READ_MS + SHOW_MS, TimeUnit.MILLISECONDS);
    }

    /** The robot heard the reading (grade) or ends the lesson; an offline robot breaks it off. */
    private void step(String sn, Reading reading, boolean finish) {
        int code;
        synchronized (state) {
            if (readings.get(sn) != reading) return;
            code = !state.robots.get(sn).online ? 1028 : finish ? 1026 : 1024;
            if (code != 1024) readings.remove(sn);
        }
        send(reading.username, code, code == 1024
                ? MusicBothMsgProto.IntMsg.newBuilder().setValue(grade(reading.lesson)).build().toByteArray() : null);
    }

    private void send(String username, int code, byte[] body) {
        TcpServer.Session session = tcp.sessionOf(username);
        if (session != null) session.send(code, body);
    }
}
