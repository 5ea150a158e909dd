package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynonex.control.protoc.BaseBothMsgProto;
import com.cynonex.control.protoc.MachineBothMsgProto;
import com.cynonex.control.protoc.MediaBothMsgProto;
import com.cynonex.control.protoc.MediaBothMsgProto.Media;
import com.cynonex.control.protoc.MediaBothMsgProto.MediaType;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.control.protoc.MusicS2ACMsgProto;
import com.cynonex.control.protoc.StoryBothMsgProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import standin.HttpGateway.Call;
import standin.HttpGateway.Fail;
import standin.State.Account;
import standin.State.Binding;

/**
 * Stands in for the music and story catalogue service and for the robots' players. TCP 701-746 (stories)
 * and 801-852 (music) are answered from the data file's "media" catalogue and each account's collections
 * and play history; 1105 (sync) with 1102. HTTP: the searches music/queryMusic, story/queryAlbum,
 * story/getStoryByAlbumId and the player calls player/playOrPause, player/changeVolume,
 * player/resumeMusic, story/changePlay; music/getHomepageList lists every track. It plays the robot: each
 * robot's Player (its queue, what plays,
 * playing or paused, volume, progress, play mode) changes by these requests, moves on by itself at a
 * track's end, and tells the robot's accounts with 602/604/606, 704/706, 804/806 (1102 for lessons) as the
 * robot would. Another area sets what plays through player(sn) (Player.start, setPlaying) and tells it with
 * mediaPlay(sn, username) (1102); the robot's Bluetooth state is RobotArea's props("bluetoothState"),
 * switched here by bluetooth(sn, state).
 */
public final class MediaArea implements StandinServer.Area {

    static final int ROBOT_OFFLINE = 101, NO_PARAMS = 201, NOT_BIND_ROBOT = 243, ROBOT_BLUETOOTH_ON = 244;
    static final int MEDIA_PLAY_OK = 10100100;
    static final int PAUSE = 1, RESUME = 2, PREVIOUS = 3, NEXT = 4;
    /** Play modes as the player screen sends them (851): 2 in order, any other random. */
    static final int MODE_RANDOM = 1, MODE_ORDER = 2;
    private static final long TICK_MS = 2000;
    private static final int BITRATE = 128;

    /** A robot's player. Positions and durations are milliseconds. */
    public static final class Player {
        public final List<Media> queue = new ArrayList<>();
        public int index = -1;
        public boolean playing;
        public int volume, playMode;
        private long position, since;

        public Media current() {
            return index < 0 || index >= queue.size() ? null : queue.get(index);
        }

        public int progress() {
            return (int) (position + (playing ? System.currentTimeMillis() - since : 0));
        }

        void start(List<Media> list, int at) {
            if (list != queue) {
                queue.clear();
                queue.addAll(list);
            }
            index = at;
            position = 0;
            since = System.currentTimeMillis();
            playing = true;
        }

        void setPlaying(boolean play) {
            if (play == playing) return;
            if (playing) position = progress();
            since = System.currentTimeMillis();
            playing = play;
        }

        int duration() {
            Media m = current();
            return m == null || m.getMediaInfoListCount() == 0 ? 0 : m.getMediaInfoList(0).getDuration();
        }
    }

    /** An account's collections (music ids, story album ids) and play history (music ids, one chapter id a story album), newest first. */
    public static final class Library {
        public final List<Integer> music = new ArrayList<>(), albums = new ArrayList<>();
        public final List<Integer> musicHistory = new ArrayList<>(), storyHistory = new ArrayList<>();
    }

    /** Frames built under the state's lock and sent after it. */
    private static final class Outbox {
        final List<Object[]> frames = new ArrayList<>();

        void add(TcpServer.Session session, int code, byte[] body) {
            if (session != null) frames.add(new Object[]{session, code, body});
        }

        void send() {
            for (Object[] f : frames) ((TcpServer.Session) f[0]).send((Integer) f[1], (byte[]) f[2]);
        }
    }

    private State state;
    private TcpServer tcp;
    private String files;
    private JSONObject media;
    private final Map<Integer, JSONObject> music = new LinkedHashMap<>(), musicAlbums = new HashMap<>();
    private final Map<Integer, JSONObject> storyAlbums = new LinkedHashMap<>();
    private final Map<Integer, Integer> playCounts = new HashMap<>();
    private final Map<String, Library> libraries = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Random random = new Random();
    private ScheduledExecutorService ticker;

