package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynonex.control.protoc.BaseBothMsgProto;
import com.cynonex.control.protoc.MediaAC2SMsgProto;
import com.cynonex.control.protoc.MediaBothMsgProto;
import com.cynonex.control.protoc.MediaBothMsgProto.Media;
import com.cynonex.control.protoc.MediaBothMsgProto.MediaType;
import com.cynonex.control.protoc.MediaS2ACMsgProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.State.Account;
import standin.State.Binding;

/**
 * Stands in for the book (lesson) catalogue service and the robot's book player, from the data file's
 * "books": TCP 1161 study record (1162), 1123 recommended sections (1124), 1141 sub-classifies (1142),
 * 1143 a classify's albums (1144), 1147 a node's children (1148: a classify's classifies and albums,
 * an album's chapters), 1149 search by title (1150); nodes carry no mediaId, chapters do. 1101 plays a
 * chapter with its album as the queue and 1103 pauses, resumes or steps it, on the robot's player that
 * MediaArea keeps; the robot tells its accounts with 1102 (a robot that cannot play answers 1102 with why).
 */
public final class BookArea implements StandinServer.Area {

    private State state;
    private TcpServer tcp;
    private MediaArea player;
    private String files;
    private final List<JSONObject> classifies = new ArrayList<>(), recommends = new ArrayList<>();
    private final Map<Integer, JSONObject> albums = new LinkedHashMap<>();
    /** Each account's study record: chapter ids, newest first, one an album. */
    private final Map<String, List<Integer>> records = new HashMap<>();

    @Override
    public void register(final StandinServer server) {
        state = server.state();
        tcp = server.tcp();
        files = "http://gateway.example:" + server.httpPort() + "/files/";
        JSONObject books = state.data.getJSONObject("books");
        if (books == null) books = new JSONObject();
        classifies.addAll(objects(books.getJSONArray("classifies")));
        recommends.addAll(objects(books.getJSONArray("recommends")));
        for (JSONObject album : objects(books.getJSONArray("albums"))) albums.put(album.getInteger("id"), album);
        JSONObject seeds = books.getJSONObject("records");
        if (seeds != null) {
            for (String user : seeds.keySet()) records.put(user, new ArrayList<>(seeds.getJSONArray(user).toJavaList(Integer.class)));
        }
        for (final int code : new int[]{1101, 1103, 1123, 1141, 1143, 1147, 1149, 1161}) {
            tcp.on(code, new TcpServer.Handler() {
                @Override
                public void handle(TcpServer.Session session, byte[] body) throws Exception {
                    if (player == null) player = server.area(MediaArea.class);
                    tcp(code, session, body);
                }
            });
        }
    }

    /** The account's study record (chapter ids, newest first). */
    public List<Integer> record(String username) {
        synchronized (state) {
            List<Integer> r = records.get(username);
            if (r == null) records.put(username, r = new ArrayList<>());
            return r;
        }
    }

