/*
 * Sends JSON bodies as POST requests through one shared AsyncHttpClient, and results come back on
 * the handler the caller passes in. Because the client is shared, stop cancels everything that is
 * in flight.
 */
package com.cynonex.gwais.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * HTTP 请求工具类：以 JSON 为请求体 POST
 * 客户端用默认设置：超时 10s（回调 onFailure，statusCode 为 0），连接失败每隔 1.5s 重试、最多 5 次（回调 onRetry），
 * 调用方在第 2 次重试时自行回调失败并 stop()
 */
public class AsyncHttpUtil {

    private static final String CONTENT_TYPE = "application/json";

    /**
     * There is one client for the whole app, so stop() cancels requests from every caller, not
     * only the caller that invoked it.
     */
    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    public static void post(String url, Context context, JSONObject params, AsyncHttpResponseHandler handler) {
        // params.toString() serializes the JSONObject, so a null params throws
        // NullPointerException before any request is sent.
        StringEntity entity = new StringEntity(params.toString(), ContentType.APPLICATION_JSON);
        sClient.post(context, url, entity, CONTENT_TYPE, handler);
    }

    /**
     * 取消所有请求
     */
    public static void stop() {
        // true lets the library interrupt requests that are already running, not just the queued
        // ones.
        sClient.cancelAllRequests(true);
    }
}
