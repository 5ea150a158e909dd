/*
 * Manages the app's robot account operations: binding, unbinding, listing and renaming robots,
 * reading and updating robot properties, fetching pet data, and handling robot state pushed over
 * TCP. Each HTTP operation posts the stored login token as JSON and sends a START code through
 * sendNotifyMessage. When the response or failure callback runs, it sends a SUCCESS or FAIL code,
 * and handleNotifyMessage turns each code into a call on the matching listener. A response counts
 * as success only when its errCode field equals 100; any other code is passed on with its errDesc
 * text. Bind and unbind results, and each push of the online robot serial number, trigger
 * requestRobots, which refreshes the cached robot list that getRobots and getALiveRobot read.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.Robot;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.protoc.BaseBothMsgProto;
import com.cynonex.control.protoc.MachineBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.event.CloseEvent;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one listener per operation, replaced by each set call, plus three pieces of cached state
 * that response and push handlers write and the getters read. Every listener field starts null, so
 * a notification sent before its listener is set reaches nobody.
 */
public class RobotModule extends BaseModule implements
        IRobotModule {
    private static final String TAG = "RobotModule";
    /**
     * Notification codes run consecutively from 1: BIND_START is 1, FETCH_PET_INFO_FAIL is 1 + 21
     * = 22, and TCP_ONLINE_ROBOTSN_CHANGE is 1 + 22 = 23. handleNotifyMessage tells them apart by
     * value alone, so a new code must take an unused offset (24 or above) or it will fire another
     * operation's callback.
     */
    private static final int NOTIFY_FLAG_BIND_START = 0X01;
    private static final int NOTIFY_FLAG_BIND_SUCCESS = NOTIFY_FLAG_BIND_START + 1;
    private static final int NOTIFY_FLAG_BIND_FAIL = NOTIFY_FLAG_BIND_START + 2;
    private static final int NOTIFY_FLAG_UNBIND_START = NOTIFY_FLAG_BIND_START + 3;
    private static final int NOTIFY_FLAG_UNBIND_SUCCESS = NOTIFY_FLAG_BIND_START + 4;
    private static final int NOTIFY_FLAG_UNBIND_FAIL = NOTIFY_FLAG_BIND_START + 5;
    private static final int NOTIFY_FLAG_REQUEST_ROBOT_START = NOTIFY_FLAG_BIND_START + 6;
    private static final int NOTIFY_FLAG_REQUEST_ROBOT_SUCCESS = NOTIFY_FLAG_BIND_START + 7;
    private static final int NOTIFY_FLAG_REQUEST_ROBOT_FAIL = NOTIFY_FLAG_BIND_START + 8;
    private static final int NOTIFY_FLAG_MODIFY_ROBOT_START = NOTIFY_FLAG_BIND_START + 9;
    private static final int NOTIFY_FLAG_MODIFY_ROBOT_SUCCESS = NOTIFY_FLAG_BIND_START + 10;
    private static final int NOTIFY_FLAG_MODIFY_ROBOT_FAIL = NOTIFY_FLAG_BIND_START + 11;
    private static final int NOTIFY_FLAG_GET_PROPS_START = NOTIFY_FLAG_BIND_START + 12;
    private static final int NOTIFY_FLAG_GET_PROPS_SUCCESS = NOTIFY_FLAG_BIND_START + 13;
    private static final int NOTIFY_FLAG_GET_PROPS_FAIL = NOTIFY_FLAG_BIND_START + 14;
    private static final int NOTIFY_FLAG_UPDATE_PROPS_START = NOTIFY_FLAG_BIND_START + 15;
    private static final int NOTIFY_FLAG_UPDATE_PROPS_SUCCESS = NOTIFY_FLAG_BIND_START + 16;
    private static final int NOTIFY_FLAG_UPDATE_PROPS_FAIL = NOTIFY_FLAG_BIND_START + 17;
    private static final int NOTIFY_FLAG_MACHINE_INFO_SYNC = NOTIFY_FLAG_BIND_START + 18;
    private static final int NOTIFY_FLAG_FETCH_PET_INFO_START = NOTIFY_FLAG_BIND_START + 19;
    private static final int NOTIFY_FLAG_FETCH_PET_INFO_SUCCESS = NOTIFY_FLAG_BIND_START + 20;
    private static final int NOTIFY_FLAG_FETCH_PET_INFO_FAIL = NOTIFY_FLAG_BIND_START + 21;
    private static final int NOTIFY_FLAG_TCP_ONLINE_ROBOTSN_CHANGE = NOTIFY_FLAG_BIND_START + 22;

    private OnBindRobotListener mOnBindRobotListener = null;
    private OnUnbindRobotListener mOnUnbindRobotListener = null;
    private OnRequestRobotsListener mOnRequestRobotsListener = null;
    private OnModifyRobotListener mOnModifyRobotListener = null;
    private OnGetPropsListener mOnGetPropsListener = null;
    private OnUpdatePropsListener mOnUpdatePropsListener = null;
    private OnMachineSyncListener mOnMachineSyncListener = null;
    private OnFetchPetInfoListener mOnFetchPetInfoListener = null;

    /**
     * Robots from the last successful bind-list response. getRobotFromResult replaces it
     * wholesale, and a failed request leaves it untouched, so it can hold older data until the
     * next success.
     */
    private ArrayList<Robot> mRobotList = new ArrayList<>();
    /**
     * Serial number most recently pushed over TCP. It is null before any push and after a push
     * that carried an empty string.
     */
    private String mOnlineRobotSN = null;
    /**
     * Last Bluetooth state reported by a TCP machine-info push. It stays 0 until a push includes
     * that field, and it keeps its previous value when a later push omits it.
     */
    private int mBluetoothState = 0;

    public RobotModule(Context context) {

        super(context);

    }


    /**
     * @work 模块被观察者的事件处理
     * @param msg 内容
     **/
    @Override
    protected void handleNotifyMessage(Message msg) {
        Log.d(TAG,"notify no:"+msg.what);
        // Dispatches by code value, and each case calls its listener only when one is set; a code
        // with no listener, or a code not listed, is dropped. The casts of msg.obj assume the
        // sender stored the matching type: a String for every FAIL code and for the props and
        // machine-sync payloads, an ArrayList<Robot> for the robot list, and a JSONObject for pet
        // info.
        switch (msg.what) {
            case NOTIFY_FLAG_BIND_START:
                if(mOnBindRobotListener!=null){
                    mOnBindRobotListener.onBindRobotStart();
                }
                break;
            case NOTIFY_FLAG_BIND_SUCCESS:
                if(mOnBindRobotListener!=null){
                    mOnBindRobotListener.onBindRobotSuccess();
                }
                break;
            case NOTIFY_FLAG_BIND_FAIL:
                if(mOnBindRobotListener!=null){
                    // FAIL messages carry the error text in obj and the server errCode in arg1.
                    // For the network-failure branches built in this class, arg1 is 0.
                    mOnBindRobotListener.onBindRobotFail((String) msg.obj,msg.arg1);
                }
                break;
            case NOTIFY_FLAG_UNBIND_START:
                if(mOnUnbindRobotListener!=null){
                    mOnUnbindRobotListener.onUnbindRobotStart();
                }
                break;
            case NOTIFY_FLAG_UNBIND_SUCCESS:
                if(mOnUnbindRobotListener!=null){
                    mOnUnbindRobotListener.onUnbindRobotSuccess();
                }
                break;
            case NOTIFY_FLAG_UNBIND_FAIL:
                if(mOnUnbindRobotListener!=null){
                    mOnUnbindRobotListener.onUnbindRobotFail((String) msg.obj,msg.arg1);
                }
                break;
            case NOTIFY_FLAG_REQUEST_ROBOT_START:
                if(mOnRequestRobotsListener!=null){
                    mOnRequestRobotsListener.onRequestRobotsStart();
                }
                break;
            case NOTIFY_FLAG_REQUEST_ROBOT_SUCCESS:
                if(mOnRequestRobotsListener!=null){
                    // Receives the list built by getRobotFromResult, which is a different
                    // ArrayList object from mRobotList, so changes the listener makes to it do not
                    // alter the cache.
                    mOnRequestRobotsListener.onRequestRobotSuccess((ArrayList<Robot>) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REQUEST_ROBOT_FAIL:
                if(mOnRequestRobotsListener!=null){
                    mOnRequestRobotsListener.onRequestRobotFail((String) msg.obj,msg.arg1);
                }
                break;
            case NOTIFY_FLAG_MODIFY_ROBOT_START:
                if(mOnModifyRobotListener!=null){
                    mOnModifyRobotListener.onModifyRobotStart();
                }
                break;
            case NOTIFY_FLAG_MODIFY_ROBOT_SUCCESS:
                if(mOnModifyRobotListener!=null){
                    mOnModifyRobotListener.onModifyRobotSuccess();
                }
                break;
            case NOTIFY_FLAG_MODIFY_ROBOT_FAIL:
                if(mOnModifyRobotListener!=null){
                    mOnModifyRobotListener.onModifyRobotFail((String) msg.obj,msg.arg1);
                }
                break;
            case NOTIFY_FLAG_GET_PROPS_START:
                if(mOnGetPropsListener!=null){
                    mOnGetPropsListener.onGetPropsStart();
                }
                break;
            case NOTIFY_FLAG_GET_PROPS_SUCCESS:
                if(mOnGetPropsListener!=null){
                    mOnGetPropsListener.onGetPropsSuccess((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_PROPS_FAIL:
                if(mOnGetPropsListener!=null){
                    mOnGetPropsListener.onGetPropsFail((String) msg.obj,msg.arg1);
                }
                break;
            case NOTIFY_FLAG_UPDATE_PROPS_START:
                if(mOnUpdatePropsListener!=null){
                    mOnUpdatePropsListener.onUpdatePropsStart();
                }
                break;
            case NOTIFY_FLAG_UPDATE_PROPS_SUCCESS:
                if(mOnUpdatePropsListener!=null){
                    mOnUpdatePropsListener.onUpdatePropsSuccess();
                }
                break;
            case NOTIFY_FLAG_UPDATE_PROPS_FAIL:
                if(mOnUpdatePropsListener!=null){
                    mOnUpdatePropsListener.onUpdatePropsFail((String) msg.obj,msg.arg1);
                }
                break;
            case NOTIFY_FLAG_MACHINE_INFO_SYNC:
                if(mOnMachineSyncListener!=null){
                    mOnMachineSyncListener.onMachineSync((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_FETCH_PET_INFO_START:
                if(mOnFetchPetInfoListener!=null){
                    mOnFetchPetInfoListener.onFetchPetInfoStart();
                }
                break;
            case NOTIFY_FLAG_FETCH_PET_INFO_SUCCESS:
                if(mOnFetchPetInfoListener!=null){
                    mOnFetchPetInfoListener.onFetchPetInfoSuccess((JSONObject) msg.obj);
                }
                break;
            case NOTIFY_FLAG_FETCH_PET_INFO_FAIL:
                if(mOnFetchPetInfoListener!=null){
                    mOnFetchPetInfoListener.onFetchPetInfoFail((String)msg.obj,msg.arg1);
                }
                break;
            // This case has no listener of its own; it only starts a new robot-list request. That
            // request then reports through the request-robots listener with its own START and
            // SUCCESS or FAIL codes.
            case NOTIFY_FLAG_TCP_ONLINE_ROBOTSN_CHANGE:
                requestRobots();
                break;
        }
    }

    @Override
    public void setOnlineRobotSN(byte[] result) {
        try {
            // Decodes a protobuf StringMsg, and an empty value clears the cache: a message holding
            // "" leaves getOnlineRobotSN returning null.
            BaseBothMsgProto.StringMsg stringMsg = BaseBothMsgProto.StringMsg.parseFrom(result);
            if(!stringMsg.getValue().equals("")){
                mOnlineRobotSN = stringMsg.getValue();
            }else {
                mOnlineRobotSN = null;
            }
            // Sent even when the serial number did not change, so every successfully decoded push
            // leads to a robot-list refresh through handleNotifyMessage.
            sendNotifyMessage(NOTIFY_FLAG_TCP_ONLINE_ROBOTSN_CHANGE);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getOnlineRobotSN() {
        return mOnlineRobotSN;
    }

    @Override
    public void unBindRobot(String robotIdentifier) {

        // START goes out before the token is read or the body is built, so the listener sees a
        // start even when building the body throws and no request is made.
        sendNotifyMessage(NOTIFY_FLAG_UNBIND_START);
        JSONObject postData = new JSONObject();
        // Reads the "token" key from the "account" preferences store, and whatever that lookup
        // returns is posted unchanged.
        String token = CynonexSharedPreferences.getString("token", "account");
        try {
            postData.put("token", token);
            postData.put("robotIdentifier", robotIdentifier);

            // Asynchronous POST: the handler below runs later, so this method returns before any
            // SUCCESS or FAIL code is sent.
            AsyncHttpUtil.post("http://api.robot-app.example:8181/xxb-web-gateway/rest/account/unbind", mContext, postData, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    JSONObject jsonObject = null;
                    try {
                        // A body that is not JSON, or that lacks errCode or errDesc, throws
                        // JSONException, which is caught below. Neither SUCCESS nor FAIL is then
                        // sent, and the listener is left after its START call with no refresh.
                        jsonObject = new JSONObject(new String(responseBody));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        // 100 is the only errCode treated as success; every other value, including
                        // other 1xx-looking codes, takes the failure branch with the server's
                        // errCode and errDesc.
                        if(errCode==100){//请求成功
                            msg.what = NOTIFY_FLAG_UNBIND_SUCCESS;
                            sendNotifyMessage(msg);

                            // Refreshes the list so the cache drops the robot that was just
                            // unbound.
                            requestRobots();
                        }else {//请求失败
                            msg.what = NOTIFY_FLAG_UNBIND_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);

                            // Refreshes on a server-reported failure too, so the cache is reloaded
                            // whatever the outcome.
                            requestRobots();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // On the second retry the handler stops waiting. sendFailureMessage with status 0
                // goes through the library's failure path to onFailure below, which yields the
                // no-network or timeout FAIL, and then AsyncHttpUtil.stop is called. The same
                // cutoff is repeated in every request in this class.
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    //返回重试次数
                    if (retryNo == 2){
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    //通信失败
                    if(statusCode == 0){
                        Message msg = new Message();
                        // arg1 is left at the 0 that a new Message starts with, which matches the
                        // explicit 0 set in the other handlers.
                        msg.what = NOTIFY_FLAG_UNBIND_FAIL;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        // A real HTTP status is handed to sendHttpErrorMessage together with this
                        // operation's FAIL code.
                        sendHttpErrorMessage(NOTIFY_FLAG_UNBIND_FAIL, statusCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setOnUnbindRobotListener(OnUnbindRobotListener listener) {
        // A null argument is ignored, so once a listener is set this method cannot clear it. The
        // bind and modify setters follow the same rule.
        if(listener!=null){
            mOnUnbindRobotListener = listener;
        }
    }

    @Override
    public void bindRobot(String robotIdentifier) {

        // Same flow as unBindRobot: START first, then an asynchronous POST of the token and
        // identifier, then a robot-list refresh whichever way the server answers.
        sendNotifyMessage(NOTIFY_FLAG_BIND_START);
        JSONObject postData = new JSONObject();
        String token = CynonexSharedPreferences.getString("token", "account");
        try {
            postData.put("token", token);
            postData.put("robotIdentifier", robotIdentifier);

            AsyncHttpUtil.post("http://api.robot-app.example:8181/xxb-web-gateway/rest/account/bind", mContext, postData, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new String(responseBody));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if(errCode==100){//请求成功
                            msg.what = NOTIFY_FLAG_BIND_SUCCESS;
                            // CloseEvent is posted on the default EventBus only when the bind
                            // succeeds, and it is posted before the SUCCESS notification is sent.
                            EventBus.getDefault().post(new CloseEvent());
                            sendNotifyMessage(msg);

                            requestRobots();
                        }else {//请求失败
                            msg.what = NOTIFY_FLAG_BIND_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);

                            // Also refreshes after a server-reported failure, keeping the cache
                            // reloaded after every bind answer that parses.
                            requestRobots();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    //返回重试次数
                    if (retryNo == 2){
                        // Two-retry cutoff, as in unBindRobot, which ends in onFailure with status
                        // 0.
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    //通信失败
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_BIND_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        sendHttpErrorMessage(NOTIFY_FLAG_BIND_FAIL, statusCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setOnBindRobotListener(OnBindRobotListener listener) {
        if(listener!=null){
            mOnBindRobotListener = listener;
        }
    }

    @Override
    public void requestRobots() {

        // Only the token is posted. Any robots returned come from the server's answer for that
        // token.
        sendNotifyMessage(NOTIFY_FLAG_REQUEST_ROBOT_START);
        JSONObject postData = new JSONObject();
        String token = CynonexSharedPreferences.getString("token", "account");
        try {
            postData.put("token", token);

            AsyncHttpUtil.post("http://api.robot-app.example:8181/xxb-web-gateway/rest/account/getBindList", mContext, postData, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new String(responseBody));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if(errCode==100){//请求成功
                            msg.what = NOTIFY_FLAG_REQUEST_ROBOT_SUCCESS;
                            // datas must be a JSON array. If it is missing or is not an array,
                            // JSONException is thrown, no result code is sent, and the cache keeps
                            // its old contents.
                            JSONArray datas = jsonObject.getJSONArray("datas");
                            // Builds the list and replaces the cache in the same call, before the
                            // notification is sent, so a listener that calls getRobots already
                            // sees the new list.
                            msg.obj = getRobotFromResult(datas);
                        }else {//请求失败
                            msg.what = NOTIFY_FLAG_REQUEST_ROBOT_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                        }
                        // One send serves both branches, because each branch only fills what, arg1
                        // and obj.
                        sendNotifyMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    //返回重试次数
                    if (retryNo == 2){
                        // Two-retry cutoff, as in unBindRobot.
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    //通信失败
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_REQUEST_ROBOT_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_ROBOT_FAIL, statusCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts each array element with the Robot JSON constructor. An element that fails to parse
     * is skipped with a stack trace rather than aborting the whole list: three elements where the
     * second is not an object give a two-robot list. The cache is then cleared and refilled with
     * the same Robot objects, so an empty array empties it.
     */
    private ArrayList<Robot> getRobotFromResult(JSONArray jsonArray){
        ArrayList<Robot> robots = new ArrayList<>();
        for(int i = 0;i < jsonArray.length(); i ++){
            try {
                Robot robot = new Robot(jsonArray.getJSONObject(i));
                robots.add(robot);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mRobotList.clear();
        mRobotList.addAll(robots);

        return robots;
    }

    @Override
    public void setOnRequestRobotsListener(OnRequestRobotsListener listener) {
        // Unlike the bind, unbind and modify setters, this one accepts null, which stops
        // robot-list callbacks. The props, machine-sync and pet-info setters behave the same way.
        mOnRequestRobotsListener = listener;
    }

    @Override
    public void modifyRobot(Robot robot) {

        sendNotifyMessage(NOTIFY_FLAG_MODIFY_ROBOT_START);
        JSONObject postData = new JSONObject();
        String token = CynonexSharedPreferences.getString("token", "account");
        try {
            postData.put("token", token);
            // Only the id and the name are taken from the robot, and isActive is sent as true
            // whatever the robot object holds.
            postData.put("robotId",robot.getRobotId());
            postData.put("robotName",robot.getRobotName());
            postData.put("isActive",true);

            AsyncHttpUtil.post("http://api.robot-app.example:8181/xxb-web-gateway/rest/account/modifyBindRobot", mContext, postData, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new String(responseBody));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if(errCode==100){//请求成功
                            msg.what = NOTIFY_FLAG_MODIFY_ROBOT_SUCCESS;
                            // Success does not refresh mRobotList, so getRobots keeps returning
                            // the old name until requestRobots runs again.
                            sendNotifyMessage(msg);
                        }else {//请求失败
                            msg.what = NOTIFY_FLAG_MODIFY_ROBOT_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    //返回重试次数
                    if (retryNo == 2){
                        // Two-retry cutoff, as in unBindRobot.
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    //通信失败
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_MODIFY_ROBOT_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        sendHttpErrorMessage(NOTIFY_FLAG_MODIFY_ROBOT_FAIL, statusCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setOnModifyRobotListener(OnModifyRobotListener listener) {
        if(listener!=null){
            mOnModifyRobotListener = listener;
        }
    }

    @Override
    public ArrayList<Robot> getRobots() {

        // Returns a new list on each call, so callers can add or remove entries without touching
        // the cache; the Robot objects themselves are shared with it.
        ArrayList<Robot> robots = new ArrayList<>();
        robots.addAll(mRobotList);
        return robots;
    }

    @Override
    public Robot getALiveRobot() {
        Robot robot = null;
        // Scans every robot and keeps overwriting the result, so the last active one in list order
        // wins. For [A inactive, B active, C active] the result is C. An empty cache, or one with
        // no active robot, gives null.
        for(Robot robot1:mRobotList){
            if(robot1.getIsActive()){
                robot = robot1;
            }
        }
        return robot;
    }

    @Override
    public void getProps() {
        // Same request pattern as the robot calls, but it posts to the props endpoint and reports
        // through the props listener.
        sendNotifyMessage(NOTIFY_FLAG_GET_PROPS_START);
        JSONObject postData = new JSONObject();
        String token = CynonexSharedPreferences.getString("token", "account");
        try {
            postData.put("token", token);

            AsyncHttpUtil.post("http://api.robot-app.example:8181/xxb-web-gateway/rest/props/getProps", mContext, postData, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new String(responseBody));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if(errCode==100){//请求成功
                            msg.what = NOTIFY_FLAG_GET_PROPS_SUCCESS;
                            // datas is serialized back to a string, so this listener receives JSON
                            // text, while fetchPetInfo hands over the JSONObject itself. A missing
                            // or non-object datas throws JSONException, and no result is sent.
                            msg.obj = jsonObject.getJSONObject("datas").toString();
                            sendNotifyMessage(msg);
                        }else {//请求失败
                            msg.what = NOTIFY_FLAG_GET_PROPS_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    //返回重试次数
                    if (retryNo == 2){
                        // Two-retry cutoff, as in unBindRobot.
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    //通信失败
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_GET_PROPS_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        sendHttpErrorMessage(NOTIFY_FLAG_GET_PROPS_FAIL, statusCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setOnGetPropsListener(OnGetPropsListener listener) {
        mOnGetPropsListener = listener;
    }

    @Override
    public void updateProps(String propsInfo) {
        // START goes out before propsInfo is parsed.
        sendNotifyMessage(NOTIFY_FLAG_UPDATE_PROPS_START);
        JSONObject props = null;
        try {
            props = new JSONObject(propsInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JSONObject postData = new JSONObject();
        String token = CynonexSharedPreferences.getString("token", "account");
        try {
            postData.put("token", token);

            // Copies only talkSpeed, wifiName and wifiPass from propsInfo, each only when present,
            // and drops any other key. For {"talkSpeed":3,"volume":5} the body holds the token
            // plus talkSpeed 3. A talkSpeed that getInt cannot convert throws JSONException, which
            // is caught below, and the request is never sent.
            if(props.has("talkSpeed"))postData.put("talkSpeed",props.getInt("talkSpeed"));
            if(props.has("wifiName"))postData.put("wifiName",props.getString("wifiName"));
            if(props.has("wifiPass"))postData.put("wifiPass",props.getString("wifiPass"));
            AsyncHttpUtil.post("http://api.robot-app.example:8181/xxb-web-gateway/rest/props/updateProps", mContext, postData, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new String(responseBody));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if(errCode==100){//请求成功
                            msg.what = NOTIFY_FLAG_UPDATE_PROPS_SUCCESS;
                            // Success sends no payload. The listener must call getProps to see the
                            // stored values.
                            sendNotifyMessage(msg);
                        }else {//请求失败
                            msg.what = NOTIFY_FLAG_UPDATE_PROPS_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    //返回重试次数
                    if (retryNo == 2){
                        // Two-retry cutoff, as in unBindRobot.
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    //通信失败
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_UPDATE_PROPS_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        sendHttpErrorMessage(NOTIFY_FLAG_UPDATE_PROPS_FAIL, statusCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setOnUpdatePropsListener(OnUpdatePropsListener upDatePropslistener) {
        mOnUpdatePropsListener = upDatePropslistener;
    }

    @Override
    public void TCPMachineSync(byte[] result) {

        try {
            JSONObject machineInfo = new JSONObject();
            // Decodes a protobuf MachineInfoMsg and copies into JSON only the fields the message
            // carries, publishing wifi under the key ssid. A message holding only talkSpeed and
            // wifi gives an object with keys talkSpeed and ssid and no version key.
            MachineBothMsgProto.MachineInfoMsg infoMsg = MachineBothMsgProto.MachineInfoMsg.parseFrom(result);
            if(infoMsg.hasTalkSpeed())machineInfo.put("talkSpeed",infoMsg.getTalkSpeed());
            if(infoMsg.hasVersion())machineInfo.put("version",infoMsg.getVersion());
            if(infoMsg.hasWifi())machineInfo.put("ssid",infoMsg.getWifi());
            //将当前的蓝牙状态保存下来
            if(infoMsg.hasBluetoothState()){
                // The Bluetooth state is cached for getBluetoothState and is not added to the JSON
                // sent to the listener.
                mBluetoothState = infoMsg.getBluetoothState();
            }
            Log.d(TAG, "TCPMachineSync mBluetoothState:" + mBluetoothState);

            Message msg = new Message();
            msg.what = NOTIFY_FLAG_MACHINE_INFO_SYNC;
            msg.obj = machineInfo.toString();
            // The sync notification has no START or FAIL partner. A payload that fails to decode
            // is only printed, and the listener hears nothing.
            sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestMachineSync() {

        // The message is built before the connection check but is sent only when a connection
        // exists and the device reports a network.
        com.cynonex.xsocket.Message msg = com.cynonex.xsocket.Message.createMessage((byte) 2, Short.valueOf((short) 201));
        // With no connection the request is not sent at all. If a network is available, the TCP
        // link is rebuilt instead, and the request must be made again once it is up; nothing here
        // queues it. mContext must be the CynonexApplication instance, or the casts throw
        // ClassCastException.
        if (getConnection() == null) {
            if (CheckNetworkUtil.isNetworkAvailable(mContext)) {
                // The heartbeat is stopped and the old connection dropped before a new connect is
                // started.
                Log.d(TAG, "tcp reconnect");
                ((CynonexApplication) mContext).stopHeartDown();
                ((CynonexApplication) mContext).disConnectTCPServer();
                ((CynonexApplication) mContext).startConnectTCPServer();
            }
        } else {
            // With a connection but no network, the call does nothing and sends no notification.
            if (CheckNetworkUtil.isNetworkAvailable(mContext)) {
                getConnection().sendMessage(msg);
            }
        }

    }

    @Override
    public void setOnMachineSyncListener(OnMachineSyncListener listener) {
        mOnMachineSyncListener = listener;
    }

    @Override
    public void fetchPetInfo() {
        // Same request pattern as getProps, reported through the pet-info listener.
        sendNotifyMessage(NOTIFY_FLAG_FETCH_PET_INFO_START);
        JSONObject postData = new JSONObject();
        String token = CynonexSharedPreferences.getString("token", "account");
        try {
            postData.put("token", token);

            AsyncHttpUtil.post("http://api.robot-app.example:8181/xxb-web-gateway/rest/pet/fetchPetInfo", mContext, postData, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new String(responseBody));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if(errCode==100){//请求成功
                            msg.what = NOTIFY_FLAG_FETCH_PET_INFO_SUCCESS;
                            // The datas JSONObject itself is handed to the listener. If datas is
                            // missing or is not an object, JSONException is thrown and no result
                            // is sent.
                            msg.obj = jsonObject.getJSONObject("datas");
                            sendNotifyMessage(msg);
                        }else {//请求失败
                            msg.what = NOTIFY_FLAG_FETCH_PET_INFO_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    //返回重试次数
                    if (retryNo == 2){
                        // Two-retry cutoff, as in unBindRobot.
                        sendFailureMessage(0,null,null,null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    //通信失败
                    if(statusCode == 0){
                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_FETCH_PET_INFO_FAIL;
                        msg.arg1 = 0;
                        if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
                            msg.obj = "目前没有网络哦";
                        }else{
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }else{
                        sendHttpErrorMessage(NOTIFY_FLAG_FETCH_PET_INFO_FAIL, statusCode);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnFetchPetInfoListener(OnFetchPetInfoListener onFetchPetInfoListener) {
        mOnFetchPetInfoListener = onFetchPetInfoListener;
    }

    @Override
    public int getBluetoothState() {
        return mBluetoothState;
    }

    /**
     * These two overloads forward a string or an int value to CynonexSharedPreferences under the
     * given key and preference file name, adding no logic of their own.
     */
    private void saveData(String strKey, String typeVal,
                          String preferenceName) {
        CynonexSharedPreferences.SaveSharedPreferences(strKey, typeVal,
                preferenceName);
    }
    private void saveData(String strKey, int typeVal,
                          String preferenceName) {
        CynonexSharedPreferences.SaveSharedPreferences(strKey, typeVal,
                preferenceName);
    }

    @Override
    public int getModuleName() {
        return 4;
    }
}