    private void tcp(int code, TcpServer.Session session, byte[] body) throws Exception {
        byte[] reply = null;
        List<Object[]> pushes = new ArrayList<>();
        synchronized (state) {
            Account a = session.username == null ? null : state.accounts.get(session.username);
            if (a == null) return;
            switch (code) {
                case 1161: {
                    MediaAC2SMsgProto.MediaTypeSearch req = MediaAC2SMsgProto.MediaTypeSearch.parseFrom(body);
                    List<Media> list = new ArrayList<>();
                    for (int id : record(a.username)) list.add(chapter(id));
                    reply = mediaList(page(list, req.getPage()));
                    break;
                }
                case 1123: {
                    MediaAC2SMsgProto.MediaTypeSearch req = MediaAC2SMsgProto.MediaTypeSearch.parseFrom(body);
                    MediaS2ACMsgProto.MediaPageList.Builder pages = MediaS2ACMsgProto.MediaPageList.newBuilder();
                    for (JSONObject r : page(recommends, req.getPage())) {
                        JSONObject c = classify(r.getIntValue("classify"));
                        MediaS2ACMsgProto.MediaPage.Builder p = MediaS2ACMsgProto.MediaPage.newBuilder()
                                .setReferenceId(c.getIntValue("id")).setTitle(c.getString("title"))
                                .setDisplayTitle(r.getString("title")).setIcon(file(c.getString("icon")));
                        for (JSONObject album : albumsOf(c.getIntValue("id"))) p.addMedia(node(album, true));
                        pages.addMediaPage(p.build());
                    }
                    reply = pages.build().toByteArray();
                    break;
                }
                case 1141: {
                    MediaAC2SMsgProto.MediaIdSearch req = MediaAC2SMsgProto.MediaIdSearch.parseFrom(body);
                    MediaBothMsgProto.MediaClassifyList.Builder list = MediaBothMsgProto.MediaClassifyList.newBuilder();
                    for (JSONObject c : page(classifiesOf(req.getReferId()), req.getPage())) {
                        list.addMediaClassifyList(MediaBothMsgProto.MediaClassify.newBuilder().setParentId(c.getIntValue("parent"))
                                .setClassifyId(c.getIntValue("id")).setTitle(c.getString("title"))
                                .setDisplayTitle(c.getString("displayTitle") == null ? "" : c.getString("displayTitle"))
                                .setIcon(file(c.getString("icon"))).build());
                    }
                    reply = list.build().toByteArray();
                    break;
                }
                case 1143: {
                    MediaAC2SMsgProto.MediaIdSearch req = MediaAC2SMsgProto.MediaIdSearch.parseFrom(body);
                    MediaBothMsgProto.MediaAlbumList.Builder list = MediaBothMsgProto.MediaAlbumList.newBuilder();
                    for (JSONObject album : page(albumsOf(req.getReferId()), req.getPage())) {
                        list.addMediaAlbumList(MediaBothMsgProto.MediaAlbum.newBuilder().setAlbumId(album.getIntValue("id"))
                                .setTitle(album.getString("title")).setAnnouncerName(album.getString("author"))
                                .setCoverUrl(file(album.getString("cover"))).build());
                    }
                    reply = list.build().toByteArray();
                    break;
                }
                case 1147: {
                    MediaAC2SMsgProto.MediaIdSearch req = MediaAC2SMsgProto.MediaIdSearch.parseFrom(body);
                    reply = mediaList(page(children(a, req.getReferId()), req.getPage()));
                    break;
                }
                case 1149: {
                    MediaAC2SMsgProto.MediaContentSearch req = MediaAC2SMsgProto.MediaContentSearch.parseFrom(body);
                    reply = mediaList(page(search(a, req.getContentCount() == 0 ? "" : req.getContent(0)), req.getPage()));
                    break;
                }
                case 1101: {
                    MediaAC2SMsgProto.PlayMedia req = MediaAC2SMsgProto.PlayMedia.parseFrom(body);
                    Media m = chapter(req.getMediaId());
                    String refusal = refusal(a, m == null ? "课程不存在" : null);
                    if (refusal != null) {
                        reply = MediaBothMsgProto.MediaPlay.newBuilder().setCode(refusalCode(a, m)).setDesc(refusal).build().toByteArray();
                        break;
                    }
                    String sn = a.active().robot.sn;
                    player.player(sn).start(chapters(albums.get(m.getAlbumId())), m.getMediaId() % 100 - 1);
                    played(sn, pushes);
                    break;
                }
                case 1103: {
                    MediaBothMsgProto.MediaControl req = MediaBothMsgProto.MediaControl.parseFrom(body);
                    String sn = refusal(a, null) == null ? a.active().robot.sn : null;
                    MediaArea.Player p = sn == null ? null : player.player(sn);
                    if (p == null || p.current() == null || p.current().getMediaType() != MediaType.LESSON) break;
                    int type = req.getMediaControlType().getNumber();
                    if (type == MediaArea.PAUSE || type == MediaArea.RESUME) {
                        p.setPlaying(type == MediaArea.RESUME);
                    } else {
                        int n = p.queue.size();
                        p.start(p.queue, ((p.index + (type == MediaArea.NEXT ? 1 : -1)) % n + n) % n);
                    }
                    played(sn, pushes);
                    break;
                }
            }
        }
        if (reply != null) session.send(code == 1101 ? 1102 : code + 1, reply);
        for (Object[] push : pushes) ((TcpServer.Session) push[0]).send(1102, (byte[]) push[1]);
    }

    /**
     * The robot plays the queue's current chapter (or pauses it): it goes to the front of the study
     * record of the robot's accounts, each of which is told with 1102.
     */
    private void played(String sn, List<Object[]> pushes) {
        Media m = player.player(sn).current();
        for (Account a : state.accounts.values()) {
            Binding b = a.active();
            if (b == null || b.robot == null || !sn.equals(b.robot.sn)) continue;
            List<Integer> r = record(a.username);
            for (int i = r.size() - 1; i >= 0; i--) {
                if (r.get(i) / 100 == m.getAlbumId()) r.remove(i);
            }
            r.add(0, m.getMediaId());
            TcpServer.Session s = tcp.sessionOf(a.username);
            if (s != null) pushes.add(new Object[]{s, player.mediaPlay(sn, a.username)});
        }
    }

    /** Why the account's robot cannot play (or the given reason), or null. */
    private String refusal(Account a, String reason) {
        Binding b = a.active();
        if (b == null || b.robot == null) return "没有绑定机器人";
        if (!b.robot.online) return "机器人不在线";
        if (RobotArea.props(state, b.robot.sn).getIntValue("bluetoothState") == 1) return "请先关闭机器人的蓝牙";
        return reason;
    }

