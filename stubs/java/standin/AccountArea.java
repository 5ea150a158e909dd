/*
 * Serves account HTTP ops and TCP logins from the shared State, taking its lock for every read or
 * change, and throws failures as Fail with a code and message. Captchas are kept per phone and
 * type, refused within 30 seconds of the last one, and removed once matched. A password reset or
 * change ends the account's session. A TCP login records the username on its session and sends 104
 * to the account's older session.
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.cynonex.control.protoc.BaseBothMsgProto;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Account;
import standin.State.Binding;

/**
 * Stands in for the account service: the HTTP ops AccountMoudle posts to BASE_URL + "/rest/account/<op>"
 * (login, register, captcha, resetPassword, ownerInfo, modifyOwnerInfo, changePassword, suggest,
 * splashImage) and the TCP session login (101 token -> 102 state, then 206 online robot SN; 103 -> 106;
 * 104 to the older connection of an account that logs in again).
 */
final class AccountArea implements StandinServer.Area {

    static final int NO_PARAMS = 201, BAD_PHONENUM = 206, PHONENUM_REGISTERED = 207,
            USERNAME_PASSWORD_MISTAKE = 210, CAPTCHA_MISTAKE = 211, TOKEN_MISTAKE = 212,
            CAPTCHA_TOO_SOON = 219, NOT_BIND_ROBOT = 243;
    private static final long CAPTCHA_INTERVAL_MS = 30000;

    private State state;
    private TcpServer tcp;

