/*
 * Keeps every relation, bottle and message in memory, and each handler looks them up under a lock
 * on the shared server state. One nextId counter numbers the relations, the gesture messages and
 * the seeded bottle messages, so their ids never collide; a relation's magicCode is 1000 plus its
 * id. register must run before request, accept, send or partnerOf, because those lock on a state
 * that is null until then. Gestures are inserted at the front of the list, and seeded bottle
 * messages are read back to front, so the paged lists come out newest first when the seeded order
 * is oldest first.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Account;

/**
 * Stands in for the partner pet and friends (relationship/*, bottle/*): bind requests between two
 * accounts (10 waiting, 15 bound, one partner each; refusals as result false with msg), the gestures
 * sent to the partner ("our story", newest first, paged) and the drift bottle relations seeded from
 * the data file's "partner" key.
 * Tests reach it through server.area(PartnerArea.class).
 */
public final class PartnerArea implements StandinServer.Area {

    public static final int WAITING = 10, BOUND = 15;
    static final int NO_RELATION = 244;

    public static final class Relation {
        public String magicCode, from, to, createTime;
        public int id, status;
        public final List<JSONObject> messages = new ArrayList<>();

        public String other(String username) {
            return username.equals(from) ? to : from;
        }
    }

    private State state;
    private int pageSize;
    private int nextId = 1;
    public final List<Relation> relations = new ArrayList<>();
    private final List<JSONObject> bottles = new ArrayList<>();

