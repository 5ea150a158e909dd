package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The stand-in for the product's servers, one program: the robot cloud's TCP server (port 6030) and
 * the HTTP gateways (port 8181), with the state they keep (State) seeded from one data file
 * (stubs/data/standin.json; its folder's files/ are served under /files/). Each area of the app
 * (AccountArea, UpdateArea, PetArea, ...) registers its HTTP ops and TCP codes here.
 * Started by main() (stubs/start, through host.Start) and by tests: start(...), then stop().
 */
public final class StandinServer {

    public static final int TCP_PORT = 6030;
    public static final int HTTP_PORT = 8181;

    /** One area of the servers: registers its HTTP ops and TCP codes. */
    public interface Area {
        void register(StandinServer server);

        /** Ends what the area runs besides TCP and HTTP (the stand-in robot's UDP port). */
        default void stop() {
        }
    }

    private final State state;
    private final TcpServer tcp;
    private final HttpGateway http;
    private final Area[] areas;

    private StandinServer(Path dataFile, int tcpPort, int httpPort) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        state = new State(data);
        tcp = new TcpServer(tcpPort);
        try {
            http = new HttpGateway(httpPort, dataFile.toAbsolutePath().getParent().resolve("files").normalize());
        } catch (IOException e) {
            tcp.stop();
            throw e;
        }
        areas = new Area[]{new AccountArea(), new UpdateArea(), new PetArea(), new RobotArea(), new MediaArea(),
                new BookArea(), new RadioArea(), new LifeArea(), new SkillArea(), new PartnerArea()};
        for (Area area : areas) {
            area.register(this);
        }
    }

    public static StandinServer start(Path dataFile) throws IOException {
        return start(dataFile, TCP_PORT, HTTP_PORT);
    }

    /** Port 0 picks a free port (see tcpPort()/httpPort()); the app itself only knows 6030 and 8181. */
    public static StandinServer start(Path dataFile, int tcpPort, int httpPort) throws IOException {
        return new StandinServer(dataFile, tcpPort, httpPort);
    }

    public State state() {
        return state;
    }

    /** The registered area of that class (the robot's player in MediaArea serves the book area too). */
    public <T extends Area> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) return type.cast(area);
        }
        return null;
    }

    public TcpServer tcp() {
        return tcp;
    }

    public HttpGateway http() {
        return http;
    }

    public int tcpPort() {
        return tcp.port();
    }

    public int httpPort() {
        return http.port();
    }

    public void stop() {
        tcp.stop();
        http.stop();
        for (Area area : areas) area.stop();
    }

    static void log(String line) {
        System.err.println("[standin] " + line);
    }

    /** What the stand-in "sends" to a phone (SMS): printed on its output. */
    static void sms(String phone, String text) {
        System.out.println("[standin] SMS to " + phone + ": " + text);
        System.out.flush();
    }

    public static void main(String[] args) throws Exception {
        StandinServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/data/standin.json"));
        log("tcp " + server.tcpPort() + ", http " + server.httpPort());
        Thread.currentThread().join();
    }
}