    @Override
    public void register(StandinServer server) {
        state = server.state();
        tcp = server.tcp();
        HttpGateway http = server.http();
        http.op("account/login", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return login(request);
            }
        });
        http.op("account/register", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return register(request);
            }
        });
        http.op("account/captcha", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return captcha(request);
            }
        });
        http.op("account/resetPassword", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return resetPassword(request);
            }
        });
        http.op("account/ownerInfo", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return ownerInfo(request);
            }
        });
        http.op("account/modifyOwnerInfo", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return modifyOwnerInfo(request);
            }
        });
        http.op("account/changePassword", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return changePassword(request);
            }
        });
        http.op("account/suggest", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return suggest(request);
            }
        });
        http.op("account/splashImage", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                account(state, request);
                JSONObject datas = new JSONObject();
                synchronized (state) {
                    datas.put("coverUrl", call.fileUrl(state.splash));
                }
                return datas;
            }
        });
        tcp.on(101, new TcpServer.Handler() {
            @Override
            public void handle(TcpServer.Session session, byte[] body) throws Exception {
                tcpLogin(session, BaseBothMsgProto.StringMsg.parseFrom(body).getValue());
            }
        });
        tcp.on(103, new TcpServer.Handler() {
            @Override
            public void handle(TcpServer.Session session, byte[] body) {
                session.send(106, null);
            }
        });
    }

    /** The account a request's token belongs to; 212 when the token is unknown or replaced. */
    static Account account(State state, JSONObject request) throws Fail {
        Account account = state.accountByToken(request.getString("token"));
        if (account == null) throw new Fail(TOKEN_MISTAKE, "token无效，请重新登录");
        return account;
    }

    private static String required(JSONObject request, String key) throws Fail {
        String value = request.getString(key);
        if (value == null || value.isEmpty()) throw new Fail(NO_PARAMS, "参数" + key + "不能为空");
        return value;
    }

    private static String phone(JSONObject request) throws Fail {
        String phone = required(request, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_PHONENUM, "手机号码格式不正确");
        return phone;
    }

    private Object login(JSONObject request) throws Fail {
        String username = required(request, "username");
        String password = required(request, "password");
        synchronized (state) {
            Account account = state.accounts.get(username);
            if (account == null || !account.password.equals(password)) {
                throw new Fail(USERNAME_PASSWORD_MISTAKE, "用户名或密码错误");
            }
            JSONObject datas = new JSONObject(true);
            datas.put("token", state.newToken(account));
            datas.put("nickname", account.nickname == null ? "" : account.nickname);
            // isBindFamily is sent as the string "true" or "false".
            datas.put("isBindFamily", String.valueOf(!account.bindings.isEmpty()));
            return datas;
        }
    }

    private void checkCaptcha(String phone, String type, String code) throws Fail {
        State.Captcha sent = state.captchas.get(phone + "/" + type);
        if (sent == null || !sent.code.equals(code)) throw new Fail(CAPTCHA_MISTAKE, "验证码错误");
        state.captchas.remove(phone + "/" + type);
    }

    private Object register(JSONObject request) throws Fail {
        String phone = phone(request);
        String password = required(request, "password");
        String captcha = required(request, "captcha");
        synchronized (state) {
            // Accounts are keyed by phone, so a registered phone is also its username.
            if (state.accounts.containsKey(phone)) throw new Fail(PHONENUM_REGISTERED, "该手机号已注册");
            checkCaptcha(phone, "REGISTER", captcha);
            Account account = new Account();
            account.username = phone;
            account.phone = phone;
            account.password = password;
            state.accounts.put(phone, account);
            JSONObject datas = new JSONObject();
            datas.put("token", state.newToken(account));
            return datas;
        }
    }

    private Object captcha(JSONObject request) throws Fail {
        String phone = phone(request);
        String type = required(request, "type");
        String code;
        synchronized (state) {
            boolean registered = state.accounts.containsKey(phone);
            if ("REGISTER".equals(type) && registered) throw new Fail(PHONENUM_REGISTERED, "该手机号已注册");
            if ("FORGOT_PASSWORD".equals(type) && !registered) throw new Fail(USERNAME_PASSWORD_MISTAKE, "该手机号未注册");
            State.Captcha last = state.captchas.get(phone + "/" + type);
            // For example, a second REGISTER request 10 s after the first fails with 219.
            if (last != null && System.currentTimeMillis() - last.time < CAPTCHA_INTERVAL_MS) {
                throw new Fail(CAPTCHA_TOO_SOON, "请求验证码时间间隔不能少于30秒");
            }
            code = state.newCaptcha(phone, type);
        }
        StandinServer.sms(phone, "验证码 " + code + " (" + type + ")");
        return null;
    }

    private Object resetPassword(JSONObject request) throws Fail {
        String phone = phone(request);
        String password = required(request, "password");
        String captcha = required(request, "captcha");
        synchronized (state) {
            Account account = state.accounts.get(phone);
            if (account == null) throw new Fail(USERNAME_PASSWORD_MISTAKE, "该手机号未注册");
            checkCaptcha(phone, "FORGOT_PASSWORD", captcha);
            account.password = password;
            state.endSession(account);
        }
        return null;
    }

    private Object ownerInfo(JSONObject request) throws Fail {
        synchronized (state) {
            return profile(account(state, request));
        }
    }

    /** An account's profile as the app's Account reads it. */
    static JSONObject profile(Account account) {
        JSONObject datas = new JSONObject(true);
        datas.put("username", account.username);
        datas.put("nickname", account.nickname);
        datas.put("email", account.email);
        datas.put("sex", account.sex);
        datas.put("phone", account.phone);
        datas.put("address", account.address);
        datas.put("hobby", account.hobby);
        datas.put("birthday", account.birthday);
        return datas;
    }

    /** Keys that are absent stay as they are; the username (the login) does not change. */
    private Object modifyOwnerInfo(JSONObject request) throws Fail {
        synchronized (state) {
            Account account = account(state, request);
            if (request.containsKey("nickname")) account.nickname = request.getString("nickname");
            if (request.containsKey("email")) account.email = request.getString("email");
            if (request.containsKey("sex")) account.sex = request.getIntValue("sex");
            if (request.containsKey("phone")) account.phone = request.getString("phone");
            if (request.containsKey("address")) account.address = request.getString("address");
            if (request.containsKey("hobby")) account.hobby = request.getString("hobby");
            if (request.containsKey("birthday")) account.birthday = request.getString("birthday");
        }
        return null;
    }

    private Object changePassword(JSONObject request) throws Fail {
        String newPassword = required(request, "newPassword");
        synchronized (state) {
            Account account = account(state, request);
            if (!account.password.equals(request.getString("oldPassword"))) {
                throw new Fail(USERNAME_PASSWORD_MISTAKE, "原密码错误");
            }
            account.password = newPassword;
            state.endSession(account);
        }
        return null;
    }

    private Object suggest(JSONObject request) throws Fail {
        String content = required(request, "content");
        synchronized (state) {
            Account account = account(state, request);
            JSONObject suggestion = new JSONObject(true);
            suggestion.put("username", account.username);
            suggestion.put("phone", request.getString("phone"));
            suggestion.put("targetUser", request.getString("targetUser"));
            suggestion.put("content", content);
            state.suggestions.add(suggestion);
        }
        StandinServer.log("suggestion from " + request.getString("phone") + " to " + request.getString("targetUser") + ": " + content);
        return null;
    }

    /** 101: the connection logs in with its token; 102 tells the robot state, 206 the online robot's SN. */
    private void tcpLogin(TcpServer.Session session, String token) {
        int value;
        String onlineSN = "";
        TcpServer.Session older = null;
        synchronized (state) {
            Account account = state.accountByToken(token);
            // -2 means an unknown token, 3 no binding, 1 the active binding's robot online, and 2
            // otherwise. 206 follows for every value but -2, with an empty SN unless the value is
            // 1.
            if (account == null) {
                value = -2;
            } else {
                older = tcp.sessionOf(account.username);
                session.username = account.username;
                Binding active = account.active();
                if (account.bindings.isEmpty()) {
                    value = 3;
                } else if (active != null && active.robot != null && active.robot.online) {
                    value = 1;
                    onlineSN = active.robot.sn;
                } else {
                    value = 2;
                }
            }
        }
        // Checking older != session keeps a relogin on the same connection from being told 104.
        if (older != null && older != session) {
            older.username = null;
            older.send(104, null);
        }
        session.send(102, BaseBothMsgProto.IntMsg.newBuilder().setValue(value).build().toByteArray());
        if (value > 0) {
            session.send(206, BaseBothMsgProto.StringMsg.newBuilder().setValue(onlineSN).build().toByteArray());
        }
    }
}
