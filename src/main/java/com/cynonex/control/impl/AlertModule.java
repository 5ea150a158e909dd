/*
 * Manages reminder alerts stored on an HTTP gateway. addAlert, requestAlerts, updateAlert and
 * deleteAlert each post a start code, send a JSON body carrying the stored user token, and later
 * post a success or fail code. Those codes go out through BaseModule's sendNotifyMessage and come
 * back in handleNotifyMessage, the only place where listeners are called. requestAlerts parses the
 * returned list into mAlertList, and getAlertList hands that list out as a copy. Add and update
 * chain a requestAlerts after success so the cache follows the server. A change notice from the
 * robot also ends in requestAlerts through the same message path.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.Alert;
import com.cynonex.control.controller.IAlertModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alert消息模块
 *
 */
public class AlertModule extends BaseModule implements IAlertModule {

    private static final String TAG = "AlertModule";


    /**
     * Codes posted through sendNotifyMessage and switched on in handleNotifyMessage, three per
     * operation (start, success, fail). The values must stay distinct, or one listener would
     * receive another operation's callback.
     */
    private static final int NOTIFY_FLAG_REQUEST_ALERTS_START = 1;
    private static final int NOTIFY_FLAG_REQUEST_ALERTS_SUCCESS = 2;
    private static final int NOTIFY_FLAG_REQUEST_ALERTS_FAIL = 3;

    private static final int NOTIFY_FLAY_ADD_ALERT_START = 4;
    private static final int NOTIFY_FLAY_ADD_ALERT_SUCCESS = 5;
    private static final int NOTIFY_FLAY_ADD_ALERT_FAIL = 6;

    private static final int NOTIFY_FLAY_DELETE_ALERT_START = 7;
    private static final int NOTIFY_FLAY_DELETE_ALERT_SUCCESS = 8;
    private static final int NOTIFY_FLAY_DELETE_ALERT_FAIL = 9;

    private static final int NOTIFY_FLAY_UPDATE_ALERT_START = 10;
    private static final int NOTIFY_FLAY_UPDATE_ALERT_SUCCESS = 11;
    private static final int NOTIFY_FLAY_UPDATE_ALERT_FAIL = 12;

    /**
     * Carries no payload. Its only effect is to start a fresh requestAlerts from inside
     * handleNotifyMessage.
     */
    private static final int NOTIFY_TCP_ALERTLIST_CHANGE = 13;


    /**
     * Cache of the last successful query. getAlertsFromResult replaces it wholesale and nothing
     * else writes it, so add, update and delete only show up here after a later requestAlerts.
     */
    private ArrayList<Alert> mAlertList = null;

    /**
     * One listener per operation. A setter replaces the previous listener, and a null listener
     * makes that operation's callbacks silently dropped.
     */
    private IAlertModule.OnAddAlertListener mOnAddAlertListener = null;
    private IAlertModule.OnUpdateAlertListener mOnUpdateAlertListener = null;
    private IAlertModule.OnDeleteAlertListener mDeleteAlertListener = null;
    private IAlertModule.OnRequestAlertsListener mOnRequestAlertsListener = null;


    public AlertModule(Context context) {
        super(context);
        mAlertList = new ArrayList<Alert>();
    }

