/*
 * Declares the robot-side operations a client can ask for: binding and unbinding by serial number,
 * listing bound robots, renaming, reading and writing props, fetching pet info and machine sync.
 * Every request method returns void, so its outcome can only reach the caller through the listener
 * set by its paired setter. Most listener types share a Start, Fail(message, code), Success shape.
 * Machine sync and the online serial number instead take raw byte buffers, and sync results come
 * back as one JSON string. getRobots, getALiveRobot and getOnlineRobotSN read state synchronously
 * instead of through a callback.
 */
package com.cynonex.control.controller;

import com.cynonex.control.common.Robot;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IRobotModule {

    // 发送绑定机器人请求
    public void bindRobot(String sn);

    public void setOnBindRobotListener(OnBindRobotListener onBindRobotListener);

    //解除绑定
    public void unBindRobot(String sn);

    //setOnUnbindRobotLisenter
    public void setOnUnbindRobotListener (OnUnbindRobotListener onUnbindRobotListener);

    //获取被绑定机器人列表
    public void requestRobots();

    //setOnRequestRobotsListener
    public void setOnRequestRobotsListener (OnRequestRobotsListener onRequestRobotsListener);

    //修改机器人名称
    public void modifyRobot(Robot robot);

    public void setOnModifyRobotListener(OnModifyRobotListener onModifyRobotListener);

    public void updateProps(String props);

    public void getProps();

    public void setOnGetPropsListener(OnGetPropsListener onGetPropsListener);

    //刷新pat_info到手机
    public void fetchPetInfo();
    public void setOnFetchPetInfoListener(OnFetchPetInfoListener onFetchPetInfoListener);

    //获取机器同步信息
    public void requestMachineSync();

    /**
     * Takes an already received byte buffer rather than starting a request, unlike
     * requestMachineSync.
     */
    public void TCPMachineSync(byte[] dataBuf);

    public void setOnMachineSyncListener(OnMachineSyncListener onMachineSyncListener);

    //上线通知
    public void setOnlineRobotSN(byte[] dataBuf);

    public String getOnlineRobotSN();

    public Robot getALiveRobot();

    public ArrayList<Robot> getRobots();

    public void setOnUpdatePropsListener(OnUpdatePropsListener onUpdatePropsListener);


    /**
     * Returns a plain int, and the interface defines no constants for its possible values.
     */
    public int getBluetoothState();

    /**
     * getProps delivers its result as an unparsed String, whereas fetchPetInfo's listener receives
     * a JSONObject.
     */
    public static interface OnGetPropsListener {
        public void onGetPropsStart();

        public void onGetPropsSuccess(String result);

        public void onGetPropsFail(String message, int errorCode);
    }

    public static interface OnBindRobotListener {
        public void onBindRobotStart();

        public void onBindRobotFail(String message, int errorCode);

        public void onBindRobotSuccess();
    }

    public static interface OnUnbindRobotListener {
        public void onUnbindRobotStart();

        public void onUnbindRobotFail(String message, int errorCode);

        public void onUnbindRobotSuccess();
    }

    public static interface OnRequestRobotsListener {
        public void onRequestRobotsStart();

        public void onRequestRobotFail(String message, int errorCode);

        public void onRequestRobotSuccess(ArrayList<Robot> value);
    }

    public static interface OnModifyRobotListener {
        public void onModifyRobotStart();

        public void onModifyRobotFail(String message, int errorCode);

        public void onModifyRobotSuccess();
    }

    public static interface OnFetchPetInfoListener {
        public void onFetchPetInfoStart();

        public void onFetchPetInfoFail(String message, int errorCode);

        public void onFetchPetInfoSuccess(JSONObject result);
    }

    /**
     * Has no start or fail callback, so a sync that never produces data gives the listener no
     * signal at all.
     */
    public static interface OnMachineSyncListener {
        public void onMachineSync(String json);
    }

    public static interface OnUpdatePropsListener {
        public void onUpdatePropsStart();

        public void onUpdatePropsSuccess();

        public void onUpdatePropsFail(String message, int errorCode);
    }

}
