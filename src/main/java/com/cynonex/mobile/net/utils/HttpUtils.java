/*
 * Wraps one shared AsyncHttpClient behind a lazily created singleton and offers GET, JSON POST and
 * per-context cancellation. GET goes straight to the client. POST first checks the network, then
 * serializes the request object to a JSON body through JsonPostRequestParams. Each request is
 * started with the passed Context, and cancelRequest later matches on that Context.
 */
package com.cynonex.mobile.net.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.IOException;

public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();
    private static volatile HttpUtils sInstance;

    private AsyncHttpClient mHttpClient = null;

    private HttpUtils() {
        mHttpClient = new AsyncHttpClient();
    }

    public static HttpUtils getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (sInstance == null) {
            synchronized (HttpUtils.class) {
                if (sInstance == null)
                    sInstance = new HttpUtils();
            }
        }
        return sInstance;
    }

    public void get(Context context, String url, Header[] headers, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mHttpClient.get(context, url, headers, params, responseHandler);
    }

    public void post(Context context, String url, String contentType, Object request, AsyncHttpResponseHandler responseHandler) {
        // With no network, the handler gets onFailure at once, with status 1 and a fixed message
        // as bytes in the platform charset, and no request is sent.
        if (!CheckNetworkUtil.isNetworkAvailable(context)) {
            responseHandler.onFailure(1, null, "目前没有网络哦".getBytes(), null);
            return;
        }

        JsonPostRequestParams jsonParams = new JsonPostRequestParams(request);

        HttpEntity httpEntity = null;
        try {
            httpEntity = jsonParams.getEntity(responseHandler);
        } catch (IOException e) {
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(0, null, null, e);
            } else {
                e.printStackTrace();
            }
        }
        mHttpClient.post(context, url, httpEntity, contentType, responseHandler);
    }


    /**
     * 根据上下文取消请求
     *
     * @param context                context
     * @param mayInterruptIfRunning  to allow or suppress interruption
     *                               of currently running request, can be problematic
     */
    public void cancelRequest(Context context, boolean mayInterruptIfRunning) {
        mHttpClient.cancelRequests(context, mayInterruptIfRunning);
    }
}
