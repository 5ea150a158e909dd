/*
 * Declares the account operations a controller offers, together with the callback interfaces
 * through which their results come back. Every request method except getToken returns void, so a
 * caller only learns the outcome through the listener registered with the matching setter, and
 * that listener has to be set before the call. Most listener types offer a start, success and
 * failure callback. The TCP-prefixed methods take raw reply bytes instead of typed arguments.
 */
package com.cynonex.control.controller;

import com.cynonex.control.common.Account;

public interface IAccountModule {
    void setOnLoginListener(OnLoginListener onLoginListener);

    void setOnRegisterListener(OnRegisterListener onRegisterListener);

    void setOnResetPasswordListener(OnResetPasswordListener onResetPasswordListener);

    void setOnRequestCaptrueListener(OnRequestCaptrueListener onRequestCaptrueListener);

    void setOnRequestOwnerInfo(OnRequestOwnerInfoListener onRequestOwnerInfoListener);

    void setOnUpdateOwnerInfoListener(OnUpdateOwnerInfoListener onUpdateOwnerInfoListener);

    void setOnChangePasswordListener(OnChangePasswordListener onChangePasswordListener);

    void setOnSuggestListener(OnSuggestListener onSuggestListener);

    void setOnSendToken2ServerListener(OnSendToken2ServerListener onSendToken2ServerListener);

    void setOnRobotConfigWifiFinishListener(OnRobotConfigWifiFinishListener onRobotConfigWifiFinishListener);

    void login(String username, String password);

    void register(String phoneNumber, String password, String captcha);

    void resetPassword(String phoneNumber, String password, String captcha);

    void requestCaptrueGetCode(String phoneNumber, String captcha);

    void requestOwnerInfo();

    void updateOwnerInfo(Account account);

    void ChangePassword(String captcha);

    void suggest(String content, String phoneNumber, String email);

    /**
     * Receives the raw bytes of a login reply; login above is the string-based request and reports
     * through OnLoginListener.
     */
    void TCPLoginResponse(byte[] response);

    void sendHeartPacket();

    void getSplashImage();

    void sendToken2Server(String mToken);

    /**
     * This is the only listener kind here with a remove method; it takes the same listener type
     * that setOnSendToken2ServerListener registers.
     */
    void removeToken2ServerListener(OnSendToken2ServerListener mOnSendToken2ServerListener);

    /**
     * The only account method that hands back a value directly rather than through a listener.
     */
    String getToken();

    void TCPRobotConfigWifiFinish();

    interface OnLoginListener {
        void onLoginStart();
        
        void onLoginFail(String reason);
        
        /**
         * The success value is a String, not a boolean, so callers have to compare its text.
         */
        void onLoginSuccess(String isBindFamily);
    }
    
    interface OnRegisterListener {
        void onRegisterStart();
        
        void onRegisterFail(String reason);
        
        void onRegisterSuccess(String data);
    }
    
    interface OnResetPasswordListener {
        void onResetPasswordStart();
        
        void onResetPasswordFail(String reason);
        
        void onResetPasswordSuccess();
    }

    interface OnRequestCaptrueListener {
        void onRequestCaptrueStart();

        void onRequestCaptrueFail(String reason);

        void onRequestCaptrueSuccess();
    }

    interface OnSendToken2ServerListener {
        void onSendToken2ServerStart();

        /**
         * Token failures carry an int type plus a message, and success also carries the type,
         * unlike the reason-only or reason-and-code failures elsewhere.
         */
        void onSendToken2ServerFail(int type, String message);

        void onSendToken2ServerSuccess(int type);
    }
    
    interface OnRequestOwnerInfoListener {
        void onRequestOwnerInfoStart();
        
        void onRequestOwnerInfoSuccess(String data);
        
        /**
         * Failures for owner info, update, password change and suggestion pass a reason plus a
         * numeric code, while login, register, reset and captcha failures pass only the reason.
         */
        void onRequestOwnerInfoFail(String reason, int code);
    }
    
    interface OnUpdateOwnerInfoListener {
        void onUpdateOwnerInfoStart();
        
        void onUpdateOwnerInfoSuccess();
        
        void onUpdateOwnerInfoFail(String reason, int code);
    }
    
    interface OnChangePasswordListener {
        void onChangePasswordStart();
        
        void onChangePasswordSuccess();
        
        void onChangePasswordFail(String reason, int code);
    }
    
    interface OnSuggestListener {
        void onSuggestStart();
        
        void onSuggestSuccess();
        
        void onSuggestFail(String reason, int code);
    }

    /**
     * Has a single callback, with no start or failure signal.
     */
    interface OnRobotConfigWifiFinishListener {
        void onRobotConfigWifiFinish();
    }

}
