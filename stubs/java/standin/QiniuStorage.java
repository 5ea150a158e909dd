package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stands in for Qiniu's cloud storage, an outside service (the radio's voice clips go there through the
 * Qiniu SDK that the app calls with its default configuration). The gateway's system/qnToken hands out
 * upload tokens signed with this storage's keys (token()). The SDK then asks https://uc.qbox.me/v2/query
 * (port 443, TLS with the certificate in stubs/data/uc.qbox.me.p12, which the phone trusts through
 * -Djavax.net.ssl.trustStore) for the bucket's upload hosts, and form-uploads the file (key, token, crc32,
 * file) to http://upload.qiniup.com/ (port 80); the bucket's files are downloaded from
 * http://resource.example/<key>. stubs/hosts maps the three names here (resource.example to 127.0.0.2). The
 * bucket starts with the data folder's files/radio/ (keys radio/<name>).
 */
final class QiniuStorage {

    static final String BUCKET = "radio", UP_HOST = "upload.qiniup.com", IO_HOST = "resource.example";
    private static final long TOKEN_SECONDS = 3600;

    private final String accessKey = "standin-ak";
    private final byte[] secretKey = new byte[20];
    private final Map<String, byte[]> bucket = new HashMap<>();
    private final HttpsServer uc;
    private final HttpServer up;
    private final ServerSocket io;