    private int refusalCode(Account a, Media m) {
        Binding b = a.active();
        if (b == null || b.robot == null) return MediaArea.NOT_BIND_ROBOT;
        if (!b.robot.online) return MediaArea.ROBOT_OFFLINE;
        return m == null ? MediaArea.NO_PARAMS : MediaArea.ROBOT_BLUETOOTH_ON;
    }

    /** A classify's classifies and albums (nodes), or an album's chapters. */
    private List<Media> children(Account a, int id) {
        List<Media> found = new ArrayList<>();
        JSONObject album = albums.get(id);
        if (album != null) {
            List<Integer> r = record(a.username);
            for (Media m : chapters(album)) found.add(m.toBuilder().setLastPlay(r.contains(m.getMediaId())).build());
            return found;
        }
        for (JSONObject c : classifiesOf(id)) found.add(node(c, false));
        for (JSONObject al : albumsOf(id)) found.add(node(al, true));
        return found;
    }

    private List<Media> search(Account a, String key) {
        List<Media> found = new ArrayList<>();
        if (key.isEmpty()) return found;
        List<Integer> r = record(a.username);
        for (JSONObject c : classifies) {
            if (titles(c).contains(key)) found.add(node(c, false));
        }
        for (JSONObject album : albums.values()) {
            if (album.getString("title").contains(key)) found.add(node(album, true));
            for (Media m : chapters(album)) {
                if (m.getTitle().contains(key)) found.add(m.toBuilder().setLastPlay(r.contains(m.getMediaId())).build());
            }
        }
        return found;
    }

    private static String titles(JSONObject c) {
        return c.getString("title") + " " + (c.getString("displayTitle") == null ? "" : c.getString("displayTitle"));
    }

    /** A node to drill into (a classify or an album): no mediaId, its id and title as the album's. */
    private Media node(JSONObject o, boolean album) {
        String title = album || o.getString("displayTitle") == null ? o.getString("title") : o.getString("displayTitle");
        Media.Builder m = Media.newBuilder().setMediaType(MediaType.LESSON).setAlbumId(o.getIntValue("id"))
                .setAlbumTitle(title).setCoverUrl(file(o.getString(album ? "cover" : "icon")));
        if (album) m.setTitle(title).setAnnouncerName(o.getString("author"));
        return m.build();
    }

    private List<Media> chapters(JSONObject album) {
        List<Media> found = new ArrayList<>();
        JSONArray titles = album.getJSONArray("chapters");
        int seconds = album.getIntValue("duration"), id = album.getIntValue("id");
        for (int n = 1; n <= titles.size(); n++) {
            found.add(Media.newBuilder().setMediaType(MediaType.LESSON).setMediaId(id * 100 + n).setTitle(titles.getString(n - 1))
                    .setAlbumId(id).setAlbumTitle(album.getString("title")).setAnnouncerName(album.getString("author"))
                    .setCoverUrl(file(album.getString("cover")))
                    .addMediaInfoList(MediaBothMsgProto.MediaInfo.newBuilder().setOrderNum(n).setDuration(seconds * 1000)
                            .setUrl(files + "book/" + (id * 100 + n) + ".mp3").setSize(seconds * 16000).build())
                    .build());
        }
        return found;
    }

    private Media chapter(int id) {
        JSONObject album = albums.get(id / 100);
        int n = id % 100;
        return album == null || n < 1 || n > album.getJSONArray("chapters").size() ? null : chapters(album).get(n - 1);
    }

    private JSONObject classify(int id) {
        for (JSONObject c : classifies) {
            if (c.getIntValue("id") == id) return c;
        }
        return new JSONObject();
    }

    private List<JSONObject> classifiesOf(int parent) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : classifies) {
            if (c.getIntValue("parent") == parent) found.add(c);
        }
        return found;
    }

    private List<JSONObject> albumsOf(int classify) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject album : albums.values()) {
            if (album.getIntValue("classify") == classify) found.add(album);
        }
        return found;
    }

    private static byte[] mediaList(List<Media> list) {
        return MediaBothMsgProto.MediaList.newBuilder().addAllMediaList(list).build().toByteArray();
    }

    /** Page pageNum (from 1) of pageSize items. */
    private static <T> List<T> page(List<T> all, BaseBothMsgProto.PageMsg page) {
        int from = Math.max(0, (page.getPageNum() - 1) * page.getPageSize());
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + page.getPageSize())));
    }

    private String file(String name) {
        return name == null || name.isEmpty() ? "" : files + name;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) found.add(array.getJSONObject(i));
        return found;
    }
}
