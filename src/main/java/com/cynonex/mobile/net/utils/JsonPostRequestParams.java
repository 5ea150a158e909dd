/*
 * Turns any object into a JSON request body with fastjson, ignoring the key-value pairs that
 * RequestParams normally holds.
 */
package com.cynonex.mobile.net.utils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;

public class JsonPostRequestParams extends RequestParams {

    private static final String TAG = JsonPostRequestParams.class.getSimpleName();

    private Object mObject;

    public JsonPostRequestParams(Object object) {
        mObject = object;
    }

    @Override
    public HttpEntity getEntity(ResponseHandlerInterface progressHandler) throws IOException {
        // The progress handler is not used. The body is the JSON text, for example {"id":7} for a
        // map of id to 7, encoded in the inherited contentEncoding.
        return new StringEntity(toString(), contentEncoding);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(mObject);
    }
}