    @Override
    public void register(StandinServer server) {
        state = server.state();
        tcp = server.tcp();
        files = "http://gateway.example:" + server.httpPort() + "/files/";
        media = state.data.getJSONObject("media");
        if (media == null) media = new JSONObject();
        for (JSONObject o : list("music")) music.put(o.getInteger("id"), o);
        for (JSONObject o : list("musicAlbums")) musicAlbums.put(o.getInteger("id"), o);
        for (JSONObject o : list("storyAlbums")) storyAlbums.put(o.getInteger("id"), o);
        int[] codes = {701, 703, 705, 709, 711, 713, 715, 721, 731, 737, 743, 745,
                801, 803, 805, 809, 811, 813, 815, 821, 837, 843, 845, 851, 1105};
        for (final int code : codes) {
            tcp.on(code, new TcpServer.Handler() {
                @Override
                public void handle(TcpServer.Session session, byte[] body) throws Exception {
                    tcp(code, session, body);
                }
            });
        }
        String[] ops = {"music/queryMusic", "story/queryAlbum", "story/getStoryByAlbumId", "story/changePlay",
                "player/resumeMusic", "player/playOrPause", "player/changeVolume", "music/getHomepageList"};
        for (final String op : ops) {
            server.http().op(op, new HttpGateway.Op() {
                @Override
                public Object handle(JSONObject request, Call call) throws Fail {
                    return http(op, request);
                }
            });
        }
        ticker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-media-player");
                t.setDaemon(true);
                return t;
            }
        });
        ticker.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() {
        ticker.shutdownNow();
    }

    // ---------------------------------------------------------------- what other areas and tests use

    /** The player of the robot with that SN. */
    public Player player(String sn) {
        synchronized (state) {
            Player p = players.get(sn);
            if (p == null) {
                JSONObject seed = media.getJSONObject("player");
                p = new Player();
                p.volume = seed == null ? 50 : seed.getIntValue("volume");
                p.playMode = seed == null ? MODE_ORDER : seed.getIntValue("playMode");
                players.put(sn, p);
            }
            return p;
        }
    }

    public Library library(String username) {
        synchronized (state) {
            Library l = libraries.get(username);
            if (l == null) libraries.put(username, l = new Library());
            return l;
        }
    }

    /** The 1102 the robot answers a sync with for that account, or null while nothing is loaded. */
    public byte[] mediaPlay(String sn, String username) {
        synchronized (state) {
            Player p = player(sn);
            Media m = p.current();
            if (m == null) return null;
            return MediaBothMsgProto.MediaPlay.newBuilder().setCode(MEDIA_PLAY_OK).setDesc("").setVolume(p.volume)
                    .setPlayMode(p.playMode).setPlayerState(p.playing ? 1 : 0).setMedia(withCollect(m, library(username)))
                    .build().toByteArray();
        }
    }

    /** The robot's Bluetooth goes on (1) or off (0): its player pauses while on, and it pushes 202. */
    public void bluetooth(String sn, int on) {
        Outbox out = new Outbox();
        synchronized (state) {
            RobotArea.props(state, sn).put("bluetoothState", on);
            Player p = player(sn);
            boolean pause = on == 1 && p.playing;
            if (pause) p.setPlaying(false);
            byte[] info = MachineBothMsgProto.MachineInfoMsg.newBuilder().setBluetoothState(on).build().toByteArray();
            for (Account a : listeners(sn)) {
                TcpServer.Session s = tcp.sessionOf(a.username);
                out.add(s, 202, info);
                if (pause) out.add(s, 602, intMsg(0));
            }
        }
        out.send();
    }

    // ---------------------------------------------------------------- TCP

    private void tcp(int code, TcpServer.Session session, byte[] body) throws Exception {
        Outbox out = new Outbox();
        synchronized (state) {
            Account a = session.username == null ? null : state.accounts.get(session.username);
            if (a == null) return;
            Library lib = library(a.username);
            String sn = robot(a);
            byte[] reply = null;
            switch (code) {
                case 801:
                    reply = musicPage(lib).toByteArray();
                    break;
                case 701:
                    reply = storyPage(lib).toByteArray();
                    break;
                case 843:
                    reply = MusicBothMsgProto.MusicClassifyListMsg.newBuilder().addAllMusicClassifyMsg(musicClassifies(false)).build().toByteArray();
                    break;
                case 743:
                    reply = StoryBothMsgProto.StoryClassifyListMsg.newBuilder().addAllStoryClassifyMsg(storyClassifies(false)).build().toByteArray();
                    break;
                case 845: {
                    MusicBothMsgProto.PageByIdMsg req = MusicBothMsgProto.PageByIdMsg.parseFrom(body);
                    reply = musicInfoPage(musicWhere("classify", req.getId()), req.getPageMsg().getPageNum(), req.getPageMsg().getPageSize(), lib);
                    break;
                }
                case 745: {
                    StoryBothMsgProto.PageByIdMsg req = StoryBothMsgProto.PageByIdMsg.parseFrom(body);
                    reply = albumPage(albumsWhere(req.getId()), req.getPageMsg().getPageNum(), req.getPageMsg().getPageSize(), lib);
                    break;
                }
                case 837:
                    reply = musicInfoList(musicOfRecommend(MusicBothMsgProto.IntMsg.parseFrom(body).getValue()), lib).toByteArray();
                    break;
                case 737:
                    reply = albumList(albumsOfRecommend(StoryBothMsgProto.IntMsg.parseFrom(body).getValue()), lib).toByteArray();
                    break;
                case 731: {
                    StoryBothMsgProto.PageByIdMsg req = StoryBothMsgProto.PageByIdMsg.parseFrom(body);
                    reply = chapterPage(chapters(storyAlbums.get(req.getId())), req.getPageMsg().getPageNum(), req.getPageMsg().getPageSize(), lib);
                    break;
                }
                case 815: {
                    MusicBothMsgProto.PageMsg req = MusicBothMsgProto.PageMsg.parseFrom(body);
                    reply = musicInfoPage(musicOf(lib.music), req.getPageNum(), req.getPageSize(), lib);
                    break;
                }
                case 715: {
                    StoryBothMsgProto.PageMsg req = StoryBothMsgProto.PageMsg.parseFrom(body);
                    reply = albumPage(albumsOf(lib.albums), req.getPageNum(), req.getPageSize(), lib);
                    break;
                }
                case 821:
                    reply = musicInfoList(musicOf(lib.musicHistory), lib).toByteArray();
                    break;
                case 721: {
                    StoryBothMsgProto.StoryInfoListMsg.Builder list = StoryBothMsgProto.StoryInfoListMsg.newBuilder();
                    for (int id : lib.storyHistory) list.addStoryInfoMsgList(chapterInfo(chapter(id), lib));
                    reply = list.build().toByteArray();
                    break;
                }
                case 811:
                case 813: {
                    int id = MusicBothMsgProto.IntMsg.parseFrom(body).getValue();
                    boolean done = music.containsKey(id) && collect(lib.music, id, code == 811);
                    reply = MusicBothMsgProto.SynBoolMsg.newBuilder().setResult(done).setId(id).build().toByteArray();
                    break;
                }
                case 711:
                case 713: {
                    int id = StoryBothMsgProto.IntMsg.parseFrom(body).getValue();
                    boolean done = storyAlbums.containsKey(id) && collect(lib.albums, id, code == 711);
                    reply = StoryBothMsgProto.SynBoolMsg.newBuilder().setResult(done).setId(id).build().toByteArray();
                    break;
                }
                case 851: {
                    int mode = MusicBothMsgProto.IntMsg.parseFrom(body).getValue();
                    boolean ok = sn != null && (mode == MODE_RANDOM || mode == MODE_ORDER);
                    if (ok) player(sn).playMode = mode;
                    reply = MusicBothMsgProto.BoolMsg.newBuilder().setValue(ok).build().toByteArray();
                    break;
                }
                case 809: {
                    MusicBothMsgProto.MusicPlayMsg req = MusicBothMsgProto.MusicPlayMsg.parseFrom(body);
                    String refusal = playRequest(a, MediaType.MUSIC, req.getMusicId(),
                            musicQueue(a, req.getMusicListTypeEnum(), req.getReferId(), req.getMusicId()), out);
                    out.add(session, 810, MusicBothMsgProto.BoolMsg.newBuilder().setValue(refusal == null).build().toByteArray());
                    if (refusal != null) {
                        out.add(session, 806, MusicS2ACMsgProto.PlayMusicMsg.newBuilder().setCode(code(a)).setDesc(refusal).build().toByteArray());
                    }
                    break;
                }
                case 709: {
                    StoryBothMsgProto.StoryPlayMsg req = StoryBothMsgProto.StoryPlayMsg.parseFrom(body);
                    String refusal = playRequest(a, MediaType.STORY, req.getStoryId(),
                            storyQueue(a, req.getStoryListTypeEnum(), req.getReferId(), req.getStoryId()), out);
                    out.add(session, 710, StoryBothMsgProto.BoolMsg.newBuilder().setValue(refusal == null).build().toByteArray());
                    if (refusal != null) {
                        out.add(session, 706, StoryBothMsgProto.PlayStoryMsg.newBuilder().setCode(code(a)).setDesc(refusal).build().toByteArray());
                    }
                    break;
                }
                case 803:
                case 805:
                case 703:
                case 705: {
                    Media m = sn == null ? null : player(sn).current();
                    MediaType type = code > 800 ? MediaType.MUSIC : MediaType.STORY;
                    if (m != null && m.getMediaType() == type && refusal(a) == null) {
                        control(sn, code % 100 == 3 ? PREVIOUS : NEXT, out);
                    }
                    break;
                }
                case 1105:
                    if (sn != null && refusal(a) == null) reply = mediaPlay(sn, a.username);
                    if (reply != null) out.add(session, 1102, reply);
                    reply = null;
                    break;
            }
            if (reply != null) out.add(session, code + 1, reply);
        }
        out.send();
    }

    // ---------------------------------------------------------------- HTTP

    private Object http(String op, JSONObject request) throws Fail {
        Outbox out = new Outbox();
        Object answer = null;
        synchronized (state) {
            switch (op) {
                case "music/getHomepageList": {
                    JSONArray datas = new JSONArray();
                    for (JSONObject t : music.values()) datas.add(musicJson(musicMedia(t), new Library()));
                    answer = datas;
                    break;
                }
                case "music/queryMusic": {
                    Account a = state.accounts.get(request.getString("appId"));
                    List<JSONObject> found = new ArrayList<>();
                    String key = searchKey(request);
                    for (JSONObject t : music.values()) {
                        if (matches(key, t.getString("title"), t.getString("singer"))) found.add(t);
                    }
                    JSONArray datas = new JSONArray();
                    for (JSONObject t : page(found, request, 30)) datas.add(musicJson(musicMedia(t), a == null ? new Library() : library(a.username)));
                    answer = pageAnswer(request, 30, found.size(), datas);
                    break;
                }
                case "story/queryAlbum": {
                    Account a = state.accounts.get(request.getString("appId"));
                    List<JSONObject> found = new ArrayList<>();
                    String key = searchKey(request);
                    for (JSONObject album : storyAlbums.values()) {
                        if (matches(key, album.getString("title"), album.getString("author"))) found.add(album);
                    }
                    JSONArray datas = new JSONArray();
                    for (JSONObject album : page(found, request, 10)) datas.add(albumJson(album, a == null ? new Library() : library(a.username)));
                    answer = pageAnswer(request, 10, found.size(), datas);
                    break;
                }
                case "story/getStoryByAlbumId": {
                    JSONObject album = storyAlbums.get(request.getIntValue("albumId"));
                    if (album == null) throw new Fail(NO_PARAMS, "专辑不存在");
                    List<Media> chapters = chapters(album);
                    JSONArray datas = new JSONArray();
                    for (Media m : page(chapters, request, 30)) datas.add(chapterJson(m));
                    answer = pageAnswer(request, 30, chapters.size(), datas);
                    break;
                }
                case "story/changePlay":
                case "player/resumeMusic": {
                    Account a = AccountArea.account(state, request);
                    boolean story = op.startsWith("story");
                    int id = request.getIntValue(story ? "id" : "musicId");
                    Media asked = story ? chapter(id) : music.containsKey(id) ? musicMedia(music.get(id)) : null;
                    if (asked == null) throw new Fail(NO_PARAMS, story ? "故事不存在" : "歌曲不存在");
                    String refusal = refusal(a);
                    if (refusal != null) throw new Fail(code(a), refusal);
                    Media now = player(robot(a)).current();
                    if (now != null && now.getMediaType() == asked.getMediaType() && now.getMediaId() == id) {
                        playing(robot(a), true, out);
                    } else {
                        List<Media> queue = story ? storyQueue(a, StoryBothMsgProto.StoryListTypeEnum.CURRENT, 0, id)
                                : musicQueue(a, MusicBothMsgProto.MusicListTypeEnum.CURRENT, 0, id);
                        start(robot(a), queue, indexOf(queue, id), true, out);
                    }
                    break;
                }
                case "player/playOrPause": {
                    Account a = AccountArea.account(state, request);
                    boolean play = request.getBooleanValue("canPlay");
                    String refusal = play ? refusal(a) : robot(a) == null ? "没有绑定机器人" : null;
                    if (refusal != null) throw new Fail(code(a), refusal);
                    if (player(robot(a)).current() == null) throw new Fail(NO_PARAMS, "机器人当前没有播放内容");
                    playing(robot(a), play, out);
                    break;
                }
                case "player/changeVolume": {
                    Account a = AccountArea.account(state, request);
                    int volume = request.getIntValue("volume");
                    if (robot(a) == null) throw new Fail(NOT_BIND_ROBOT, "没有绑定机器人");
                    if (volume < 0 || volume > 100) throw new Fail(NO_PARAMS, "音量应在0到100之间");
                    player(robot(a)).volume = volume;
                    for (Account l : listeners(robot(a))) out.add(tcp.sessionOf(l.username), 604, intMsg(volume));
                    break;
                }
            }
        }
        out.send();
        return answer;
    }

    private static String searchKey(JSONObject request) throws Fail {
        String key = request.getString("searchKey");
        if (key == null) return "";
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) throw new Fail(NO_PARAMS, "搜索内容不能包含表情符号");
        }
        return key.trim().toLowerCase();
    }

    private static boolean matches(String key, String... texts) {
        for (String t : texts) {
            if (t != null && t.toLowerCase().contains(key)) return true;
        }
        return false;
    }

    private static int pageNum(JSONObject request) {
        return Math.max(1, request.getIntValue("pageNum"));
    }

    private static int pageSize(JSONObject request, int size) {
        return request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : size;
    }

    private static <T> List<T> page(List<T> all, JSONObject request, int size) {
        return page(all, pageNum(request), pageSize(request, size));
    }

    private static <T> List<T> page(List<T> all, int num, int size) {
        int from = Math.min(all.size(), (Math.max(1, num) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int pages(int total, int size) {
        return (total + size - 1) / size;
    }

    /** A search page: pageInfo and datas at the top level of the answer. */
    private static HttpGateway.TopLevel pageAnswer(JSONObject request, int size, int total, JSONArray datas) {
        int s = pageSize(request, size), num = pageNum(request);
        JSONObject info = new JSONObject(true);
        info.put("pageNum", num);
        info.put("pageSize", s);
        info.put("totalCount", total);
        info.put("maxPageNum", pages(total, s));
        info.put("hasPrevious", num > 1);
        info.put("hasNext", num < pages(total, s));
        HttpGateway.TopLevel answer = new HttpGateway.TopLevel();
        answer.put("pageInfo", info);
        answer.put("datas", datas);
        return answer;
    }

    // ---------------------------------------------------------------- the robot's player

    /** The SN of the account's active robot, or null. */
    private static String robot(Account a) {
        Binding b = a.active();
        return b == null || b.robot == null ? null : b.robot.sn;
    }

    /** Why the account's robot cannot play now, or null. */
    private String refusal(Account a) {
        Binding b = a.active();
        if (b == null || b.robot == null) return "没有绑定机器人";
        if (!b.robot.online) return "机器人不在线";
        if (RobotArea.props(state, b.robot.sn).getIntValue("bluetoothState") == 1) return "请先关闭机器人的蓝牙";
        return null;
    }

    private int code(Account a) {
        Binding b = a.active();
        if (b == null || b.robot == null) return NOT_BIND_ROBOT;
        return b.robot.online ? ROBOT_BLUETOOTH_ON : ROBOT_OFFLINE;
    }

    /** 809 / 709: the robot starts the asked item of the queue (-1: the queue from its start, or anywhere when random). */
    private String playRequest(Account a, MediaType type, int id, List<Media> queue, Outbox out) {
        String refusal = refusal(a);
        if (refusal != null) return refusal;
        if (queue.isEmpty()) return type == MediaType.MUSIC ? "播放列表中没有歌曲" : "播放列表中没有故事";
        int at = id == -1 ? (player(robot(a)).playMode == MODE_RANDOM ? random.nextInt(queue.size()) : 0) : indexOf(queue, id);
        if (at < 0) return type == MediaType.MUSIC ? "歌曲不存在" : "故事不存在";
        start(robot(a), queue, at, true, out);
        return null;
    }

    private static int indexOf(List<Media> queue, int id) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getMediaId() == id) return i;
        }
        return -1;
    }

    private void start(String sn, List<Media> queue, int index, boolean asked, Outbox out) {
        Player p = player(sn);
        p.start(queue, index);
        Media m = p.current();
        if (m.getMediaType() == MediaType.STORY) {
            Integer n = playCounts.get(m.getAlbumId());
            playCounts.put(m.getAlbumId(), n == null ? 1 : n + 1);
        }
        for (Account a : listeners(sn)) {
            Library lib = library(a.username);
            if (m.getMediaType() == MediaType.MUSIC) toFront(lib.musicHistory, m.getMediaId());
            if (m.getMediaType() == MediaType.STORY) {
                for (int i = lib.storyHistory.size() - 1; i >= 0; i--) {
                    if (lib.storyHistory.get(i) / 100 == m.getAlbumId()) lib.storyHistory.remove(i);
                }
                lib.storyHistory.add(0, m.getMediaId());
            }
            TcpServer.Session s = tcp.sessionOf(a.username);
            if (s == null) continue;
            out.add(s, nowPlayingCode(m, asked), m.getMediaType() == MediaType.LESSON ? mediaPlay(sn, a.username) : nowPlaying(m, asked, lib));
            out.add(s, 602, intMsg(1));
        }
    }

    private static int nowPlayingCode(Media m, boolean asked) {
        if (m.getMediaType() == MediaType.MUSIC) return asked ? 806 : 804;
        if (m.getMediaType() == MediaType.STORY) return asked ? 706 : 704;
        return 1102;
    }

    private byte[] nowPlaying(Media m, boolean asked, Library lib) {
        switch (m.getMediaType()) {
            case MUSIC:
                if (asked) {
                    return MusicS2ACMsgProto.PlayMusicMsg.newBuilder().setCode(100).setDesc("").setMusicInfoMsg(musicInfo(m, lib)).build().toByteArray();
                }
                return MusicBothMsgProto.MusicAndAlbumInfoMsg.newBuilder().setMusicInfoMsg(musicInfo(m, lib))
                        .setMusicAlbumInfoMsg(MusicBothMsgProto.MusicAlbumInfoMsg.newBuilder().setId(m.getAlbumId()).setCoverUrl(m.getCoverUrl()))
                        .build().toByteArray();
            case STORY:
                if (asked) {
                    return StoryBothMsgProto.PlayStoryMsg.newBuilder().setCode(100).setDesc("").setStoryInfoMsg(chapterInfo(m, lib)).build().toByteArray();
                }
                return StoryBothMsgProto.StoryAndAlbumInfoMsg.newBuilder().setStoryInfoMsg(chapterInfo(m, lib))
                        .setStoryAlbumInfoMsg(StoryBothMsgProto.StoryAlbumInfoMsg.newBuilder().setId(m.getAlbumId()).setCoverUrl(m.getCoverUrl()))
                        .build().toByteArray();
            default:
                return null;
        }
    }

    private boolean control(String sn, int type, Outbox out) {
        Player p = player(sn);
        if (p.current() == null) return false;
        if (type == PAUSE || type == RESUME) {
            playing(sn, type == RESUME, out);
        } else {
            start(sn, p.queue, step(p, type == NEXT ? 1 : -1), false, out);
        }
        return true;
    }

    /** The next (1) or previous (-1) index: in order it wraps around; random picks another item. */
    private int step(Player p, int direction) {
        int n = p.queue.size();
        if (p.playMode == MODE_RANDOM && n > 1) return (p.index + 1 + random.nextInt(n - 1)) % n;
        return ((p.index + direction) % n + n) % n;
    }

    private void playing(String sn, boolean play, Outbox out) {
        Player p = player(sn);
        p.setPlaying(play);
        for (Account a : listeners(sn)) {
            TcpServer.Session s = tcp.sessionOf(a.username);
            if (p.current().getMediaType() == MediaType.LESSON) out.add(s, 1102, mediaPlay(sn, a.username));
            else out.add(s, 602, intMsg(play ? 1 : 0));
        }
    }

    /** Every TICK_MS: a playing robot reports its progress (606), or at a track's end starts the next one. */
    private void tick() {
        Outbox out = new Outbox();
        synchronized (state) {
            for (Map.Entry<String, Player> e : players.entrySet()) {
                Player p = e.getValue();
                if (!p.playing || p.current() == null) continue;
                if (p.duration() > 0 && p.progress() >= p.duration()) {
                    start(e.getKey(), p.queue, step(p, 1), false, out);
                } else {
                    for (Account a : listeners(e.getKey())) out.add(tcp.sessionOf(a.username), 606, intMsg(p.progress()));
                }
            }
        }
        out.send();
    }

    /** The accounts whose active robot this is. */
    private List<Account> listeners(String sn) {
        List<Account> found = new ArrayList<>();
        for (Account a : state.accounts.values()) {
            if (sn != null && sn.equals(robot(a))) found.add(a);
        }
        return found;
    }

    private static byte[] intMsg(int value) {
        return BaseBothMsgProto.IntMsg.newBuilder().setValue(value).build().toByteArray();
    }

    private static boolean collect(List<Integer> ids, int id, boolean add) {
        if (!add) return ids.remove(Integer.valueOf(id));
        if (ids.contains(id)) return false;
        ids.add(0, id);
        return true;
    }

    private static void toFront(List<Integer> ids, int id) {
        ids.remove(Integer.valueOf(id));
        ids.add(0, id);
    }

    // ---------------------------------------------------------------- queues

    private List<Media> musicQueue(Account a, MusicBothMsgProto.MusicListTypeEnum type, int referId, int id) {
        Library lib = library(a.username);
        switch (type) {
            case COLLECT:
                return musicOf(lib.music);
            case HISTORY:
                return musicOf(lib.musicHistory);
            case CLASSIFY:
                return musicWhere("classify", referId);
            case RECOMMEND:
                return musicOfRecommend(referId);
            default: {
                Player p = robot(a) == null ? null : player(robot(a));
                if (p != null && p.current() != null && p.current().getMediaType() == MediaType.MUSIC
                        && (id == -1 || indexOf(p.queue, id) >= 0)) {
                    return p.queue;
                }
                return music.containsKey(id) ? musicWhere("album", music.get(id).getIntValue("album")) : new ArrayList<Media>();
            }
        }
    }

    /** A story queue is chapters: of the asked chapter's album, or (-1) of every album of the list. */
    private List<Media> storyQueue(Account a, StoryBothMsgProto.StoryListTypeEnum type, int referId, int id) {
        Media asked = chapter(id);
        if (asked != null) return chapters(storyAlbums.get(asked.getAlbumId()));
        Library lib = library(a.username);
        List<JSONObject> albums;
        switch (type) {
            case COLLECT:
                albums = albumsOf(lib.albums);
                break;
            case HISTORY:
                albums = new ArrayList<>();
                for (int c : lib.storyHistory) albums.add(storyAlbums.get(c / 100));
                break;
            case CLASSIFY:
                albums = albumsWhere(referId);
                break;
            case RECOMMEND:
                albums = albumsOfRecommend(referId);
                break;
            default: {
                Player p = robot(a) == null ? null : player(robot(a));
                boolean story = p != null && p.current() != null && p.current().getMediaType() == MediaType.STORY;
                return story ? p.queue : new ArrayList<Media>();
            }
        }
        List<Media> queue = new ArrayList<>();
        for (JSONObject album : albums) queue.addAll(chapters(album));
        return queue;
    }

    // ---------------------------------------------------------------- the catalogue

    private List<JSONObject> list(String key) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray array = media.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) found.add(array.getJSONObject(i));
        return found;
    }

    private JSONObject find(String key, int id) {
        for (JSONObject o : list(key)) {
            if (o.getIntValue("id") == id) return o;
        }
        return null;
    }

    private String file(String name) {
        return name == null || name.isEmpty() ? "" : files + name;
    }

    private Media musicMedia(JSONObject t) {
        JSONObject album = musicAlbums.get(t.getInteger("album"));
        int id = t.getIntValue("id"), seconds = t.getIntValue("duration");
        return Media.newBuilder().setMediaType(MediaType.MUSIC).setMediaId(id).setTitle(t.getString("title"))
                .setAlbumId(t.getIntValue("album")).setAlbumTitle(album == null ? "" : album.getString("title"))
                .setAnnouncerName(t.getString("singer")).setCoverUrl(file(album == null ? null : album.getString("cover")))
                .addMediaInfoList(MediaBothMsgProto.MediaInfo.newBuilder().setOrderNum(1).setDuration(seconds * 1000)
                        .setUrl(files + "music/" + id + ".mp3").setSize(seconds * BITRATE * 125).build())
                .build();
    }

    /** The chapters of an album: chapter n has id album * 100 + n. */
    private List<Media> chapters(JSONObject album) {
        List<Media> found = new ArrayList<>();
        if (album == null) return found;
        JSONArray titles = album.getJSONArray("chapters");
        int seconds = album.getIntValue("duration"), albumId = album.getIntValue("id");
        for (int n = 1; titles != null && n <= titles.size(); n++) {
            int id = albumId * 100 + n;
            found.add(Media.newBuilder().setMediaType(MediaType.STORY).setMediaId(id).setTitle(titles.getString(n - 1))
                    .setAlbumId(albumId).setAlbumTitle(album.getString("title")).setAnnouncerName(album.getString("author"))
                    .setCoverUrl(file(album.getString("cover")))
                    .addMediaInfoList(MediaBothMsgProto.MediaInfo.newBuilder().setOrderNum(n).setDuration(seconds * 1000)
                            .setUrl(files + "story/" + id + ".mp3").setSize(seconds * BITRATE * 125).build())
                    .build());
        }
        return found;
    }

    private Media chapter(int id) {
        List<Media> all = chapters(storyAlbums.get(id / 100));
        int n = id % 100;
        return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
    }

    private List<Media> musicWhere(String key, int value) {
        List<Media> found = new ArrayList<>();
        for (JSONObject t : music.values()) {
            if (t.getIntValue(key) == value) found.add(musicMedia(t));
        }
        return found;
    }

    private List<Media> musicOf(List<Integer> ids) {
        List<Media> found = new ArrayList<>();
        for (int id : ids) {
            if (music.containsKey(id)) found.add(musicMedia(music.get(id)));
        }
        return found;
    }

    private List<Media> musicOfRecommend(int id) {
        JSONObject r = find("musicRecommends", id);
        return musicOf(r == null ? new ArrayList<Integer>() : r.getJSONArray("music").toJavaList(Integer.class));
    }

    private List<JSONObject> albumsWhere(int classify) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject album : storyAlbums.values()) {
            if (album.getIntValue("classify") == classify) found.add(album);
        }
        return found;
    }

    private List<JSONObject> albumsOf(List<Integer> ids) {
        List<JSONObject> found = new ArrayList<>();
        for (int id : ids) {
            if (storyAlbums.containsKey(id)) found.add(storyAlbums.get(id));
        }
        return found;
    }

    private List<JSONObject> albumsOfRecommend(int id) {
        JSONObject r = find("storyRecommends", id);
        return albumsOf(r == null ? new ArrayList<Integer>() : r.getJSONArray("albums").toJavaList(Integer.class));
    }

    private Media withCollect(Media m, Library lib) {
        if (m.getMediaType() == MediaType.MUSIC) return m.toBuilder().setCollect(lib.music.contains(m.getMediaId())).build();
        if (m.getMediaType() == MediaType.STORY) return m.toBuilder().setCollect(lib.albums.contains(m.getAlbumId())).build();
        return m;
    }

    private MusicBothMsgProto.MusicInfoMsg musicInfo(Media m, Library lib) {
        MediaBothMsgProto.MediaInfo info = m.getMediaInfoList(0);
        return MusicBothMsgProto.MusicInfoMsg.newBuilder().setId(m.getMediaId()).setTitle(m.getTitle())
                .setSinger(m.getAnnouncerName()).setCoverUrl(m.getCoverUrl()).setUrl(info.getUrl())
                .setDuration(info.getDuration()).setAlbumTitle(m.getAlbumTitle()).setSize(info.getSize())
                .setBitrate(BITRATE).setCollection(lib.music.contains(m.getMediaId())).build();
    }

    private StoryBothMsgProto.StoryInfoMsg chapterInfo(Media m, Library lib) {
        MediaBothMsgProto.MediaInfo info = m.getMediaInfoList(0);
        return StoryBothMsgProto.StoryInfoMsg.newBuilder().setId(m.getMediaId()).setTitle(m.getTitle())
                .setAuthor(m.getAnnouncerName()).setCoverUrl(m.getCoverUrl()).setDuration(info.getDuration())
                .setSize(info.getSize()).setAlbumId(m.getAlbumId()).setAlbumTitle(m.getAlbumTitle())
                .setOrderNum(info.getOrderNum()).setCollection(lib.albums.contains(m.getAlbumId())).build();
    }

    /** An album as the album lists show it (its id both as id and albumId). */
    private StoryBothMsgProto.StoryInfoMsg albumInfo(JSONObject album, Library lib) {
        int id = album.getIntValue("id");
        return StoryBothMsgProto.StoryInfoMsg.newBuilder().setId(id).setTitle(album.getString("title"))
                .setAuthor(album.getString("author")).setCoverUrl(file(album.getString("cover"))).setAlbumId(id)
                .setAlbumTitle(album.getString("title")).setCollection(lib.albums.contains(id)).build();
    }

    private MusicBothMsgProto.MusicInfoListMsg musicInfoList(List<Media> list, Library lib) {
        MusicBothMsgProto.MusicInfoListMsg.Builder b = MusicBothMsgProto.MusicInfoListMsg.newBuilder();
        for (Media m : list) b.addMusicInfoMsgList(musicInfo(m, lib));
        return b.build();
    }

    private byte[] musicInfoPage(List<Media> all, int num, int size, Library lib) {
        MusicBothMsgProto.MusicInfoPageMsg.Builder b = MusicBothMsgProto.MusicInfoPageMsg.newBuilder()
                .setPageInfoMsg(MusicBothMsgProto.PageInfoMsg.newBuilder().setPageNum(Math.max(1, num)).setPages(pages(all.size(), size)));
        for (Media m : page(all, num, size)) b.addMusicInfoMsgList(musicInfo(m, lib));
        return b.build().toByteArray();
    }

    private StoryBothMsgProto.StoryInfoListMsg albumList(List<JSONObject> albums, Library lib) {
        StoryBothMsgProto.StoryInfoListMsg.Builder b = StoryBothMsgProto.StoryInfoListMsg.newBuilder();
        for (JSONObject album : albums) b.addStoryInfoMsgList(albumInfo(album, lib));
        return b.build();
    }

    private byte[] albumPage(List<JSONObject> all, int num, int size, Library lib) {
        StoryBothMsgProto.StoryInfoPageMsg.Builder b = StoryBothMsgProto.StoryInfoPageMsg.newBuilder()
                .setPageInfoMsg(StoryBothMsgProto.PageInfoMsg.newBuilder().setPageNum(Math.max(1, num)).setPages(pages(all.size(), size)));
        for (JSONObject album : page(all, num, size)) b.addStoryInfoMsgList(albumInfo(album, lib));
        return b.build().toByteArray();
    }

    private byte[] chapterPage(List<Media> all, int num, int size, Library lib) {
        StoryBothMsgProto.StoryInfoPageMsg.Builder b = StoryBothMsgProto.StoryInfoPageMsg.newBuilder()
                .setPageInfoMsg(StoryBothMsgProto.PageInfoMsg.newBuilder().setPageNum(Math.max(1, num)).setPages(pages(all.size(), size)));
        for (Media m : page(all, num, size)) b.addStoryInfoMsgList(chapterInfo(m, lib));
        return b.build().toByteArray();
    }

    private List<MusicBothMsgProto.MusicClassifyMsg> musicClassifies(boolean home) {
        List<MusicBothMsgProto.MusicClassifyMsg> found = new ArrayList<>();
        for (JSONObject c : list("musicClassifies")) {
            if (home && !c.getBooleanValue("home")) continue;
            found.add(MusicBothMsgProto.MusicClassifyMsg.newBuilder().setId(c.getIntValue("id")).setTitle(c.getString("title"))
                    .setIcon(c.getString("icon")).setType(c.getString("type")).build());
        }
        return found;
    }

    private List<StoryBothMsgProto.StoryClassifyMsg> storyClassifies(boolean home) {
        List<StoryBothMsgProto.StoryClassifyMsg> found = new ArrayList<>();
        for (JSONObject c : list("storyClassifies")) {
            if (home && !c.getBooleanValue("home")) continue;
            found.add(StoryBothMsgProto.StoryClassifyMsg.newBuilder().setId(c.getIntValue("id")).setTitle(c.getString("title"))
                    .setIcon(c.getString("icon")).setType(c.getString("type")).build());
        }
        return found;
    }

    /** 802: banners, the home classifies and one row a recommend list. */
    private MusicBothMsgProto.MusicPageMsg musicPage(Library lib) {
        MusicBothMsgProto.MusicPageMsg.Builder page = MusicBothMsgProto.MusicPageMsg.newBuilder();
        for (JSONObject b : list("musicBanners")) {
            page.addMusicBannerMsg(MusicBothMsgProto.MusicBannerMsg.newBuilder().setType(MusicBothMsgProto.MusicBannerTypeEnum.MUSIC)
                    .setReferenceId(b.getIntValue("recommend")).setTitle(b.getString("title")).setImgUrl(file(b.getString("image"))).build());
        }
        page.addAllMusicClassifyMsg(musicClassifies(true));
        for (JSONObject r : list("musicRecommends")) {
            page.addMusicMsg(MusicBothMsgProto.MusicMsg.newBuilder().setId(r.getIntValue("id")).setTitle(r.getString("title"))
                    .setMusicInfoListMsg(musicInfoList(musicOfRecommend(r.getIntValue("id")), lib)).build());
        }
        return page.build();
    }

    /** 702: as 802, a story row listing its albums. */
    private StoryBothMsgProto.StoryPageMsg storyPage(Library lib) {
        StoryBothMsgProto.StoryPageMsg.Builder page = StoryBothMsgProto.StoryPageMsg.newBuilder();
        for (JSONObject b : list("storyBanners")) {
            page.addStoryBannerMsg(StoryBothMsgProto.StoryBannerMsg.newBuilder().setType(StoryBothMsgProto.StoryBannerTypeEnum.STORY)
                    .setReferenceId(b.getIntValue("recommend")).setTitle(b.getString("title")).setImgUrl(file(b.getString("image"))).build());
        }
        page.addAllStoryClassifyMsg(storyClassifies(true));
        for (JSONObject r : list("storyRecommends")) {
            page.addStoryMsg(StoryBothMsgProto.StoryMsg.newBuilder().setId(r.getIntValue("id")).setTitle(r.getString("title"))
                    .setStoryInfoListMsg(albumList(albumsOfRecommend(r.getIntValue("id")), lib)).build());
        }
        return page.build();
    }

    // ---------------------------------------------------------------- the search answers (control/common JSON models)

    private JSONObject musicJson(Media m, Library lib) {
        MediaBothMsgProto.MediaInfo info = m.getMediaInfoList(0);
        return new JSONObject(true)
                .fluentPut("musicId", m.getMediaId())
                .fluentPut("coverUrl", m.getCoverUrl())
                .fluentPut("announcerName", m.getAnnouncerName())
                .fluentPut("duration", info.getDuration())
                .fluentPut("filePath", info.getUrl())
                .fluentPut("title", m.getTitle())
                .fluentPut("albumId", m.getAlbumId())
                .fluentPut("albumTitle", m.getAlbumTitle())
                .fluentPut("size", info.getSize())
                .fluentPut("bitrate", BITRATE)
                .fluentPut("collect", lib.music.contains(m.getMediaId()));
    }

    private JSONObject albumJson(JSONObject album, Library lib) {
        int id = album.getIntValue("id");
        JSONObject classify = find("storyClassifies", album.getIntValue("classify"));
        Integer plays = playCounts.get(id);
        return new JSONObject(true)
                .fluentPut("id", id)
                .fluentPut("title", album.getString("title"))
                .fluentPut("source", 1)
                .fluentPut("coverUrl", file(album.getString("cover")))
                .fluentPut("announcerName", album.getString("author"))
                .fluentPut("albumInfo", album.getString("title"))
                .fluentPut("albumTags", classify == null ? "" : classify.getString("title"))
                .fluentPut("category", classify == null ? "" : classify.getString("type"))
                .fluentPut("hot", plays == null ? 0 : plays)
                .fluentPut("storyCount", chapters(album).size())
                .fluentPut("playCount", plays == null ? 0 : plays)
                .fluentPut("collect", lib.albums.contains(id));
    }

    private JSONObject chapterJson(Media m) {
        MediaBothMsgProto.MediaInfo info = m.getMediaInfoList(0);
        Integer plays = playCounts.get(m.getAlbumId());
        return new JSONObject(true)
                .fluentPut("id", m.getMediaId())
                .fluentPut("title", m.getTitle())
                .fluentPut("source", 1)
                .fluentPut("playCount", plays == null ? 0 : plays)
                .fluentPut("duration", info.getDuration())
                .fluentPut("announcerName", m.getAnnouncerName())
                .fluentPut("orderNum", info.getOrderNum())
                .fluentPut("fileSize", info.getSize())
                .fluentPut("filePath", info.getUrl())
                .fluentPut("storyAlbumName", m.getAlbumTitle())
                .fluentPut("storyAlbumId", m.getAlbumId())
                .fluentPut("coverUrl", m.getCoverUrl());
    }
}
