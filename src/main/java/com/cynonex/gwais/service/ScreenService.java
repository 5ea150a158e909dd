/*
 * Started service that listens for the screen turning on. On each screen-on broadcast it checks
 * two shared flags and asks the application to reconnect its TCP connection if it is down and the
 * main page wants reconnection. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it only works while the service is alive.
 */
package com.cynonex.gwais.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.cynonex.gwais.activity.MainPageActivity;
import com.cynonex.gwais.application.CynonexApplication;

/**
 * 监听亮屏，主界面在而tcp连接已断开时重新连接服务器
 */
public class ScreenService extends Service {

    private static final String TAG = "ScreenService";

    /**
     * Any broadcast with another action is ignored.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                Log.d(TAG, "screen on, connected:" + CynonexApplication.mConnectState.get());
                // Both flags are read through get() at broadcast time; the connection is restarted
                // only when it is down and the main page flag asks for it.
                if (!CynonexApplication.mConnectState.get() && MainPageActivity.isNeedReconn.get()) {
                    ((CynonexApplication) getApplicationContext()).startConnectTCPServer();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-on broadcasts are only delivered to receivers registered at runtime, not to ones
        // declared in the manifest.
        registerReceiver(mScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; skipping it would leak the receiver.
        unregisterReceiver(mScreenReceiver);
        super.onDestroy();
    }
}
