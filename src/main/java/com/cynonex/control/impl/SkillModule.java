/*
 * Fetches the skill list over HTTP and requests skill messages over a socket connection, reporting
 * both through a single listener. requestSkillList follows the same START, then SUCCESS or FAIL
 * pattern as RadioModule, and turns the datas array into SkillType objects. getMessage sends a
 * socket request when a connection exists. Otherwise, if the network is up, it restarts the TCP
 * link through the application. Bytes passed to getMessageReturn are parsed as a protobuf
 * StringListMsg and forwarded through the same listener.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.SkillType;
import com.cynonex.control.controller.ISkillModule;
import com.cynonex.control.protoc.SkillMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillModule extends BaseModule implements ISkillModule {

    private static final String TAG = "SkillModule";

    /**
     * Flags 1 to 3 track the HTTP list request. Flag 4 carries a parsed socket message and has no
     * START or FAIL of its own.
     */
    private static final int NOTIFY_FLAG_REQUEST_SKILL_LIST_START = 1;
    private static final int NOTIFY_FLAG_REQUEST_SKILL_LIST_SUCCESS = 2;
    private static final int NOTIFY_FLAG_REQUEST_SKILL_LIST_FAIL = 3;
    private static final int NOTIFY_FLAG_REQUEST_SKILL_MESSAGE = 4;

    /**
     * This is the only listener slot. List results and socket messages both go through it, so when
     * it is null both are dropped.
     */
    private OnRequestSkillListListener mOnRequestSkillListListener = null;

    public SkillModule(Context mContext) {
        super(mContext);
    }

    @Override
    public int getModuleName() {
        return 7;
    }

    @Override
    protected void handleNotifyMessage(Message msg) {
        // There is no default branch, so unknown flags fall through and are ignored. The SUCCESS
        // cast is unchecked and relies on requestSkillList storing an ArrayList<SkillType>.
        switch (msg.what) {
            case NOTIFY_FLAG_REQUEST_SKILL_LIST_START:
                if (mOnRequestSkillListListener != null) {
                    mOnRequestSkillListListener.onRequestSkillListStart();
                }
                break;

            case NOTIFY_FLAG_REQUEST_SKILL_LIST_SUCCESS:
                if (mOnRequestSkillListListener != null) {
                    mOnRequestSkillListListener.onRequestSkillListSuccess((ArrayList<SkillType>) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REQUEST_SKILL_LIST_FAIL:
                if (mOnRequestSkillListListener != null) {
                    mOnRequestSkillListListener.onRequestSkillListFail(msg.arg1, (String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REQUEST_SKILL_MESSAGE:
                if (mOnRequestSkillListListener != null) {
                    mOnRequestSkillListListener.onGetSkillMsgReturn((SkillMsgProto.StringListMsg) msg.obj);
                }
                break;
        }
    }

    @Override
    public void requestSkillList() {
        try {
            sendNotifyMessage(NOTIFY_FLAG_REQUEST_SKILL_LIST_START);

            // 获取保存的token
            String mTokenValue = CynonexSharedPreferences.getString("token", "account");
            // 请求参数
            JSONObject requestParams = new JSONObject();
            requestParams.put("token", mTokenValue);

            // 请求地址
            String requestUrl = "http://gateway.example:8181/xxb-web-gateway/rest/skill/list";

            AsyncHttpUtil.post(requestUrl, mContext, requestParams,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] response) {
                            Log.d(TAG, "success statusCode:" + i + "data:"
                                    + new String(response));
                            String str_result = new String(response);

                            try {
                                // 接口统一返回参数
                                JSONObject jsonResult = new JSONObject(str_result);
                                int status_code = jsonResult.getInt("errCode");
                                String status_desc = jsonResult.getString("errDesc");

                                Message msg = new Message();
                                if (status_code == 100) {
                                    // On success, datas must be an array. A missing or non-array
                                    // datas throws, and the catch only prints, so no SUCCESS or
                                    // FAIL is posted. An empty array is reported as SUCCESS with
                                    // an empty list.
                                    JSONArray jsonArray = jsonResult.getJSONArray("datas");
                                    ArrayList<SkillType> list = new ArrayList<SkillType>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        // Each element is handed whole to the SkillType
                                        // constructor. An element that is not an object throws
                                        // into the same catch, and the items parsed so far are
                                        // discarded.
                                        SkillType skillType = new SkillType(jsonArray.getJSONObject(j));
                                        list.add(skillType);
                                    }

                                    msg.what = NOTIFY_FLAG_REQUEST_SKILL_LIST_SUCCESS;
                                    msg.obj = list;
                                    sendNotifyMessage(msg);
                                } else {

                                    msg.what = NOTIFY_FLAG_REQUEST_SKILL_LIST_FAIL;
                                    msg.arg1 = status_code;
                                    msg.obj = status_desc;
                                    sendNotifyMessage(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes,
                                              Throwable throwable) {
                            // Status 0 covers both no response and the forced failure from
                            // onRetry. The text is chosen by connectivity, and arg1 is 0.
                            if (i == 0) {
                                Message msg = new Message();
                                msg.what = NOTIFY_FLAG_REQUEST_SKILL_LIST_FAIL;
                                msg.arg1 = 0;
                                if (!CheckNetworkUtil
                                        .isNetworkAvailable(mContext)) {
                                    msg.obj = "目前没有网络哦";
                                } else {
                                    msg.obj = mContext.getResources()
                                            .getString(R.string.request_timeout);
                                }
                                sendNotifyMessage(msg);
                            } else {
                                sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_SKILL_LIST_FAIL, i);
                            }
                        }

                        @Override
                        public void onRetry(int retryNo) {
                            super.onRetry(retryNo);
                            // The second retry forces onFailure with status 0, and then
                            // AsyncHttpUtil.stop() is called.
                            if (retryNo == 2) {
                                sendFailureMessage(0, null, null, null);
                                AsyncHttpUtil.stop();
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnRequestSkillListListener(OnRequestSkillListListener listener) {
        this.mOnRequestSkillListListener = listener;
    }

    @Override
    public void getMessage() {
        // The request is built before the connection is checked, so it is discarded whenever the
        // link is missing.
        com.cynonex.xsocket.Message message = com.cynonex.xsocket.Message.createMessage((byte) 2,
                (short) 901);
        // With no connection and the network up, the code stops the heartbeat, disconnects and
        // reconnects, in that order. Nothing is sent on this call, so getMessage must be called
        // again once connected. The casts require mContext to be the CynonexApplication instance,
        // or they throw ClassCastException.
        if (getConnection() == null) {
            if (CheckNetworkUtil.isNetworkAvailable(mContext)) {
                Log.d(TAG, "tcp reconnect");
                ((CynonexApplication) mContext).stopHeartDown();
                ((CynonexApplication) mContext).disConnectTCPServer();
                ((CynonexApplication) mContext).startConnectTCPServer();
            }
        } else {
            // With a connection but no network, the request is skipped without any notification.
            if (CheckNetworkUtil.isNetworkAvailable(mContext)) {
                getConnection().sendMessage(message);
            }
        }

    }

    @Override
    public void getMessageReturn(byte[] data) {
        // Null data is ignored. Bytes that do not parse as a StringListMsg are only printed, and
        // no notification follows.
        if (data != null) {
            try {
                SkillMsgProto.StringListMsg message = SkillMsgProto.StringListMsg.parseFrom(data);
                // Message.obtain takes a pooled Message, while the HTTP results use new Message().
                Message msg = Message.obtain();
                msg.what = NOTIFY_FLAG_REQUEST_SKILL_MESSAGE;
                msg.obj = message;
                sendNotifyMessage(msg);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }
}