    @Override
    public void register(StandinServer server) {
        state = server.state();
        JSONObject seed = state.data.getJSONObject("partner");
        pageSize = seed == null ? 10 : seed.getIntValue("pageSize");
        JSONArray seeded = seed == null ? null : seed.getJSONArray("bottles");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject bottle = seeded.getJSONObject(i);
            JSONArray messages = bottle.getJSONArray("messages");
            for (int j = 0; j < messages.size(); j++) messages.getJSONObject(j).put("id", nextId++);
            bottles.add(bottle);
        }
        HttpGateway http = server.http();
        http.op("relationship/lover", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    Account account = AccountArea.account(state, request);
                    Relation r = partnerOf(account.username);
                    return r == null ? null : lover(r, account.username);
                }
            }
        });
        http.op("relationship/waitlist", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    String me = AccountArea.account(state, request).username;
                    JSONArray list = new JSONArray();
                    for (Relation r : relations) {
                        if (r.to.equals(me)) list.add(lover(r, me));
                    }
                    return list;
                }
            }
        });
        http.op("relationship/request", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                String msg;
                synchronized (state) {
                    String me = AccountArea.account(state, request).username;
                    String to = request.getString("userId");
                    if (!state.accounts.containsKey(to)) throw new Fail(AccountArea.USERNAME_PASSWORD_MISTAKE, "该用户未注册");
                    if (me.equals(to)) msg = "不能和自己绑定";
                    else if (partnerOf(me) != null) msg = "您已经有伙伴了";
                    else if (partnerOf(to) != null) msg = "对方已经有伙伴了";
                    else {
                        request(me, to);
                        msg = "";
                    }
                }
                JSONObject datas = new JSONObject(true);
                datas.put("msg", msg);
                datas.put("result", msg.isEmpty());
                return datas;
            }
        });
        http.op("relationship/accept", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    String me = AccountArea.account(state, request).username;
                    Relation r = find(request.getString("magicCode"), me);
                    if (r == null || !r.to.equals(me) || r.status != WAITING) throw new Fail(NO_RELATION, "该请求不存在");
                    if (partnerOf(me) != null || partnerOf(r.from) != null) throw new Fail(NO_RELATION, "对方或您已经有伙伴了");
                    accept(r);
                    JSONObject datas = new JSONObject(true);
                    datas.put("nickName", state.accounts.get(r.from).nickname);
                    datas.put("userName", r.from);
                    return datas;
                }
            }
        });
        http.op("relationship/sendmsg", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    String me = AccountArea.account(state, request).username;
                    Relation r = find(request.getString("magicCode"), me);
                    boolean bound = r != null && r.status == BOUND;
                    if (bound) send(r, me, request.getString("content"), request.getString("msgType"));
                    JSONObject datas = new JSONObject();
                    datas.put("result", bound);
                    return datas;
                }
            }
        });
        http.op("relationship/msglist", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    String me = AccountArea.account(state, request).username;
                    Relation r = find(request.getString("magicCode"), me);
                    if (r == null || r.status != BOUND) throw new Fail(NO_RELATION, "伙伴关系不存在");
                    return page(r.messages, request);
                }
            }
        });
        http.op("relationship/findOtherInfo", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    String me = AccountArea.account(state, request).username;
                    Relation r = partnerOf(me);
                    if (r == null || !r.other(me).equals(request.getString("username"))) {
                        throw new Fail(NO_RELATION, "伙伴关系不存在", new JSONObject());
                    }
                    return AccountArea.profile(state.accounts.get(r.other(me)));
                }
            }
        });
        http.op("relationship/bye", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    String me = AccountArea.account(state, request).username;
                    Relation r = find(request.getString("magicCode"), me);
                    if (r == null || r.status != BOUND) throw new Fail(NO_RELATION, "伙伴关系不存在");
                    relations.remove(r);
                    return null;
                }
            }
        });
        http.op("bottle/getBottleCurrentRelation", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    JSONObject bottle = bottleOf(AccountArea.account(state, request).username);
                    if (bottle == null) return null;
                    JSONObject datas = new JSONObject(true);
                    for (String key : new String[]{"createTime", "id", "nickname", "relateId", "relateStatus", "relateType", "userId"}) {
                        datas.put(key, bottle.get(key));
                    }
                    return datas;
                }
            }
        });
        http.op("bottle/getMsgPage", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    JSONObject bottle = bottleOf(AccountArea.account(state, request).username);
                    if (bottle == null) throw new Fail(NO_RELATION, "还没有漂流瓶");
                    List<JSONObject> messages = new ArrayList<>();
                    JSONArray seeded = bottle.getJSONArray("messages");
                    String mine = bottle.getString("userId"), other = bottle.getString("relateId");
                    for (int i = seeded.size() - 1; i >= 0; i--) {
                        JSONObject m = seeded.getJSONObject(i);
                        String from = m.getString("sendId");
                        JSONObject msg = message(m.getIntValue("id"), bottle.getString("magicCode"), from,
                                from.equals(mine) ? other : mine, m.getString("content"), "0", m.getString("createTime"));
                        msg.put("msgSource", m.getIntValue("msgSource"));
                        String stranger = from.equals(mine) ? "recvIdNickName" : "sendNickName";
                        if (msg.get(stranger) == null) msg.put(stranger, bottle.getString("nickname"));
                        messages.add(msg);
                    }
                    return page(messages, request);
                }
            }
        });
    }

    /** A bind request from one account to another (the one already waiting between them, if any). */
    public Relation request(String from, String to) {
        synchronized (state) {
            for (Relation r : relations) {
                if (r.from.equals(from) && r.to.equals(to) && r.status == WAITING) return r;
            }
            Relation r = new Relation();
            r.id = nextId++;
            r.magicCode = String.valueOf(1000 + r.id);
            r.from = from;
            r.to = to;
            r.status = WAITING;
            r.createTime = now();
            relations.add(r);
            return r;
        }
    }

    /** The two become partners; the other requests of either of them are dropped. */
    public void accept(Relation bound) {
        synchronized (state) {
            bound.status = BOUND;
            for (Relation r : new ArrayList<>(relations)) {
                if (r != bound && (r.from.equals(bound.from) || r.to.equals(bound.from) || r.from.equals(bound.to) || r.to.equals(bound.to))) {
                    relations.remove(r);
                }
            }
        }
    }

    /** A message (a gesture's name) from one partner to the other. */
    public void send(Relation r, String from, String content, String msgType) {
        synchronized (state) {
            r.messages.add(0, message(nextId++, r.magicCode, from, r.other(from), content, msgType, now()));
        }
    }

    public Relation partnerOf(String username) {
        synchronized (state) {
            for (Relation r : relations) {
                if (r.status == BOUND && (r.from.equals(username) || r.to.equals(username))) return r;
            }
            return null;
        }
    }

    private Relation find(String magicCode, String username) {
        for (Relation r : relations) {
            if (r.magicCode.equals(magicCode) && (r.from.equals(username) || r.to.equals(username))) return r;
        }
        return null;
    }

    private JSONObject bottleOf(String username) {
        for (JSONObject bottle : bottles) {
            if (username.equals(bottle.getString("userId"))) return bottle;
        }
        return null;
    }

    /** The relation as the account sees it: relateId is the other one, nickname the other's. */
    private JSONObject lover(Relation r, String me) {
        JSONObject o = new JSONObject(true);
        o.put("createTime", r.createTime);
        o.put("id", r.id);
        o.put("magicCode", r.magicCode);
        o.put("relateId", r.other(me));
        o.put("relateStatus", r.status);
        o.put("userId", me);
        o.put("nickname", state.accounts.get(r.other(me)).nickname);
        return o;
    }

    private JSONObject message(int id, String magicCode, String from, String to, String content, String msgType, String time) {
        JSONObject m = new JSONObject(true);
        m.put("content", content);
        m.put("createTime", time);
        m.put("id", id);
        m.put("magicCode", Long.parseLong(magicCode));
        m.put("msgType", msgType);
        m.put("recvId", to);
        m.put("recvIdNickName", state.accounts.containsKey(to) ? state.accounts.get(to).nickname : null);
        m.put("sendId", from);
        m.put("sendNickName", state.accounts.containsKey(from) ? state.accounts.get(from).nickname : null);
        return m;
    }

    /** Page pageIndex (from 1) of the messages; a pageSize of 0 or less takes the data file's one. */
    private JSONObject page(List<JSONObject> messages, JSONObject request) {
        int size = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : pageSize;
        int index = Math.max(1, request.getIntValue("pageIndex"));
        int total = messages.size();
        int pages = (total + size - 1) / size;
        JSONObject p = new JSONObject(true);
        p.put("hasNext", index < pages);
        p.put("hasPrevious", index > 1);
        p.put("maxPageNum", pages);
        p.put("messageVo", new ArrayList<>(messages.subList(Math.min(total, (index - 1) * size), Math.min(total, index * size))));
        p.put("pageNum", index);
        p.put("pageSize", size);
        p.put("totalCount", total);
        return p;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
