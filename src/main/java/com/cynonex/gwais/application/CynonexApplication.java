/*
 * Sets up shared services and a TCP link to SERVER_IP:PORT for the app's main process, and keeps
 * the link alive with a heartbeat. Connect attempts run on a dedicated HandlerThread, triggered by
 * startConnectTCPServer. QueryTcp repeats on mHandler every HEART_TIME ms: it sends a heartbeat
 * through the account module or, once mHeartCount passes 2, closes and reopens the connection.
 * heartCountDown resets the counter, and mConnectState, which this class only reads, gates each
 * connect attempt.
 */
package com.cynonex.gwais.application;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.mobile.libstatistics.ReporterFacade;
import com.cynonex.xsocket.XsocketConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CynonexApplication extends MultiDexApplication {
    private static final String TAG = "CynonexApplication";
    public static final String SERVER_IP = "socket.server.example";
    private static final int PORT = 6030;
    private ModuleManager mModuleManager = null;
    private XsocketConnection mConnection = null;
    private Thread TCPConnectThread = null;
    private Handler mConnectHandler;
    public static Context sContext;
    public static AtomicBoolean isReconnect = new AtomicBoolean(false);
    public static AtomicBoolean isInValidToken = new AtomicBoolean(false);
    public static AtomicBoolean mConnectState = new AtomicBoolean(false);
    public HandlerThread mHandlerThread;
    public boolean showToast = false;
    /**
     * Counts heartbeat ticks since the last heartCountDown; it starts at 1, so the first tick
     * sends a heartbeat at 2.
     */
    public static int mHeartCount = 1;
    private static long HEART_TIME = 20000;
    public static Object lock = new Object();

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * initializes the class; QueryTcp is posted here.
     */
    public static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private boolean isStart;
    private QueryTcp mQueryTcp = new QueryTcp();
    public int from = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs in every process of the app; only the process named like the
        // package initializes modules and the connection.
        if (getPackageName().equals(getProcessName())) {
            Log.d(TAG, "init app " + getProcessName());
            sContext = getApplicationContext();
            mModuleManager = ModuleManager.getInstance(this);
            CynonexSharedPreferences.getInstance(this);
            ImageUtils.init(this);
            ReporterFacade.init(this);
            reConnect();
        }
    }

    /**
     * Reads /proc/<pid>/cmdline; if it cannot be read, the process name that the system gives.
     */
    public static String getProcessName() {
        BufferedReader mBufferedReader = null;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            mBufferedReader = new BufferedReader(new FileReader(file));
            // trim strips the NUL padding of cmdline. An empty file makes readLine return null,
            // and the resulting exception takes the fallback path.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return android.app.Application.getProcessName();
        } finally {
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void reConnect() {
        Log.d(TAG, "reConnect tcp");
        mHandlerThread = new HandlerThread("connection");
        mHandlerThread.start();
        // Messages to this handler run on the connection thread, which keeps connect work off the
        // main thread; the message content is ignored.
        mConnectHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                Log.d(TAG, "handle msg tcp");
                try {
                    if (mConnectState.get() != true) {
                        // An existing connection is closed and then reused rather than replaced;
                        // only setConnection2Null makes the next attempt build a new
                        // XsocketConnection.
                        if (mConnection != null) {
                            Log.d(TAG, "mConnection tcp close");
                            mConnection.closeConnection();
                        }

                        if (mConnection == null) {
                            mConnection = new XsocketConnection(SERVER_IP, PORT, getApplicationContext());
                        }

                        mConnection.connect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    /**
     * Requires reConnect to have run in onCreate of this process; otherwise mConnectHandler is
     * null.
     */
    public void startConnectTCPServer() {
        if (this.mConnectState.get() != true) {
            mConnectHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before anything else loads classes from them.
        MultiDex.install(base);
    }

    public void startHeartDown() {
        // isStart keeps a second call from starting another QueryTcp loop.
        if (!isStart) {
            mHandler.post(mQueryTcp);
            isStart = true;
        }
    }

    public void stopHeartDown() {
        isStart = false;
        mHandler.removeCallbacks(mQueryTcp);
    }

    class QueryTcp implements Runnable {

        @Override
        public void run() {
            heartCountUp();
            // more than two unanswered heartbeats: reconnect
            if (mHeartCount > 2) {
                // Trace: with no heartCountDown in between, ticks raise the count from 1 to 2,
                // which sends a heartbeat, and then to 3, which reconnects. The count then stays
                // above 2, so every later tick reconnects until heartCountDown resets it.
                Log.d(TAG, "tcp close query");
                disConnectTCPServer();
                startConnectTCPServer();
                mHandler.postDelayed(mQueryTcp, HEART_TIME);
            } else {
                ((IAccountModule) findModuleByMoudleFlag(1)).sendHeartPacket();
                // Both branches schedule the next tick, so the loop runs until stopHeartDown
                // removes it.
                mHandler.postDelayed(mQueryTcp, HEART_TIME);
            }
        }
    }

    public void heartCountUp() {
        mHeartCount++;
        Log.d(TAG, "heartCountUp:" + mHeartCount);
    }

    public void heartCountDown() {
        // Resetting to 0 allows two heartbeat ticks, at counts 1 and 2, before the next reconnect.
        mHeartCount = 0;
        Log.d(TAG, "heartCountDown:" + mHeartCount);
    }

    public void disConnectTCPServer() {
        Log.d(TAG, "tcp disConnectTCPServer");
        if (mConnection != null) {
            mConnection.closeConnection();
        }
    }

    public XsocketConnection getConnection() {
        // May return null before the first connect message or after setConnection2Null.
        Log.d(TAG, "connecto==null?" + (mConnection == null));
        return mConnection;
    }

    public void setConnection2Null() {
        mConnection = null;
    }

    public BaseModule findModuleByMoudleFlag(int moduleFlag) {
        return mModuleManager.findModuleByModuleFlag(moduleFlag);
    }

}
