package com.broadcom.cooee;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.Charset;

/**
 * STAND-IN for Broadcom's Cooee Wi-Fi smart-config sender (a native library that broadcasts the
 * Wi-Fi name and password to a robot on the LAN). Not served by any package registry.
 * Here each send() hands the settings to the stand-in robot as one UDP datagram to
 * 127.0.0.1:{@link #PORT}, then waits the packet interval. Payload, UTF-8 text, one value a line:
 * "COOEE", ssid, password, ip (decimal int as given).
 */
public class Cooee {

    private static final String TAG = "Cooee";
    public static final int PORT = 6031;
    private static volatile int sPacketInterval = 0;

    public static void SetPacketInterval(int interval) {
        sPacketInterval = interval;
    }

    public static void send(String ssid, String password, int ip) {
        byte[] data = ("COOEE\n" + ssid + "\n" + password + "\n" + ip).getBytes(Charset.forName("UTF-8"));
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), PORT));
        } catch (IOException e) {
            Log.e(TAG, "send failed: " + e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        try {
            Thread.sleep(sPacketInterval);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