    @Override
    protected void handleNotifyMessage(Message msg) {
        switch (msg.what) {
            case NOTIFY_FLAG_REQUEST_ALERTS_START:
                if (mOnRequestAlertsListener != null) {
                    mOnRequestAlertsListener.onRequestAlertStart();
                }
                break;
            case NOTIFY_FLAG_REQUEST_ALERTS_SUCCESS:
                if (mOnRequestAlertsListener != null) {
                    // The parsed list travels in msg.obj but is not passed on. The listener reads
                    // it through getAlertList, which is already current because
                    // getAlertsFromResult updated mAlertList before this message was posted.
                    mOnRequestAlertsListener.onRequestAlertSuccess();
                }

                break;
            case NOTIFY_FLAG_REQUEST_ALERTS_FAIL:
                if (mOnRequestAlertsListener != null) {
                    mOnRequestAlertsListener.onRequestAlertFail((String) msg.obj, msg.arg1);
                }
                break;

            case NOTIFY_FLAY_ADD_ALERT_START:
                if (mOnAddAlertListener != null) {
                    mOnAddAlertListener.onAddAlertStart();
                }
                break;
            case NOTIFY_FLAY_ADD_ALERT_SUCCESS:
                if (mOnAddAlertListener != null) {
                    mOnAddAlertListener.onAddAlertSuccess();
                }
                break;
            case NOTIFY_FLAY_ADD_ALERT_FAIL:
                if (mOnAddAlertListener != null) {
                    mOnAddAlertListener.onAddAlertFail((String) msg.obj, msg.arg1);
                }
                break;
            case NOTIFY_FLAY_DELETE_ALERT_START:
                if (mDeleteAlertListener != null) {
                    mDeleteAlertListener.onDeleteAlertStart();
                }
                break;
            case NOTIFY_FLAY_DELETE_ALERT_SUCCESS:
                if (mDeleteAlertListener != null) {
                    mDeleteAlertListener.onDeleteAlertSuccess();
                }
                break;
            case NOTIFY_FLAY_DELETE_ALERT_FAIL:
                if (mDeleteAlertListener != null) {
                    mDeleteAlertListener.onDeleteAlertFail((String) msg.obj, msg.arg1);
                }
                break;
            case NOTIFY_FLAY_UPDATE_ALERT_START:
                if (mOnUpdateAlertListener != null) {
                    mOnUpdateAlertListener.onUpdateAlertStart();
                }
                break;
            case NOTIFY_FLAY_UPDATE_ALERT_SUCCESS:
                if (mOnUpdateAlertListener != null) {
                    mOnUpdateAlertListener.onUpdateAlertSuccess();
                }
                break;
            case NOTIFY_FLAY_UPDATE_ALERT_FAIL:
                if (mOnUpdateAlertListener != null) {
                    mOnUpdateAlertListener.onUpdateAlertFail((String) msg.obj, msg.arg1);
                }
                break;

            case NOTIFY_TCP_ALERTLIST_CHANGE:
                // requestAlerts posts its own start code, so a robot-side change shows up to the
                // request listener as a normal start followed by success or fail.
                requestAlerts();
                break;

        }
    }

    @Override
    public ArrayList<Alert> getAlertList() {
        // Copying keeps callers from adding or removing entries in the cache. The Alert objects
        // themselves are shared, not copied.
        ArrayList<Alert> values = new ArrayList<Alert>();
        values.addAll(mAlertList);
        return values;
    }

