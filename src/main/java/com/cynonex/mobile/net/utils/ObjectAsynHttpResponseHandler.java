/*
 * Turns raw loopj responses into typed results: the body is decoded as UTF-8, parsed with fastjson
 * into the subclass's type argument T, and handed to onResponseSuccess. Parse and decoding errors,
 * and every transport failure, go to onResponseFailure with a null object.
 */
package com.cynonex.mobile.net.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;

public abstract class ObjectAsynHttpResponseHandler<T> extends AsyncHttpResponseHandler {

    private static final String TAG = ObjectAsynHttpResponseHandler.class.getSimpleName();

    public abstract void onResponseSuccess(int statusCode, Header[] headers, T object);

    public abstract void onResponseFailure(int statusCode, Header[] headers, T object, Throwable throwable);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body still counts as success and reaches onResponseSuccess with a null object.
        if (responseBody != null) {
            try {
                String result = new String(responseBody, "UTF-8");
                Log.d(TAG, "onSuccess() text = " + result);
                // 用子类声明的泛型参数作为解析目标类型
                T object;
                try {
                    // The target class comes from the type argument of the direct superclass. The
                    // handler must therefore be a subclass such as new
                    // ObjectAsynHttpResponseHandler<User>() {...} with a plain class for T. A
                    // generic T such as List<User>, or a missing type argument, makes the casts
                    // throw.
                    object = (T) JSON.parseObject(result,
                            (Class)((ParameterizedType) getClass().getGenericSuperclass()).
                                    getActualTypeArguments()[0]);
                } catch (JSONException e) {
                    Log.e(TAG, "onSuccess() parse error", e);
                    onResponseFailure(statusCode, headers, null, e);
                    return;
                }
                onResponseSuccess(statusCode, headers, object);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                onResponseFailure(statusCode, headers, null, e);
            }
        } else {
            onResponseSuccess(statusCode, headers, null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onResponseFailure(statusCode, headers, null, error);
    }
}
