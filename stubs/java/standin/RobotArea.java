/*
 * Every handler reads and changes the shared State only while holding its monitor, and the pushes
 * that follow a change (206, and 208 after a Wi-Fi join) are sent after that lock is released, to
 * accounts gathered while it was held. Settings live as JSON objects inside the data under
 * robotService.props and are created empty on first use, so seeding, the HTTP ops and Wi-Fi joins
 * all change the same objects. register() sets the state and TCP fields and seeds the robots
 * before the UDP listener starts on its own daemon thread. stop() closes that socket, which makes
 * its pending receive fail and ends the thread.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynonex.control.protoc.BaseBothMsgProto;
import com.cynonex.control.protoc.MachineBothMsgProto;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Account;
import standin.State.Binding;
import standin.State.Robot;

/**
 * Stands in for the robot service and the robots themselves: bindings (account/bind, unbind, getBindList,
 * modifyBindRobot), each robot's settings (props/getProps, props/updateProps), TCP 201 answered by the
 * online active robot with 202 (its machine info), 206 (the account's online robot) pushed when the
 * active robot or its state changes, and Wi-Fi setup: the Cooee stand-in's UDP datagrams on
 * 127.0.0.1:6031 ("COOEE", ssid, password, ip) reach the active robot of each logged-in account; it joins
 * when a network near it (data "robotService"."networks") has that name and password, stores it, comes
 * online, and the account gets 208 and 206. Seeded from "robotService" (more robots and their owners,
 * settings by SN), which also keeps the settings while it runs.
 */
public final class RobotArea implements StandinServer.Area {

    static final int THAT_ROBOT_EXIST_MASTER = 216;
    public static final int COOEE_PORT = 6031;
    /** After joining, a robot ignores the same settings sent again for this long (Cooee repeats them). */
    private static final long JOIN_QUIET_MS = 5000;

    private State state;
    private TcpServer tcp;
    private DatagramSocket udp;
    private final Map<String, Long> joined = new HashMap<>();

    /** The settings of the robot with that SN {talkSpeed, wifiName, wifiPass, bluetoothState}, kept while the stand-in runs. */
    public static JSONObject props(State state, String sn) {
        synchronized (state) {
            JSONObject all = service(state).getJSONObject("props");
            if (all == null) service(state).put("props", all = new JSONObject());
            JSONObject props = all.getJSONObject(sn);
            if (props == null) all.put(sn, props = new JSONObject());
            return props;
        }
    }

    private static JSONObject service(State state) {
        JSONObject service = state.data.getJSONObject("robotService");
        if (service == null) state.data.put("robotService", service = new JSONObject());
        return service;
    }

