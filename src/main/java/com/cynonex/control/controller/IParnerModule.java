/*
 * Declares four partner actions (send a message, fetch info, unbind and trigger a named motion).
 * Each action reports through its own listener with start, success and fail callbacks. Every
 * request returns void, so results reach the caller only through the listener set beforehand, and
 * every failure carries a reason and a numeric code.
 */
package com.cynonex.control.controller;

import com.cynonex.control.common.Account;

public interface IParnerModule {
    void setOnSendParnerMsgListener(OnSendParnerMsgListener onSendParnerMsgListener);
    
    void setOnRequestParnerInfoListener(OnRequestParnerInfoListener onRequestParnerInfoListener);
    
    void setOnUnbindParnerListener(OnUnbindParnerListener onUnbindParnerListener);
    
    void setOnMotionListener(OnMotionListener onMotionListener);
    
    void sendParnerMsg(String parnerId, String content);
    
    /**
     * Info is looked up by the owner's id, while sending and unbinding take the partner's id.
     */
    void requestParnerInfo(String ownerId);
    
    void UnbindParner(String parnerId);

    void motion(String motionName);
    
    interface OnSendParnerMsgListener {
        void onSendParnerMsgStart();
        
        /**
         * Success hands back a boxed Boolean rather than nothing, unlike the unbind and motion
         * success callbacks.
         */
        void onSendParnerMsgSuccess(Boolean data);
        
        void onSendParnerMsgFail(String reason, int code);
    }
    
    interface OnRequestParnerInfoListener {
        void onRequestParnerInfoStart();
        
        /**
         * Partner details come back as an Account, the same type the account module takes when
         * updating owner info.
         */
        void onRequestParnerInfoSuccess(Account parnerInfo);
        
        void onRequestParnerInfoFail(String reason, int code);
    }
    
    interface OnUnbindParnerListener {
        void onUnbindParnerStart();
        
        void onUnbindParnerSuccess();
        
        void onUnbindParnerFail(String reason, int code);
    }
    
    interface OnMotionListener {
        void onMotionStart();
        
        void onMotionSuccess();
        
        void onMotionFail(String reason, int code);
    }

}
