package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the cloud's database: accounts, tokens, captcha codes, robots with their bindings
 * and pets, upgrade entries, suggestions. Seeded from the data file, kept in memory; every area
 * reads and changes it under the State's lock (synchronized on this object).
 */
public final class State {

    public static final class Account {
        public String username, password, token;
        public String nickname, email, phone, address, hobby, birthday;
        public int sex;
        public final List<Binding> bindings = new ArrayList<>();

        /** The bound robot the account controls now, or null. */
        public Binding active() {
            for (Binding b : bindings) {
                if (b.active) return b;
            }
            return null;
        }
    }

    /** An account's binding of a robot, with the name the account gave it. */
    public static final class Binding {
        public Robot robot;
        public String name;
        public boolean active;
    }

    public static final class Robot {
        public int id;
        public String sn, version;
        public boolean online;
        public String petNickname;
        public int petLevel = 1, petExperience;
    }

    public static final class Captcha {
        public final String code;
        public final long time;

        Captcha(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    /** The whole seed, for the areas that serve catalogues from it. */
    public final JSONObject data;
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Robot> robots = new HashMap<>();
    /** key "phone/TYPE" */
    public final Map<String, Captcha> captchas = new HashMap<>();
    public final JSONArray upgrades;
    public final JSONArray petLevels;
    public final List<JSONObject> suggestions = new ArrayList<>();
    public String splash;
    private final SecureRandom random = new SecureRandom();
    private Path sessions;

    State(JSONObject data) {
        this.data = data;
        JSONArray robotSeeds = array(data, "robots");
        for (int i = 0; i < robotSeeds.size(); i++) {
            JSONObject seed = robotSeeds.getJSONObject(i);
            Robot robot = new Robot();
            robot.id = seed.getIntValue("id");
            robot.sn = seed.getString("sn");
            robot.version = seed.getString("version");
            robot.online = seed.getBooleanValue("online");
            JSONObject pet = seed.getJSONObject("pet");
            if (pet != null) {
                robot.petNickname = pet.getString("nickname");
                robot.petLevel = pet.getIntValue("level");
                robot.petExperience = pet.getIntValue("experience");
            }
            robots.put(robot.sn, robot);
        }
        JSONArray accountSeeds = array(data, "accounts");
        for (int i = 0; i < accountSeeds.size(); i++) {
            JSONObject seed = accountSeeds.getJSONObject(i);
            Account account = new Account();
            account.username = seed.getString("username");
            account.password = seed.getString("password");
            account.phone = seed.getString("phone");
            account.nickname = seed.getString("nickname");
            account.email = seed.getString("email");
            account.address = seed.getString("address");
            account.hobby = seed.getString("hobby");
            account.birthday = seed.getString("birthday");
            account.sex = seed.getIntValue("sex");
            JSONArray bound = array(seed, "robots");
            for (int j = 0; j < bound.size(); j++) {
                JSONObject b = bound.getJSONObject(j);
                Binding binding = new Binding();
                binding.robot = robots.get(b.getString("sn"));
                binding.name = b.getString("name");
                binding.active = b.getBooleanValue("active");
                account.bindings.add(binding);
            }
            accounts.put(account.username, account);
        }
        upgrades = array(data, "upgrades");
        petLevels = array(data, "petLevels");
        splash = data.getString("splash");
    }

    private static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public synchronized Account accountByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) return a;
        }
        return null;
    }

    /** A fresh token for the account; the one it had before stops working. */
    public synchronized String newToken(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        saveSessions();
        return account.token;
    }

    /** The account's token stops working. */
    public synchronized void endSession(Account account) {
        account.token = null;
        saveSessions();
    }

    /** From now on the sessions (the accounts' tokens) are kept in that file; those it holds already go on. */
    public synchronized void keepSessions(Path file) throws IOException {
        sessions = file;
        JSONObject kept = Files.exists(file) ? JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)) : new JSONObject();
        for (String username : kept.keySet()) {
            if (accounts.containsKey(username)) accounts.get(username).token = kept.getString(username);
        }
    }

    private void saveSessions() {
        if (sessions == null) return;
        JSONObject kept = new JSONObject();
        for (Account a : accounts.values()) {
            if (a.token != null) kept.put(a.username, a.token);
        }
        try {
            Files.write(sessions, kept.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            StandinServer.log("sessions not kept: " + e);
        }
    }

    public synchronized String newCaptcha(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone + "/" + type, new Captcha(code, System.currentTimeMillis()));
        return code;
    }

    /** The code last sent to that phone for that purpose, or null (for tests). */
    public synchronized String captcha(String phone, String type) {
        Captcha c = captchas.get(phone + "/" + type);
        return c == null ? null : c.code;
    }

    /** The pet level entry {level, honorName, maxExperience} for a level (the highest one below it). */
    public synchronized JSONObject petLevel(int level) {
        JSONObject found = null;
        for (int i = 0; i < petLevels.size(); i++) {
            JSONObject entry = petLevels.getJSONObject(i);
            if (entry.getIntValue("level") <= level) found = entry;
        }
        return found == null ? new JSONObject() : found;
    }
}
