/*
 * Passes each analytics call to the static MobclickAgent of the UMeng SDK, using one SDK method
 * per callback. The constructor configures and starts the agent, so the SDK is started as soon as
 * the object is created. Because the agent is static, every instance reports through the same
 * shared state.
 */
package com.cynonex.mobile.libstatistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class UMengReporter implements IReporter {

    private static final String TAG = "UMengReporter";

    /**
     * Constructor
     *
     * @param applicationContext 上下文
     * @param appkey             UMeng appkey
     * @param channelID          渠道
     * @param encrypt            传给 UMAnalyticsConfig 的开关
     * @param isLog              传给 setCheckDevice 的开关
     */
    public UMengReporter(Context applicationContext, String appkey, String channelID, boolean encrypt, boolean isLog) {
        // The config uses the normal scenario type and carries the encrypt flag into
        // startWithConfigure.
        MobclickAgent.UMAnalyticsConfig umAnalyticsConfig =
                new MobclickAgent.UMAnalyticsConfig(applicationContext, appkey, channelID, MobclickAgent.EScenarioType.E_UM_NORMAL, encrypt);

        // Debug mode is always off, whatever isLog is. isLog only reaches setCheckDevice.
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCheckDevice(isLog);
        MobclickAgent.startWithConfigure(umAnalyticsConfig);
    }


    @Override
    public void onResumeActivity(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPauseActivity(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }

    @Override
    public void onError(Context context, String name) {
        MobclickAgent.reportError(context, name);
    }

    @Override
    public void onError(Context context, Throwable throwable) {
        MobclickAgent.reportError(context, throwable);
    }

    @Override
    public void onEvent(Context context, String eventID, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventID, map);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
