/*
 * Gives the app one static entry point for analytics, backed by a single IReporter chosen in init.
 * init reads the app key and channel from the application's manifest meta-data and starts the
 * UMeng backend, which then receives every later call. init must run before any other method here,
 * because each of them dereferences sReporter, which stays null until init runs.
 */
package com.cynonex.mobile.libstatistics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Map;

/**
 * 统计分析API
 */

public class ReporterFacade {

    private static final String TAG = ReporterFacade.class.getSimpleName();

    /**
     * Meta-data keys that init looks up in the application's manifest entries.
     */
    private static final String APPKEY = "UMENG_APPKEY";
    private static final String CHANNEL = "UMENG_CHANNEL";

    private ReporterFacade() {
    }

    static private IReporter sReporter;

    /**
     * 初始化的统计框架
     *
     * @param context 上下文
     */
    public static final void init(Context context) {

        // Set first so that, if the package lookup below throws NameNotFoundException, later calls
        // go to an empty Reporter and do nothing instead of failing.
        sReporter = new Reporter();

        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            // GET_META_DATA is needed so that applicationInfo.metaData is filled in from the
            // manifest.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;

            String appkey = metaData.getString(APPKEY);
            String channel = metaData.getString(CHANNEL);

            UMengReporter reporter = new UMengReporter(context, appkey, channel, true, true);
            // add 到委托类中去处理
            Reporter newReporter = new Reporter();
            newReporter.add(reporter);

            // The UMeng reporter replaces the empty one and receives every facade call directly.
            sReporter = reporter;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入app时调用，在需要精确统计用户时长的Activity调用
     *
     * @param context Activity上下文对象
     */
    public static final void onResumeActivity(Context context) {
        sReporter.onResumeActivity(context);
    }

    /**
     * 退出app时调用，在需要精确统计用户时长的Activity调用
     *
     * @param context Activity上下文对象
     */
    public static final void onPauseActivity(Context context) {
        sReporter.onPauseActivity(context);
    }

    /**
     * 统计点击的次数
     *
     * @param context 上下文，建议使用Activity
     * @param eventID 行为ID
     */
    public static final void onEvent(Context context, String eventID) {
        sReporter.onEvent(context, eventID);
    }

    /**
     * 统计点击的行为在各属性上的分布
     *
     * @param context 上下文，建议使用Activity
     * @param eventID 行为ID
     * @param map     点击事件对应的属性，key和value都为String类型，当为空时使用{@link #onEvent(Context, String)}
     */
    public static final void onEvent(Context context, String eventID, Map<String, String> map) {
        sReporter.onEvent(context, eventID, map);
    }

    /**
     * 记录错误
     *
     * @param context 上下文，建议使用Activity
     * @param name    产生的错误
     */
    public static final void onError(Context context, String name) {
        sReporter.onError(context, name);
    }

    /**
     * 记录错误
     *
     * @param context   上下文，建议使用Activity
     * @param throwable 产生的错误
     */
    public static final void onError(Context context, Throwable throwable) {
        sReporter.onError(context, throwable);
    }

}