    QiniuStorage(Path files) throws IOException {
        new SecureRandom().nextBytes(secretKey);
        Path seeds = files.resolve("radio");
        if (Files.isDirectory(seeds)) {
            for (Path f : Files.newDirectoryStream(seeds)) bucket.put("radio/" + f.getFileName(), Files.readAllBytes(f));
        }
        final Path keyStore = files.getParent().resolve("uc.qbox.me.p12");
        uc = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        uc.setHttpsConfigurator(new HttpsConfigurator(lazyTls(keyStore)) {
            @Override
            public void configure(HttpsParameters params) {
            }
        });
        uc.createContext("/v2/query", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                query(exchange);
            }
        });
        up = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        up.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                upload(exchange);
            }
        });
        io = new ServerSocket(80, 50, InetAddress.getByName(IO_HOST));
        uc.start();
        up.start();
        Thread downloads = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!io.isClosed()) download();
            }
        }, "qiniu-io");
        downloads.setDaemon(true);
        downloads.start();
    }

    void stop() {
        uc.stop(0);
        up.stop(0);
        try {
            io.close();
        } catch (IOException ignored) {
        }
    }

    /** An upload token for the bucket: accessKey:sign:policy, valid for an hour. */
    synchronized String token() {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", BUCKET);
        policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        String encoded = b64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + sign(encoded) + ":" + encoded;
    }

    /** The stored file of that key, or null. */
    synchronized byte[] file(String key) {
        return bucket.get(key);
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** GET /v2/query?ak=&bucket=: where the bucket's uploads go and where its files are read. */
    private void query(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        if (!accessKey.equals(q.get("ak")) || !BUCKET.equals(q.get("bucket"))) {
            error(exchange, 631, "no such bucket");
            return;
        }
        JSONObject up = new JSONObject();
        for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) up.put(kind, hosts(UP_HOST));
        JSONObject io = new JSONObject();
        io.put("src", hosts(IO_HOST));
        JSONObject answer = new JSONObject(true);
        answer.put("ttl", 86400);
        answer.put("up", up);
        answer.put("io", io);
        reply(exchange, 200, answer);
    }

    private static JSONObject hosts(String host) {
        JSONObject hosts = new JSONObject();
        hosts.put("main", new String[]{host});
        return hosts;
    }

    /** POST / multipart form (key, token, crc32, file): stores the file under the key if the token allows it. */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            error(exchange, 400, "multipart/form-data expected");
            return;
        }
        Map<String, byte[]> form = multipart(readAll(exchange.getRequestBody()), type.substring(at + 9));
        String token = text(form.get("token")), key = text(form.get("key"));
        byte[] data = form.get("file");
        String[] parts = token == null ? new String[0] : token.split(":");
        JSONObject policy = null;
        if (parts.length == 3 && accessKey.equals(parts[0]) && sign(parts[2]).equals(parts[1])) {
            policy = JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        }
        // Only a scope equal to the bucket name passes here. Qiniu also accepts a scope of the
        // form bucket:key, which limits the upload to that key; this stub answers such a token
        // with 401.
        if (policy == null || !BUCKET.equals(policy.getString("scope"))) {
            error(exchange, 401, "bad token");
        } else if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            error(exchange, 401, "expired token");
        } else if (data == null || data.length == 0 || key == null) {
            error(exchange, 400, "file or key missing");
        } else if (form.get("crc32") != null && !text(form.get("crc32")).equals(Long.toString(crc32(data)))) {
            error(exchange, 406, "crc32 not match");
        } else {
            synchronized (this) {
                bucket.put(key, data);
            }
            StandinServer.log("qiniu: stored " + key + " (" + data.length + " bytes)");
            JSONObject answer = new JSONObject(true);
            answer.put("hash", etag(data));
            answer.put("key", key);
            reply(exchange, 200, answer);
        }
    }

    /**
     * GET http://resource.example/<key>: a stored file, one request a connection. The key is the request target as
     * sent, less its first "/": a key that is a file's path makes a target "//folder/clip.mp3", which the JDK's
     * HttpServer refuses or reads as an authority, so this address has a plain socket of its own.
     */
    private void download() {
        try (Socket client = io.accept()) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) head.append((char) c);
            String[] request = head.toString().split(" ");
            byte[] data = request.length > 1 && "GET".equals(request[0]) ? file(request[1].substring(1).split("\\?")[0]) : null;
            OutputStream out = client.getOutputStream();
            // Every file is sent as audio/mpeg, and only GET finds a file; any other method, HEAD
            // included, gets 404. Qiniu's download host sends the MIME type stored with the file
            // and answers HEAD.
            out.write(("HTTP/1.1 " + (data == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: audio/mpeg\r\nContent-Length: "
                    + (data == null ? 0 : data.length) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (data != null) out.write(data);
        } catch (IOException e) {
            if (!io.isClosed()) StandinServer.log("qiniu: download failed: " + e);
        }
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary;
        for (int start = all.indexOf(mark); start >= 0; ) {
            int next = all.indexOf("\r\n" + mark, start + mark.length());
            if (next < 0) break;
            String part = all.substring(start + mark.length() + 2, next);
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name >= 0 && name < head) {
                form.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next + 2;
        }
        return form;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** Qiniu's hash of a file up to 4 MB: 0x16 and the SHA-1 of its bytes, URL-safe base64. */
    private static String etag(byte[] data) {
        // This single-block form is used at any size here. For a file over 4 MB, Qiniu's hash
        // starts with 0x96 and covers the SHA-1 digests of the file's 4 MB blocks, so a larger
        // upload gets a hash that Qiniu would not give.
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] tag = new byte[21];
            tag[0] = 0x16;
            System.arraycopy(sha1, 0, tag, 1, 20);
            return b64(tag);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JSONObject answer = new JSONObject();
        answer.put("error", message);
        reply(exchange, status, answer);
    }

    private static void reply(HttpExchange exchange, int status, JSONObject answer) throws IOException {
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * A TLS context made at the first connection, with the providers the JVM has by then: under
     * Robolectric Conscrypt comes first, and the JDK's own TLS cannot start after that.
     */
    private static SSLContext lazyTls(final Path keyStore) {
        SSLContextSpi spi = new SSLContextSpi() {
            private SSLContext real;

            private synchronized SSLContext real() {
                if (real == null) {
                    try {
                        char[] password = "standin".toCharArray();
                        KeyStore ks = KeyStore.getInstance("PKCS12");
                        try (InputStream in = Files.newInputStream(keyStore)) {
                            ks.load(in, password);
                        }
                        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                        kmf.init(ks, password);
                        real = SSLContext.getInstance("TLS");
                        real.init(kmf.getKeyManagers(), null, null);
                    } catch (Exception e) {
                        throw new IllegalStateException("qiniu: no TLS context from " + keyStore, e);
                    }
                }
                return real;
            }

            @Override
            protected void engineInit(javax.net.ssl.KeyManager[] km, javax.net.ssl.TrustManager[] tm, SecureRandom random) {
            }

            @Override
            protected SSLSocketFactory engineGetSocketFactory() {
                return real().getSocketFactory();
            }

            @Override
            protected SSLServerSocketFactory engineGetServerSocketFactory() {
                return real().getServerSocketFactory();
            }

            @Override
            protected SSLEngine engineCreateSSLEngine() {
                return real().createSSLEngine();
            }

            @Override
            protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return real().createSSLEngine(host, port);
            }

            @Override
            protected SSLSessionContext engineGetServerSessionContext() {
                return real().getServerSessionContext();
            }

            @Override
            protected SSLSessionContext engineGetClientSessionContext() {
                return real().getClientSessionContext();
            }
        };
        return new SSLContext(spi, null, "TLS") {
        };
    }
}
