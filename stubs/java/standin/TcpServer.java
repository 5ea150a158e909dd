/*
 * Accepts framed, ciphered connections and hands each decoded frame's code to the handler
 * registered for it, but binds only the loopback address, so only programs on the same machine can
 * connect, unlike the cloud server it stands in for, which apps reach over the network.
 */
package standin;

import com.cynonex.gwais.util.SocketUtil;
import com.cynonex.xsocket.Message;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stands in for the robot cloud's TCP server (socket.server.example:6030): the app's frames
 * (com.cynonex.xsocket.Message) under its chained byte cipher (SocketUtil, the default key both ways).
 * Each connection is read on its own thread; each received code goes to the area that registered it.
 */
public final class TcpServer {

    public interface Handler {
        void handle(Session session, byte[] body) throws Exception;
    }

    /** Pause after each frame so that two frames never reach the app in one read. */
    private static final long FRAME_GAP_MS = 60;

    private final ServerSocket serverSocket;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Set<Session> sessions = new CopyOnWriteArraySet<>();
    private volatile boolean running = true;

    TcpServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "standin-tcp-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public synchronized void on(int code, Handler handler) {
        handlers.put(code, handler);
    }

    /** The connection on which that account is logged in now, or null. */
    public Session sessionOf(String username) {
        for (Session s : sessions) {
            if (username.equals(s.username)) return s;
        }
        return null;
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Session session = new Session(serverSocket.accept());
                sessions.add(session);
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        session.readLoop();
                    }
                }, "standin-tcp-" + session.socket.getPort());
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (running) StandinServer.log("tcp accept: " + e);
            }
        }
    }

    void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) s.close();
    }

    public final class Session {
        final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;
        /** The account logged in on this connection (after a good 101), or null. */
        public volatile String username;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            socket.setTcpNoDelay(true);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
        }

        private void readLoop() {
            try {
                while (true) {
                    byte[] head = new byte[4];
                    in.readFully(head);
                    int length = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
                    if (length < Message.HEADER_LENGTH) throw new IOException("bad frame length " + length);
                    byte[] frame = new byte[length];
                    System.arraycopy(head, 0, frame, 0, 4);
                    in.readFully(frame, 4, length - 4);
                    Message message = Message.parse(SocketUtil.decode(frame, SocketUtil.copyDefaultKey()));
                    if (message == null) throw new IOException("bad frame");
                    dispatch(message);
                }
            } catch (EOFException | SocketException e) {
                // the app closed the connection
            } catch (IOException e) {
                StandinServer.log("tcp: " + e);
            } finally {
                close();
            }
        }

        private void dispatch(Message message) {
            int code = message.getCode();
            Handler handler;
            synchronized (TcpServer.this) {
                handler = handlers.get(code);
            }
            if (code != 103) StandinServer.log("tcp <- " + code + (username == null ? "" : " (" + username + ")"));
            if (handler == null) {
                StandinServer.log("tcp: no handler for code " + code);
                return;
            }
            try {
                handler.handle(this, message.getBody());
            } catch (Exception e) {
                StandinServer.log("tcp " + code + " failed: " + e);
                e.printStackTrace();
            }
        }

        public synchronized void send(int code, byte[] body) {
            Message message = Message.createMessage((byte) 2, (short) code);
            message.setBody(body);
            try {
                out.write(SocketUtil.encode(message.toByteBuffer().array(), SocketUtil.copyDefaultKey()));
                out.flush();
                if (code != 106) StandinServer.log("tcp -> " + code + (username == null ? "" : " (" + username + ")"));
                Thread.sleep(FRAME_GAP_MS);
            } catch (IOException e) {
                StandinServer.log("tcp send " + code + ": " + e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
