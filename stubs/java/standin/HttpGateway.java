package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the HTTP gateways on port 8181 (app-gateway.example, gateway.example, api.example,
 * api.robot-app.example, update.example): POST JSON to .../web-gateway/rest/<op> or
 * .../xxb-web-gateway/rest/<op>, answer {"errCode":100,"errDesc":"","datas":...}. Areas register their
 * ops by the path after "rest/" (e.g. "account/login"). Also serves the data folder's files under /files/.
 */
public final class HttpGateway {

    public interface Op {
        /** Returns the "datas" of a successful answer (null: none); throws Fail for an error code. */
        Object handle(JSONObject request, Call call) throws Fail;
    }

    /** An answer with an error code (KeysContainer's KEY_NET_STATE_CODE_*) and its description. */
    public static final class Fail extends Exception {
        final int code;
        final Object datas;

        public Fail(int code, String desc) {
            this(code, desc, null);
        }

        public Fail(int code, String desc, Object datas) {
            super(desc);
            this.code = code;
            this.datas = datas;
        }
    }

    /** An answer whose keys stand beside errCode and errDesc (the search pages: pageInfo and datas). */
    public static final class TopLevel extends JSONObject {
    }

    /** The request being answered, for ops that need more than its JSON body. */
    public static final class Call {
        final HttpExchange exchange;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
        }

        /** An absolute URL of a file this gateway serves, on the host the app asked. */
        public String fileUrl(String name) {
            if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
            String host = exchange.getRequestHeaders().getFirst("Host");
            return "http://" + host + "/files/" + name;
        }
    }

    private static final String[] ROOTS = {"/web-gateway/rest/", "/xxb-web-gateway/rest/"};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Op> ops = new HashMap<>();
    private final Path files;

    HttpGateway(int port, Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The data folder's files/ that this gateway serves. */
    Path files() {
        return files;
    }

    public synchronized void op(String path, Op op) {
        ops.put(path, op);
    }

    void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            Path file = files.resolve(path.substring(7)).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                String type = file.toString().endsWith(".png") ? "image/png" : "application/octet-stream";
                reply(exchange, 200, type, Files.readAllBytes(file));
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        String name = null;
        for (String root : ROOTS) {
            if (path.startsWith(root)) name = path.substring(root.length());
        }
        Op op;
        synchronized (this) {
            op = name == null ? null : ops.get(name);
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (op == null) {
            StandinServer.log("http: no op for " + exchange.getRequestMethod() + " " + path);
            reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        JSONObject answer = new JSONObject(true);
        try {
            Object datas = op.handle(parse(body), new Call(exchange));
            answer.put("errCode", 100);
            answer.put("errDesc", "");
            if (datas instanceof TopLevel) answer.putAll((TopLevel) datas);
            else if (datas != null) answer.put("datas", datas);
        } catch (Fail fail) {
            answer.put("errCode", fail.code);
            answer.put("errDesc", fail.getMessage());
            if (fail.datas != null) answer.put("datas", fail.datas);
        }
        StandinServer.log("http " + name + " " + body + " -> " + answer.getIntValue("errCode"));
        reply(exchange, 200, "application/json;charset=UTF-8",
                JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON body, or a form (a=1&b=2) read into the same shape. */
    private static JSONObject parse(String body) throws IOException {
        String text = body.trim();
        if (text.isEmpty()) return new JSONObject();
        if (text.startsWith("{")) return JSON.parseObject(text);
        JSONObject form = new JSONObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
