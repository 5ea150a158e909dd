/*
 * Sends four kinds of token-authenticated JSON POST requests to a gateway (send a message to a
 * partner, fetch a partner's info, unbind a partner, trigger a pet motion) and reports each
 * outcome to a listener. Each operation posts a start notification, builds a request body with the
 * stored token, and hands it to AsyncHttpUtil. Its response handler turns errCode 100 into a
 * success notification. Any other errCode, an HTTP failure, or a second retry becomes a fail
 * notification. Every result travels as a Message whose what code selects the callback in
 * handleNotifyMessage; listeners are registered through separate setters and may be left null.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.Account;
import com.cynonex.control.controller.IParnerModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ParnerModule extends BaseModule implements IParnerModule {

    private static final String TAG = "ParnerModule";

    /**
     * Notification codes, three per operation (start, success, fail). handleNotifyMessage switches
     * on them, so each value must stay distinct.
     */
    private static final int NOTIFY_FLAG_SEND_PARNER_MSG_START = 1;
    private static final int NOTIFY_FLAG_SEND_PARNER_MSG_SUCCESS = 2;
    private static final int NOTIFY_FLAG_SEND_PARNER_MSG_FAIL = 3;
    private static final int NOTIFY_FLAG_REQUEST_PARNER_INFO_START = 4;
    private static final int NOTIFY_FLAG_REQUEST_PARNER_INFO_SUCCESS = 5;
    private static final int NOTIFY_FLAG_REQUEST_PARNER_INFO_FAIL = 6;
    private static final int NOTIFY_FALG_UNBIND_PARNER_START = 7;
    private static final int NOTIFY_FALG_UNBIND_PARNER_SUCCESS = 8;
    private static final int NOTIFY_FALG_UNBIND_PARNER_FAIL = 9;
    private static final int NOTIFY_FLAG_MOTION_START = 10;
    private static final int NOTIFY_FLAG_MOTION_SUCCESS = 11;
    private static final int NOTIFY_FLAG_MOTION_FAIL = 12;

    /**
     * One listener per operation. Each is null until its setter is called, and while null the
     * matching notifications are silently dropped.
     */
    private OnSendParnerMsgListener mOnSendParnerMsgListener = null;
    private OnRequestParnerInfoListener mOnRequestParnerInfoListener = null;
    private OnUnbindParnerListener mOnUnbindParnerListener = null;
    private OnMotionListener mOnMotionListener = null;

    public ParnerModule(Context context) {
        super(context);
    }

    /**
     * Maps each what code to its listener callback. Payload types depend on the code: send success
     * carries a Boolean in obj, info success carries an Account, and every fail carries a String
     * text in obj with a numeric code (server errCode or HTTP status) in arg1. Unknown codes fall
     * through the switch and do nothing.
     */
    @Override
    protected void handleNotifyMessage(Message msg) {
        switch (msg.what) {
            case NOTIFY_FLAG_SEND_PARNER_MSG_START:
                if (mOnSendParnerMsgListener != null) {
                    mOnSendParnerMsgListener.onSendParnerMsgStart();
                }
                break;

            case NOTIFY_FLAG_SEND_PARNER_MSG_SUCCESS:
                if (mOnSendParnerMsgListener != null) {
                    mOnSendParnerMsgListener.onSendParnerMsgSuccess((Boolean) msg.obj);
                }
                break;

            case NOTIFY_FLAG_SEND_PARNER_MSG_FAIL:
                if (mOnSendParnerMsgListener != null) {
                    mOnSendParnerMsgListener.onSendParnerMsgFail((String) msg.obj, msg.arg1);
                }
                break;

            case NOTIFY_FLAG_REQUEST_PARNER_INFO_START:
                if (mOnRequestParnerInfoListener != null) {
                    mOnRequestParnerInfoListener.onRequestParnerInfoStart();
                }
                break;
            case NOTIFY_FLAG_REQUEST_PARNER_INFO_SUCCESS:
                if (mOnRequestParnerInfoListener != null) {
                    mOnRequestParnerInfoListener.onRequestParnerInfoSuccess((Account) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REQUEST_PARNER_INFO_FAIL:
                if (mOnRequestParnerInfoListener != null) {
                    mOnRequestParnerInfoListener.onRequestParnerInfoFail((String) msg.obj, msg.arg1);
                }
                break;

            case NOTIFY_FALG_UNBIND_PARNER_START:
                if (mOnUnbindParnerListener != null) {
                    mOnUnbindParnerListener.onUnbindParnerStart();
                }
                break;
            case NOTIFY_FALG_UNBIND_PARNER_SUCCESS:
                if (mOnUnbindParnerListener != null) {
                    mOnUnbindParnerListener.onUnbindParnerSuccess();
                }
                break;
            case NOTIFY_FALG_UNBIND_PARNER_FAIL:
                if (mOnUnbindParnerListener != null) {
                    mOnUnbindParnerListener.onUnbindParnerFail((String)msg.obj,msg.arg1);
                }
                break;

            case NOTIFY_FLAG_MOTION_START:
                if (mOnMotionListener != null) {
                    mOnMotionListener.onMotionStart();
                }
                break;

            case NOTIFY_FLAG_MOTION_SUCCESS:
                if (mOnMotionListener != null) {
                    mOnMotionListener.onMotionSuccess();
                }
                break;

            case NOTIFY_FLAG_MOTION_FAIL:
                if (mOnMotionListener != null) {
                    mOnMotionListener.onMotionFail((String)msg.obj,msg.arg1);
                }
                break;
        }
    }

    /**
     * The start notification goes out before the request is built, so the listener always sees a
     * start. A later fail or success follows only if the response handler reaches a notify call.
     */
    @Override
    public void sendParnerMsg(String magicCode, String content) {
        try{
            sendNotifyMessage(NOTIFY_FLAG_SEND_PARNER_MSG_START);
            String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject requestJO = new JSONObject();
            requestJO.put("token", token);
            requestJO.put("content", content);
            // msgType is always sent as the string "0"; callers cannot choose another type through
            // this method.
            requestJO.put("msgType", "0");
            requestJO.put("magicCode", magicCode);
            // The anonymous handler below runs when the HTTP call completes, not when post
            // returns, so sendParnerMsg returns before any success or fail is reported.
            AsyncHttpUtil.post("http://gateway.example:8181/xxb-web-gateway/rest/relationship/sendmsg", mContext, requestJO, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    String data = new String(responseBody);
                    try {
                        JSONObject returnJO = new JSONObject(data);
                        // getInt and getString throw JSONException when errCode or errDesc is
                        // absent. The catch below only prints it, so no success or fail
                        // notification is sent and the listener is left after its start callback.
                        int errCode = returnJO.getInt("errCode");
                        String errDesc = returnJO.getString("errDesc");
                        JSONObject datas = null ;
                        // datas is optional here. If it is missing, a success still reports false,
                        // e.g. {"errCode":100,"errDesc":""} gives onSendParnerMsgSuccess(false).
                        if(returnJO.has("datas")){
                            datas = returnJO.getJSONObject("datas");
                        }
                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_SEND_PARNER_MSG_SUCCESS;
                            if (datas != null) {
                                // When datas is present but lacks a boolean "result", getBoolean
                                // throws and control jumps to the catch without notifying.
                                msg.obj = datas.getBoolean("result");
                            } else {
                                msg.obj = false;
                            }
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FLAG_SEND_PARNER_MSG_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // HTTP-level failures, and the synthetic failure raised on the second retry,
                    // are turned into a user-facing text by sendRequestFailMessage.
                    sendRequestFailMessage(NOTIFY_FLAG_SEND_PARNER_MSG_FAIL, statusCode);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    // On the second retry the handler reports a failure itself with status 0 and
                    // calls AsyncHttpUtil.stop(). Status 0 then reaches onFailure, which reports
                    // no-network or timeout rather than waiting for further retries.
                    if(retryNo == 2){
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }
            });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnSendParnerMsgListener(OnSendParnerMsgListener onSendParnerMsgListener) {
        mOnSendParnerMsgListener = onSendParnerMsgListener;
    }

    /**
     * parnerUsername is final because the anonymous handler captures it to stamp onto the returned
     * Account.
     */
    @Override
    public void requestParnerInfo(final String parnerUsername) {
        try {
            sendNotifyMessage(NOTIFY_FLAG_REQUEST_PARNER_INFO_START);
            String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject requestJO = new JSONObject();
            requestJO.put("token", token);
            requestJO.put("username", parnerUsername);
            // Unlike sendParnerMsg, this response must contain a "datas" object on success. If it
            // is missing, getJSONObject throws and no notification is sent.
            AsyncHttpUtil.post("http://gateway.example:8181/xxb-web-gateway/rest/relationship/findOtherInfo", mContext, requestJO, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode);
                    Log.d(TAG, "data:" + new String(responseBody));
                    String data = new String(responseBody);
                    try {
                        JSONObject returnJO = new JSONObject(data);
                        int errCode = returnJO.getInt("errCode");
                        String errDesc = returnJO.getString("errDesc");
                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_REQUEST_PARNER_INFO_SUCCESS;
                            // The Account is built from datas, then its username is overwritten
                            // with the requested name. The listener therefore always receives the
                            // name that was asked for, whatever datas holds.
                            Account account = new Account(returnJO.getJSONObject("datas"));
                            account.setUsername(parnerUsername);
                            msg.obj =  account;
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FLAG_REQUEST_PARNER_INFO_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Status 0 (no HTTP response, including the synthetic retry failure) is
                    // handled inline with arg1 0. The text is a fixed no-network message when
                    // offline, otherwise the request_timeout string resource.
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_REQUEST_PARNER_INFO_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        // Any non-zero HTTP status is delegated to sendHttpErrorMessage with this
                        // operation's fail code.
                        sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_PARNER_INFO_FAIL, statusCode);
                    }
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    // Same retry cut-off as the other operations: the second retry forces a
                    // status-0 failure and calls AsyncHttpUtil.stop().
                    if(retryNo == 2){
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnRequestParnerInfoListener(OnRequestParnerInfoListener onRequestParnerInfoListener) {
        mOnRequestParnerInfoListener = onRequestParnerInfoListener;
    }

    /**
     * Unbinding is identified only by the magic code plus the stored token. A success carries no
     * payload, so the listener learns only that errCode was 100.
     */
    @Override
    public void UnbindParner(String magicCode) {
        try {
            sendNotifyMessage(NOTIFY_FALG_UNBIND_PARNER_START);
            String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject requestJO = new JSONObject();
            requestJO.put("token", token);
            requestJO.put("magicCode", magicCode);

            // Response handling mirrors requestParnerInfo. A success sends a bare message, and a
            // server error passes errCode in arg1 and errDesc in obj.
            AsyncHttpUtil.post("http://gateway.example:8181/xxb-web-gateway/rest/relationship/bye", mContext, requestJO, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    String data = new String(responseBody);
                    try {
                        JSONObject returnJO = new JSONObject(data);
                        int errCode = returnJO.getInt("errCode");
                        String errDesc = returnJO.getString("errDesc");
                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FALG_UNBIND_PARNER_SUCCESS;
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FALG_UNBIND_PARNER_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Status 0 is resolved here to a no-network or timeout text with arg1 0; other
                    // statuses go to sendHttpErrorMessage. The motion and send operations route
                    // both cases through sendRequestFailMessage instead.
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FALG_UNBIND_PARNER_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        sendHttpErrorMessage(NOTIFY_FALG_UNBIND_PARNER_FAIL, statusCode);
                    }
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if(retryNo == 2){
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnUnbindParnerListener(OnUnbindParnerListener onUnbindParnerListener) {
        mOnUnbindParnerListener = onUnbindParnerListener;
    }

    /**
     * The action string is sent as-is under "action" together with the token. Success carries no
     * data beyond errCode 100.
     */
    @Override
    public void motion(String action) {
        try{
            sendNotifyMessage(NOTIFY_FLAG_MOTION_START);
            String token = CynonexSharedPreferences.getString("token","account");
            JSONObject requestJO = new JSONObject();
            requestJO.put("token",token);
            requestJO.put("action",action);
            // The response handler follows the same errCode 100 rule as the other operations. A
            // body that fails JSON parsing, or lacks errCode or errDesc, leaves the listener with
            // only onMotionStart.
            AsyncHttpUtil.post("http://gateway.example:8181/xxb-web-gateway/rest/pet/motion",mContext,requestJO,new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    String data = new String(responseBody);
                    try {
                        JSONObject returnJO = new JSONObject(data);
                        int errCode = returnJO.getInt("errCode");
                        String errDesc = returnJO.getString("errDesc");
                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_MOTION_SUCCESS;
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FLAG_MOTION_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Both real HTTP errors and the status-0 failure forced on the second retry
                    // end up in sendRequestFailMessage with this operation's fail code.
                    sendRequestFailMessage(NOTIFY_FLAG_MOTION_FAIL, statusCode);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if(retryNo == 2){
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }
            });
        }catch(JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    public void setOnMotionListener(OnMotionListener onMotionListener) {
        mOnMotionListener = onMotionListener;
    }

    @Override
    public int getModuleName() {
        return 8;
    }

    /**
     * Reports a failed request: no network, a timeout (status 0) or the server's HTTP error status.
     */
    private void sendRequestFailMessage(int what, int statusCode) {
        // arg1 always carries the raw HTTP status (0 when no response arrived), even when obj
        // holds the no-network text.
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = statusCode;
        // Connectivity is checked first, so being offline wins over any status. For example,
        // offline with status 500 still yields the no-network text, and status 0 is only reported
        // as a timeout when a network is present.
        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
            msg.obj = "目前没有网络哦";
        }else if(statusCode == 0){
            msg.obj = mContext.getResources().getString(R.string.request_timeout);
        }else{
            // Any other status produces a server-error text with the status appended in
            // parentheses, e.g. 503 gives a text ending in "(503)".
            msg.obj = "服务器异常(" + statusCode + ")";
        }
        sendNotifyMessage(msg);
    }
}