    @Override
    public void addAlert(Alert alert) {
        try {
            // Posted before the body is built. If building the body throws a JSONException, the
            // exception is only printed, so the listener gets a start with no success or fail
            // after it.
            sendNotifyMessage(NOTIFY_FLAY_ADD_ALERT_START);

            // The token is read again on every call, so a token stored later is used without
            // recreating the module.
            String userToken = CynonexSharedPreferences.getString("token", "account");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userToken);
            jsonObject.put("remindTime", alert.getRemindTime());
            jsonObject.put("content", alert.getContent());


            String url = "http://app-gateway.example:8181/xxb-web-gateway/rest/remind/create";

            AsyncHttpUtil.post(url, mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    Log.d(TAG, "success statusCode:" + statusCode + "data:"
                            + new String(response));

                    String jsonData = new String(response);
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        int error = object.getInt("errCode");// 错误码.100表示正确
                        String errDesc = object.getString("errDesc");// 错误内容

                        Message message = new Message();
                        // Success is reported first and then requestAlerts runs. An add listener
                        // and a request listener therefore see add success, then request start,
                        // then request success or fail.
                        if (error == 100) {
                            message.what = NOTIFY_FLAY_ADD_ALERT_SUCCESS;
                            sendNotifyMessage(message);

                            requestAlerts();
                        } else {
                            message.what = NOTIFY_FLAY_ADD_ALERT_FAIL;
                            message.arg1 = error;
                            message.obj = errDesc;
                            sendNotifyMessage(message);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks errCode or errDesc, is only
                        // printed. No fail code is posted, so the listener is left after its start
                        // callback.
                        e.printStackTrace();

                    }

                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);

                    // On the second retry this forces the handler's failure path with status 0, so
                    // the no-network or timeout branch in onFailure reports it. It then calls
                    // AsyncHttpUtil.stop.
                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                    // Status 0 means no HTTP response arrived. The message then depends on whether
                    // CheckNetworkUtil sees a network: with none, it is the no-network text,
                    // otherwise the request_timeout string resource.
                    if (statusCode == 0) {
                        Message message = new Message();
                        message.what = NOTIFY_FLAY_ADD_ALERT_FAIL;
                        message.arg1 = 0;

                        if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                            message.obj = "目前没有网络哦";
                        else
                            message.obj = mContext.getResources().getString(R.string.request_timeout);

                        sendNotifyMessage(message);
                    } else {
                        // A real HTTP status, for example 500, is passed with the add fail code to
                        // BaseModule's sendHttpErrorMessage to build the fail message.
                        sendHttpErrorMessage(NOTIFY_FLAY_ADD_ALERT_FAIL, statusCode);
                    }

                }
            });

        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    @Override
    public void setOnAddAlertListener(IAlertModule.OnAddAlertListener onAddAlertListener) {
        this.mOnAddAlertListener = onAddAlertListener;
    }

    @Override
    public void requestAlerts() {

        try {
            sendNotifyMessage(NOTIFY_FLAG_REQUEST_ALERTS_START);

            String userToken = CynonexSharedPreferences.getString("token", "account");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userToken);
            String url = "http://app-gateway.example:8181/xxb-web-gateway/rest/remind/query";

            AsyncHttpUtil.post(url, mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    Log.d(TAG, "success statusCode:" + statusCode + "data:"
                            + new String(response));

                    String jsonData = new String(response);
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        int error = object.getInt("errCode");// 错误码.100表示正确
                        String errDesc = object.getString("errDesc");// 错误内容

                        Message message = new Message();
                        // If "datas" is missing or is not an array, getJSONArray throws into the
                        // catch below. The cache then stays unchanged and no success or fail code
                        // is posted.
                        if (error == 100) {// 列表
                            message.what = NOTIFY_FLAG_REQUEST_ALERTS_SUCCESS;
                            JSONArray array = object.getJSONArray("datas");
                            message.obj = getAlertsFromResult(array);
                            sendNotifyMessage(message);
                        } else {
                            message.what = NOTIFY_FLAG_REQUEST_ALERTS_FAIL;
                            message.arg1 = error;
                            message.obj = errDesc;
                            sendNotifyMessage(message);
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();

                    }

                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);

                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                    if (statusCode == 0) {
                        Message message = new Message();
                        message.what = NOTIFY_FLAG_REQUEST_ALERTS_FAIL;
                        message.arg1 = 0;
                        if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                            message.obj = "目前没有网络哦";
                        else
                            message.obj = mContext.getResources().getString(R.string.request_timeout);

                        sendNotifyMessage(message);
                    } else {
                        sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_ALERTS_FAIL, statusCode);
                    }

                }
            });

        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    /**
     * Each entry is parsed on its own, so one bad entry is skipped while the rest are kept. For
     * example, three entries with a malformed middle one give two alerts. The cache is cleared and
     * refilled from the result, so an empty array empties mAlertList.
     */
    private ArrayList<Alert> getAlertsFromResult(JSONArray array) {
        ArrayList<Alert> values = new ArrayList<Alert>();
        for (int i = 0; i < array.length(); ++i) {
            try {
                values.add(new Alert(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mAlertList.clear();
        mAlertList.addAll(values);

        return values;
    }

    @Override
    public void setOnRequestAlertsListener(IAlertModule.OnRequestAlertsListener onRequestAlertsListener) {
        this.mOnRequestAlertsListener = onRequestAlertsListener;
    }

    @Override
    public void updateAlert(Alert alert) {

        try {
            sendNotifyMessage(NOTIFY_FLAY_UPDATE_ALERT_START);

            String userToken = CynonexSharedPreferences.getString("token", "account");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userToken);
            jsonObject.put("remindId", alert.getId());
            jsonObject.put("remindTime", alert.getRemindTime());
            jsonObject.put("content", alert.getContent());


            String url = "http://app-gateway.example:8181/xxb-web-gateway/rest/remind/modify";

            AsyncHttpUtil.post(url, mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    Log.d(TAG, "success statusCode:" + statusCode + "data:"
                            + new String(response));

                    String jsonData = new String(response);
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        int error = object.getInt("errCode");// 错误码.100表示正确
                        String errDesc = object.getString("errDesc");// 错误内容

                        Message message = new Message();
                        if (error == 100) {
                            message.what = NOTIFY_FLAY_UPDATE_ALERT_SUCCESS;
                            sendNotifyMessage(message);

                            // The refresh after success is what brings the edited reminder into
                            // mAlertList; without it getAlertList would keep returning the old
                            // values.
                            requestAlerts();
                        } else {
                            message.what = NOTIFY_FLAY_UPDATE_ALERT_FAIL;
                            message.arg1 = error;
                            message.obj = errDesc;
                            sendNotifyMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);

                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                    if (statusCode == 0) {
                        Message message = new Message();
                        message.what = NOTIFY_FLAY_UPDATE_ALERT_FAIL;
                        message.arg1 = 0;

                        if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                            message.obj = "目前没有网络哦";
                        else
                            message.obj = mContext.getResources().getString(R.string.request_timeout);

                        sendNotifyMessage(message);
                    } else {
                        sendHttpErrorMessage(NOTIFY_FLAY_UPDATE_ALERT_FAIL, statusCode);
                    }

                }
            });

        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    @Override
    public void setOnUpdateAlertListener(IAlertModule.OnUpdateAlertListener onUpdateAlertListener) {
        this.mOnUpdateAlertListener = onUpdateAlertListener;
    }

    @Override
    public void deleteAlert(ArrayList<Alert> alerts) {

        try {
            sendNotifyMessage(NOTIFY_FLAY_DELETE_ALERT_START);

            String userToken = CynonexSharedPreferences.getString("token", "account");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userToken);
            JSONArray array = new JSONArray();
            for (Alert alert : alerts) {
                array.put(alert.getId());
            }
            jsonObject.put("remindIds", array);

            String url = "http://app-gateway.example:8181/xxb-web-gateway/rest/remind/delete";

            AsyncHttpUtil.post(url, mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    Log.d(TAG, "success statusCode:" + statusCode + "data:"
                            + new String(response));

                    String jsonData = new String(response);
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        int error = object.getInt("errCode");// 错误码.100表示正确
                        String errDesc = object.getString("errDesc");// 错误内容

                        Message message = new Message();
                        // Unlike add and update, success does not call requestAlerts. The cached
                        // list keeps the deleted alerts until the next query, whether started by a
                        // caller or by a robot change notice.
                        if (error == 100) {
                            message.what = NOTIFY_FLAY_DELETE_ALERT_SUCCESS;
                            sendNotifyMessage(message);
                        } else {
                            message.what = NOTIFY_FLAY_DELETE_ALERT_FAIL;
                            message.arg1 = error;
                            message.obj = errDesc;
                            sendNotifyMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);

                    // Same retry cap as the other requests: the second retry is turned into a
                    // status-0 failure, and the request is stopped.
                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                    if (statusCode == 0) {
                        Message message = new Message();
                        message.what = NOTIFY_FLAY_DELETE_ALERT_FAIL;
                        message.arg1 = 0;

                        if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                            message.obj = "目前没有网络哦";
                        else
                            message.obj = mContext.getResources().getString(R.string.request_timeout);

                        sendNotifyMessage(message);
                    } else {
                        sendHttpErrorMessage(NOTIFY_FLAY_DELETE_ALERT_FAIL, statusCode);
                    }

                }
            });

        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    @Override
    public void setOnDeleteAlertListener(IAlertModule.OnDeleteAlertListener onDeleteAlertListener) {
        this.mDeleteAlertListener = onDeleteAlertListener;
    }

    @Override
    public int getModuleName() {
        return 3;
    }

    @Override
    public void notifyAlertListChangeFromRobot() {
        sendNotifyMessage(NOTIFY_TCP_ALERTLIST_CHANGE);
    }


}