    @Override
    public void register(StandinServer server) {
        state = server.state();
        tcp = server.tcp();
        seed();
        HttpGateway http = server.http();
        http.op("account/bind", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return bind(request);
            }
        });
        http.op("account/unbind", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return unbind(request);
            }
        });
        http.op("account/getBindList", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return bindList(request);
            }
        });
        http.op("account/modifyBindRobot", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                return modify(request);
            }
        });
        http.op("props/getProps", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    return props(state, activeRobot(request, new JSONObject()).sn).clone();
                }
            }
        });
        http.op("props/updateProps", new HttpGateway.Op() {
            @Override
            public Object handle(JSONObject request, Call call) throws Fail {
                synchronized (state) {
                    JSONObject props = props(state, activeRobot(request, null).sn);
                    for (String key : new String[]{"talkSpeed", "wifiName", "wifiPass"}) {
                        if (request.containsKey(key)) props.put(key, request.get(key));
                    }
                }
                return null;
            }
        });
        tcp.on(201, new TcpServer.Handler() {
            @Override
            public void handle(TcpServer.Session session, byte[] body) {
                machineInfo(session);
            }
        });
        listenCooee();
    }

    @Override
    public void stop() {
        if (udp != null) udp.close();
    }

    /** The data's extra robots, and the accounts that own some of them. */
    private void seed() {
        JSONArray robots = service(state).getJSONArray("robots");
        for (int i = 0; robots != null && i < robots.size(); i++) {
            JSONObject seed = robots.getJSONObject(i);
            Robot robot = new Robot();
            robot.id = seed.getIntValue("id");
            robot.sn = seed.getString("sn");
            robot.version = seed.getString("version");
            robot.online = props(state, robot.sn).containsKey("wifiName");
            state.robots.put(robot.sn, robot);
            JSONObject owner = seed.getJSONObject("owner");
            if (owner == null) continue;
            Account account = state.accounts.get(owner.getString("username"));
            if (account == null) {
                account = new Account();
                account.username = owner.getString("username");
                account.phone = account.username;
                account.password = owner.getString("password");
                account.nickname = owner.getString("nickname");
                state.accounts.put(account.username, account);
            }
            Binding binding = new Binding();
            binding.robot = robot;
            binding.name = owner.getString("name");
            binding.active = account.active() == null;
            account.bindings.add(binding);
        }
    }

    private Robot activeRobot(JSONObject request, Object failDatas) throws Fail {
        Binding active = AccountArea.account(state, request).active();
        if (active == null || active.robot == null) throw new Fail(AccountArea.NOT_BIND_ROBOT, "没有绑定机器人", failDatas);
        return active.robot;
    }

    private static String sn(JSONObject request) throws Fail {
        String sn = request.getString("robotIdentifier");
        if (sn == null || sn.isEmpty()) throw new Fail(AccountArea.NO_PARAMS, "参数robotIdentifier不能为空");
        return sn;
    }

    private Object bind(JSONObject request) throws Fail {
        String sn = sn(request);
        Account account;
        synchronized (state) {
            account = AccountArea.account(state, request);
            Robot robot = state.robots.get(sn);
            if (robot == null) throw new Fail(AccountArea.NO_PARAMS, "机器人编号不存在");
            for (Account a : state.accounts.values()) {
                for (Binding b : a.bindings) {
                    if (b.robot == robot) {
                        throw new Fail(THAT_ROBOT_EXIST_MASTER, a == account ? "您已绑定该机器人" : "该机器人已被其他用户绑定");
                    }
                }
            }
            Binding binding = new Binding();
            binding.robot = robot;
            binding.name = "";
            binding.active = account.active() == null;
            account.bindings.add(binding);
            if (!binding.active) return null;
        }
        pushOnline(account);
        return null;
    }

    private Object unbind(JSONObject request) throws Fail {
        String sn = sn(request);
        Account account;
        synchronized (state) {
            account = AccountArea.account(state, request);
            Binding found = null;
            for (Binding b : account.bindings) {
                if (b.robot != null && sn.equals(b.robot.sn)) found = b;
            }
            if (found == null) throw new Fail(AccountArea.NOT_BIND_ROBOT, "没有绑定该机器人");
            account.bindings.remove(found);
            if (!found.active) return null;
        }
        pushOnline(account);
        return null;
    }

    private Object bindList(JSONObject request) throws Fail {
        JSONArray datas = new JSONArray();
        synchronized (state) {
            for (Binding b : AccountArea.account(state, request).bindings) {
                JSONObject robot = new JSONObject(true);
                robot.put("robotId", b.robot.id);
                robot.put("robotIdentifier", b.robot.sn);
                robot.put("isActive", b.active);
                robot.put("robotName", b.name == null ? "" : b.name);
                datas.add(robot);
            }
        }
        return datas;
    }

    /** Renames a bound robot (robotName absent: unchanged) and, with isActive, makes it the active one. */
    private Object modify(JSONObject request) throws Fail {
        int robotId = request.getIntValue("robotId");
        Account account;
        synchronized (state) {
            account = AccountArea.account(state, request);
            Binding found = null;
            for (Binding b : account.bindings) {
                if (b.robot.id == robotId) found = b;
            }
            if (found == null) throw new Fail(AccountArea.NOT_BIND_ROBOT, "没有绑定该机器人");
            if (request.containsKey("robotName")) found.name = request.getString("robotName");
            if (!request.getBooleanValue("isActive") || found.active) return null;
            for (Binding b : account.bindings) b.active = b == found;
        }
        pushOnline(account);
        return null;
    }

    /** 206 to the account's connection: the SN of its active robot if that one is online, else "". */
    private void pushOnline(Account account) {
        String sn = "";
        TcpServer.Session session;
        synchronized (state) {
            session = tcp.sessionOf(account.username);
            Binding active = account.active();
            if (active != null && active.robot.online) sn = active.robot.sn;
        }
        if (session != null) session.send(206, BaseBothMsgProto.StringMsg.newBuilder().setValue(sn).build().toByteArray());
    }

    /** 201: the account's active robot, if online, answers with its settings and version. */
    private void machineInfo(TcpServer.Session session) {
        MachineBothMsgProto.MachineInfoMsg.Builder info = MachineBothMsgProto.MachineInfoMsg.newBuilder();
        synchronized (state) {
            Account account = session.username == null ? null : state.accounts.get(session.username);
            Binding active = account == null ? null : account.active();
            if (active == null || !active.robot.online) return;
            JSONObject props = props(state, active.robot.sn);
            info.setVersion(active.robot.version).setTalkSpeed(props.getIntValue("talkSpeed"))
                    .setBluetoothState(props.getIntValue("bluetoothState"));
            if (props.containsKey("wifiName")) info.setWifi(props.getString("wifiName"));
            if (props.containsKey("wifiPass")) info.setWifipass(props.getString("wifiPass"));
        }
        session.send(202, info.build().toByteArray());
    }

    private void listenCooee() {
        try {
            udp = new DatagramSocket(null);
            udp.setReuseAddress(true);
            udp.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), COOEE_PORT));
        } catch (IOException e) {
            StandinServer.log("robot: no Wi-Fi setup port " + COOEE_PORT + ": " + e);
            return;
        }
        Thread listener = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                while (!udp.isClosed()) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        udp.receive(packet);
                    } catch (IOException e) {
                        return;
                    }
                    String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                    if (lines.length == 4 && "COOEE".equals(lines[0])) joinWifi(lines[1], lines[2]);
                }
            }
        }, "standin-robot-cooee");
        listener.setDaemon(true);
        listener.start();
    }

    /** The robots that hear the settings join the network if it is near and the password is right. */
    private void joinWifi(String ssid, String password) {
        List<Account> told = new ArrayList<>();
        synchronized (state) {
            boolean near = false;
            JSONArray networks = service(state).getJSONArray("networks");
            for (int i = 0; networks != null && i < networks.size(); i++) {
                JSONObject n = networks.getJSONObject(i);
                near |= ssid.equals(n.getString("ssid")) && password.equals(n.getString("password"));
            }
            if (!near) return;
            long now = System.currentTimeMillis();
            for (Account account : state.accounts.values()) {
                Binding active = account.active();
                if (active == null || tcp.sessionOf(account.username) == null) continue;
                JSONObject props = props(state, active.robot.sn);
                Long last = joined.get(active.robot.sn);
                if (last != null && now - last < JOIN_QUIET_MS && ssid.equals(props.getString("wifiName"))
                        && password.equals(props.getString("wifiPass"))) continue;
                props.put("wifiName", ssid);
                props.put("wifiPass", password);
                active.robot.online = true;
                joined.put(active.robot.sn, now);
                told.add(account);
                StandinServer.log("robot " + active.robot.sn + " joined Wi-Fi " + ssid);
            }
        }
        for (Account account : told) {
            TcpServer.Session session = tcp.sessionOf(account.username);
            if (session != null) session.send(208, null);
            pushOnline(account);
        }
    }
}
