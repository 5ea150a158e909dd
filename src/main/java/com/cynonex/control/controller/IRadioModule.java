/*
 * Declares message and broadcast calls: the received message list, broadcast history, sending,
 * replying and fetching a QiNiu token. Each call has its own listener with start, success and fail
 * callbacks, and every call returns void. Every failure callback takes the int code first and the
 * text second, the reverse of the partner and clock modules. List results arrive unparsed as
 * JSONObject.
 */
package com.cynonex.control.controller;

import org.json.JSONObject;

public interface IRadioModule {

    void setOnRequestRecvMessageListListener(OnRequestRecvMessageListListener onRequestRecvMessageListListener);
    
    void setOnRequestHistoryBroadcastListener(OnRequestHistoryBroadcastListener onRequestHistoryBroadcastListener);
    
    void setOnMasterSendBroadcastListner(OnMasterSendBroadcastListner onMasterSendBroadcastListner);
    
    void setOnReplyMessageListener(OnReplyMessageListener onReplyMessageListener);
    
    void setOnRequestQiNiuTokenListener(OnRequestQiNiuTokenListener onRequestQiNiuTokenListener);
    
    /**
     * Takes paging values plus a read flag and a resourceId; the result reaches the listener as a
     * raw JSONObject that the caller has to parse.
     */
    void requestRecvMessageList(int page, int pageSize, boolean hasReaded, String resourceId);
    
    void requestHistoryBroadcast(int page, int pagesize);
    
    void masterSendBroadcast(String resourceId, int resourceType);
    
    /**
     * A reply names both the resource and the broadcast it answers, plus voiceLen.
     */
    void replyMessage(String resourceId, String broadcastId, int voiceLen);
    
    void requestQiNiuToken();
    
    interface OnRequestRecvMessageListListener {
        void onRequestRecvMessageListStart();

        void onRequestRecvMessageListSuccess(JSONObject data);

        void onRequestRecvMessageListFail(int code, String error);
    }
    
    interface OnRequestHistoryBroadcastListener {
        void onRequestHistoryBroadcastStart();

        void onRequestHistoryBroadcastSuccess(JSONObject data);

        void onRequestHistoryBroadcastFail(int code, String error);
    }
    
    interface OnMasterSendBroadcastListner {
        void onMasterSendBroadcastStart();

        void onMasterSendBroadcastSuccess();

        void onMasterSendBroadcastFail(int code, String error);
    }
    
    interface OnReplyMessageListener {
        void onReplyMessageStart();
        
        void onReplyMessageSuccess(Boolean data);
        
        void onReplyMessageFail(int code, String error);
    }
    
    interface OnRequestQiNiuTokenListener {
        void onRequestQiNiuTokenStart();
        
        /**
         * The only success callback in this module that hands back a String; the lists come as
         * JSONObject and the reply as a Boolean.
         */
        void onRequestQiNiuTokenSuccess(String token);
        
        void onRequestQiNiuTokenFail(int code, String error);
    }
    
}
