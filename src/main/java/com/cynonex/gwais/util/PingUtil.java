/*
 * Checks whether the TCP server answers by opening a socket to CynonexApplication.SERVER_IP on
 * port 6030 with a 3000 ms connect timeout and closing it again. The call blocks, so it must run
 * off the Android main thread.
 */
package com.cynonex.gwais.util;

import android.util.Log;

import com.cynonex.gwais.application.CynonexApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 检测 TCP 服务器是否可达：尝试连接服务器的 TCP 端口（不用 ICMP ping）
 */
public class PingUtil {

    private static final String TAG = "PingUtil";
    private static final int SERVER_PORT = 6030;
    private static final int TIMEOUT = 3000;

    public static boolean pingSocketServer() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(CynonexApplication.SERVER_IP, SERVER_PORT), TIMEOUT);
            // A successful connect is enough to return true; no data is sent.
            return true;
        } catch (IOException e) {
            Log.d(TAG, "socket server not accessible: " + e.getMessage());
            return false;
        } finally {
            try {
                // The socket is closed on every path, including the successful one.
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
