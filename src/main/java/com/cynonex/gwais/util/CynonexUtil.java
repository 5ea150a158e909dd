/*
 * Handles failed server responses in one place; code 212 drives a logout path that clears the
 * stored token, tears down the TCP link, closes screens and opens the login page.
 */
package com.cynonex.gwais.util;

import android.content.Context;
import android.content.Intent;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.vo.Response;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求结果的公共处理
 */
public class CynonexUtil {

    /**
     * 处理请求失败的返回：没有返回时提示默认失败，212 token失效重新登录，其他提示服务器描述
     */
    public static void onHandleFailResult(Context context, Response response) {
        if (response == null) {
            ToastUtils.showCustom(context, R.string.cynonex_default_request_fail, false);
        } else if (response.code == 212) {
            onTokenExpired(context);
        } else {
            // Shows the server's desc text exactly as it was received.
            ToastUtils.showCustom(context, response.desc, false);
        }
    }

    /**
     * token失效：清除token，断开tcp，关闭界面，回到登录页面
     */
    public static void onTokenExpired(Context context) {
        CynonexApplication application = (CynonexApplication) context.getApplicationContext();
        // Drops the "token" key from the "account" preferences file, so no stale token survives
        // the logout.
        CynonexSharedPreferences.remove("token", "account");
        // 不自动重连
        CynonexApplication.isReconnect.set(true);
        // The heartbeat and the connection are stopped first and the state flag is cleared
        // afterwards, so code that reads mConnectState sees a disconnected link.
        application.stopHeartDown();
        application.disConnectTCPServer();
        CynonexApplication.mConnectState.set(false);
        // Posts the plain string "finish" on the default EventBus, so subscribers that take a
        // String can close their screens.
        EventBus.getDefault().post("finish");
        ToastUtils.showCustom(application, R.string.login_again, false);
        Intent intent = new Intent(application, CynonexLoginActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
