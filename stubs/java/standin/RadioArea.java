package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Account;
import standin.State.Binding;

/**
 * Stands in for the radio service (gateway.example .../xxb-web-gateway/rest/fans/* and system/qnToken),
 * from the data file's "radio": each account's voice messages from its robot (fans/updateMessageInfo
 * pages them, newest first, marking the shown ids read; fans/replyMsg answers one by its magicCode) and
 * the broadcasts it sent (fans/listBroadcast, fans/sendBroadcast). The clips live in Qiniu's storage,
 * whose stand-in (QiniuStorage) this area runs; system/qnToken hands out its upload tokens.
 */
public final class RadioArea implements StandinServer.Area {

    /** Every message and broadcast, by account; newest first. MasterMessage's JSON keys. */
    public static final class Box {
        public final List<JSONObject> messages = new ArrayList<>(), broadcasts = new ArrayList<>(), replies = new ArrayList<>();
    }

    private State state;
    private QiniuStorage qiniu;
    private final Map<String, Box> boxes = new HashMap<>();
    private int lastId;

    @Override
    public void register(StandinServer server) {
        state = server.state();
        try {
            qiniu = new QiniuStorage(server.http().files());
        } catch (IOException e) {
            StandinServer.log("qiniu: not started (ports 443 and 80): " + e);
        }
        JSONObject radio = state.data.getJSONObject("radio");
        JSONArray seeds = radio == null ? new JSONArray() : radio.getJSONArray("accounts");
        for (int i = 0; i < seeds.size(); i++) {
            JSONObject seed = seeds.getJSONObject(i);
            Account a = state.accounts.get(seed.getString("username"));
            if (a == null) continue;
            Box box = box(a.username);
            JSONArray list = seed.getJSONArray("messages");
            for (int j = 0; list != null && j < list.size(); j++) {
                JSONObject m = list.getJSONObject(j);
                box.messages.add(message(m.getString("from"), a.username, m.getString("content"), m.getIntValue("duration"),
                        m.getString("time"), m.getString("magicCode")));
            }
            list = seed.getJSONArray("broadcasts");
            for (int j = 0; list != null && j < list.size(); j++) {
                JSONObject m = list.getJSONObject(j);
                box.broadcasts.add(message(a.username, robot(a), m.getString("content"), m.getIntValue("duration"), m.getString("time"), ""));
            }
        }
        HttpGateway http = server.http();
        http.op("fans/updateMessageInfo", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    Box box = box(AccountArea.account(state, request).username);
                    String ids = "," + request.getString("ids") + ",";
                    for (JSONObject m : box.messages) {
                        if (ids.contains("," + m.getIntValue("id") + ",")) m.put("msgStatus", 1);
                    }
                    return page(box.messages, request);
                }
            }
        });
        http.op("fans/listBroadcast", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    return page(box(AccountArea.account(state, request).username).broadcasts, request);
                }
            }
        });
        http.op("fans/sendBroadcast", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    Account a = AccountArea.account(state, request);
                    if (robot(a) == null) throw new Fail(AccountArea.NOT_BIND_ROBOT, "没有绑定机器人");
                    box(a.username).broadcasts.add(0, message(a.username, robot(a), clip(request), request.getIntValue("duration"), now(), ""));
                    return null;
                }
            }
        });
        http.op("fans/replyMsg", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    Account a = AccountArea.account(state, request);
                    Box box = box(a.username);
                    JSONObject to = null;
                    for (JSONObject m : box.messages) {
                        if (m.getString("magicCode").equals(request.getString("magicCode"))) to = m;
                    }
                    if (to != null) {
                        box.replies.add(0, message(a.username, to.getString("userId"), clip(request), request.getIntValue("duration"),
                                now(), to.getString("magicCode")));
                    }
                    JSONObject datas = new JSONObject();
                    datas.put("result", to != null);
                    return datas;
                }
            }
        });
        http.op("system/qnToken", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                AccountArea.account(state, request);
                if (qiniu == null) throw new Fail(500, "上传服务不可用");
                JSONObject datas = new JSONObject();
                datas.put("msg", qiniu.token());
                return datas;
            }
        });
    }

    @Override
    public void stop() {
        if (qiniu != null) qiniu.stop();
    }

    /** An account's messages, broadcasts and replies. */
    public Box box(String username) {
        synchronized (state) {
            Box box = boxes.get(username);
            if (box == null) boxes.put(username, box = new Box());
            return box;
        }
    }

    /** The stored clip of a Qiniu key (for tests), or null. */
    public byte[] clip(String key) {
        return qiniu == null ? null : qiniu.file(key);
    }

    /** A clip's URL as the app sends it; the stand-in keeps it as it came. */
    private static String clip(JSONObject request) throws Fail {
        String content = request.getString("content");
        if (content == null || content.isEmpty()) throw new Fail(AccountArea.NO_PARAMS, "参数content不能为空");
        return content;
    }

    /** A message from one (account or robot) to another, as MasterMessage reads it; a key makes a Qiniu URL. */
    private JSONObject message(String from, String to, String content, int duration, String time, String magicCode) {
        JSONObject m = new JSONObject(true);
        m.put("id", ++lastId);
        m.put("userId", from);
        m.put("recvId", to);
        m.put("content", content.startsWith("http") ? content : "http://" + QiniuStorage.IO_HOST + "/" + content);
        m.put("duration", duration);
        m.put("msgStatus", 0);
        m.put("msgType", 1);
        m.put("magicCode", magicCode);
        m.put("createTime", time);
        m.put("sendNickName", name(from));
        m.put("recvIdNickName", name(to));
        return m;
    }

    /** An account's nickname, or the name the accounts gave a robot. */
    private String name(String id) {
        Account a = state.accounts.get(id);
        if (a != null) return a.nickname;
        for (Account account : state.accounts.values()) {
            for (Binding b : account.bindings) {
                if (b.robot != null && b.robot.sn.equals(id)) return b.name;
            }
        }
        return id;
    }

    private static String robot(Account a) {
        Binding b = a.active();
        return b == null || b.robot == null ? null : b.robot.sn;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** {pageInfo, result}: page pageIndex (from 1) of pageSize. */
    private static JSONObject page(List<JSONObject> all, JSONObject request) {
        int size = Math.max(1, request.getIntValue("pageSize")), num = Math.max(1, request.getIntValue("pageIndex"));
        int pages = (all.size() + size - 1) / size;
        JSONObject info = new JSONObject(true);
        info.put("pageNum", num);
        info.put("pageSize", size);
        info.put("totalCount", all.size());
        info.put("maxPageNum", pages);
        info.put("hasPrevious", num > 1);
        info.put("hasNext", num < pages);
        JSONArray result = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) result.add(all.get(i));
        JSONObject datas = new JSONObject(true);
        datas.put("pageInfo", info);
        datas.put("result", result);
        return datas;
    }
}
