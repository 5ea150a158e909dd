/*
 * Runs the account operations as JSON POSTs to the account REST endpoints, and runs the token
 * login and heartbeat over the TCP link. Every public operation first posts its START flag. The
 * shared post helper then either hands the reply's datas object to a per-call success callback or
 * turns an error into that operation's FAIL flag. All results travel as Message objects through
 * sendNotifyMessage into handleNotifyMessage, which passes each flag to the one registered
 * listener for that operation, or to every token listener. Token, username, password and nickname
 * are kept in the "account" preferences, and the application-wide connect and invalid-token flags
 * follow each login outcome.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.Account;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.protoc.BaseBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号模块：登录、注册、验证码、找回/修改密码、个人资料、意见反馈，以及TCP的token登录(101/102)和心跳(103)
 */
public class AccountMoudle extends BaseModule implements IAccountModule {
    private static final String TAG = "AccountMoudle";
    /**
     * Every REST operation is this prefix plus an op name; for example, "login" gives BASE_URL +
     * "/rest/account/login".
     */
    private static final String ACCOUNT_URL = BASE_URL + "/rest/account/";
    /**
     * Flags count up from 1, so LOGIN_SUCCESS is 2, SEND_TOKEN_SUCCESS is 26 and
     * ROBOT_CONFIG_WIFI_FINISH is 28. Because 0 is never a flag, sendFailMessage can use 0 to mean
     * that no failure should be reported.
     */
    private static final int NOTIFY_FLAG_LOGIN_START = 0X01;
    private static final int NOTIFY_FLAG_LOGIN_SUCCESS = NOTIFY_FLAG_LOGIN_START + 1;
    private static final int NOTIFY_FLAG_LOGIN_FAIL = NOTIFY_FLAG_LOGIN_START + 2;
    private static final int NOTIFY_FLAG_REGISTER_START = NOTIFY_FLAG_LOGIN_START + 3;
    private static final int NOTIFY_FLAG_REGISTER_SUCCESS = NOTIFY_FLAG_LOGIN_START + 4;
    private static final int NOTIFY_FLAG_REGISTER_FAIL = NOTIFY_FLAG_LOGIN_START + 5;
    private static final int NOTIFY_FLAG_RESET_PASSWORD_START = NOTIFY_FLAG_LOGIN_START + 6;
    private static final int NOTIFY_FLAG_RESET_PASSWORD_SUCCESS = NOTIFY_FLAG_LOGIN_START + 7;
    private static final int NOTIFY_FLAG_RESET_PASSWORD_FAIL = NOTIFY_FLAG_LOGIN_START + 8;
    private static final int NOTIFY_FLAG_REQUEST_CAPTRUE_START = NOTIFY_FLAG_LOGIN_START + 9;
    private static final int NOTIFY_FLAG_REQUEST_CAPTRUE_SUCCESS = NOTIFY_FLAG_LOGIN_START + 10;
    private static final int NOTIFY_FLAG_REQUEST_CAPTRUE_FAIL = NOTIFY_FLAG_LOGIN_START + 11;
    private static final int NOTIFY_FLAG_REQUEST_OWNER_INFO_START = NOTIFY_FLAG_LOGIN_START + 12;
    private static final int NOTIFY_FLAG_REQUEST_OWNER_INFO_SUCCESS = NOTIFY_FLAG_LOGIN_START + 13;
    private static final int NOTIFY_FLAG_REQUEST_OWNER_INFO_FAIL = NOTIFY_FLAG_LOGIN_START + 14;
    private static final int NOTIFY_FLAG_UPDATE_OWNER_INFO_START = NOTIFY_FLAG_LOGIN_START + 15;
    private static final int NOTIFY_FLAG_UPDATE_OWNER_INFO_SUCCESS = NOTIFY_FLAG_LOGIN_START + 16;
    private static final int NOTIFY_FLAG_UPDATE_OWNER_INFO_FAIL = NOTIFY_FLAG_LOGIN_START + 17;
    private static final int NOTIFY_FLAG_CHANGE_PASSWORD_START = NOTIFY_FLAG_LOGIN_START + 18;
    private static final int NOTIFY_FLAG_CHANGE_PASSWORD_SUCCESS = NOTIFY_FLAG_LOGIN_START + 19;
    private static final int NOTIFY_FLAG_CHANGE_PASSWORD_FAIL = NOTIFY_FLAG_LOGIN_START + 20;
    private static final int NOTIFY_FLAG_SUGGEST_START = NOTIFY_FLAG_LOGIN_START + 21;
    private static final int NOTIFY_FLAG_SUGGEST_SUCCESS = NOTIFY_FLAG_LOGIN_START + 22;
    private static final int NOTIFY_FLAG_SUGGEST_FAIL = NOTIFY_FLAG_LOGIN_START + 23;
    /**
     * These three flags cover the TCP token login started by sendToken2Server and ended by
     * TCPLoginResponse or sendTokenFail.
     */
    private static final int NOTIFY_FLAG_SEND_TOKEN_START = NOTIFY_FLAG_LOGIN_START + 24;
    private static final int NOTIFY_FLAG_SEND_TOKEN_SUCCESS = NOTIFY_FLAG_LOGIN_START + 25;
    private static final int NOTIFY_FLAG_SEND_TOKEN_FAIL = NOTIFY_FLAG_LOGIN_START + 26;
    private static final int NOTIFY_FLAG_ROBOT_CONFIG_WIFI_FINISH = NOTIFY_FLAG_LOGIN_START + 27;
    /**
     * Name of the file in the cache directory that holds the downloaded splash image; the same
     * name with .tmp added holds a download in progress.
     */
    private static final String SPLASH_IMAGE = "loadedImage";

    /**
     * Each single-listener field holds at most one listener. Its setter replaces the previous one,
     * and setting null stops delivery, because handleNotifyMessage checks for null before each
     * call.
     */
    private OnLoginListener mOnLoginListener = null;
    private OnRegisterListener mOnRegisterListener = null;
    private OnResetPasswordListener mOnResetPasswordListener = null;
    private OnRequestCaptrueListener mOnRequestCaptrueListener = null;
    private OnRequestOwnerInfoListener mOnRequestOwnerInfoListener = null;
    private OnUpdateOwnerInfoListener mOnUpdateOwnerInfoListener = null;
    private OnChangePasswordListener mOnChangePasswordListener = null;
    private OnSuggestListener mOnSuggestListener = null;
    private OnRobotConfigWifiFinishListener mOnRobotConfigWifiFinishListener = null;
    // 多个界面同时监听TCP登录结果，回调中移除自身也不影响遍历
    private CopyOnWriteArraySet<OnSendToken2ServerListener> mOnSendToken2ServerListeners = new CopyOnWriteArraySet<>();

    public AccountMoudle(Context context) {
        super(context);
    }

    /**
     * @work 模块被观察者的事件处理
     * @param msg 内容
     **/
    @Override
    protected void handleNotifyMessage(Message msg) {
        // Every flag posted by this class arrives here. String payloads ride in msg.obj and status
        // or error codes in msg.arg1; a flag with no case falls through the switch with no effect.
        Log.d(TAG, "notify no:" + msg.what);
        switch (msg.what) {
            // A REST login start also tells token listeners that a TCP login is coming, because a
            // successful login reconnects TCP with the new token.
            case NOTIFY_FLAG_LOGIN_START:
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginStart();
                }
                for (OnSendToken2ServerListener listener : mOnSendToken2ServerListeners) {
                    listener.onSendToken2ServerStart();
                }
                break;
            case NOTIFY_FLAG_LOGIN_SUCCESS:
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginSuccess((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_LOGIN_FAIL:
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginFail((String) msg.obj);
                }
                // 登录界面只监听token回调，0表示显示服务器返回的描述
                for (OnSendToken2ServerListener listener : mOnSendToken2ServerListeners) {
                    listener.onSendToken2ServerFail(0, (String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REGISTER_START:
                if (mOnRegisterListener != null) {
                    mOnRegisterListener.onRegisterStart();
                }
                break;
            case NOTIFY_FLAG_REGISTER_SUCCESS:
                if (mOnRegisterListener != null) {
                    mOnRegisterListener.onRegisterSuccess((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REGISTER_FAIL:
                if (mOnRegisterListener != null) {
                    mOnRegisterListener.onRegisterFail((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_RESET_PASSWORD_START:
                if (mOnResetPasswordListener != null) {
                    mOnResetPasswordListener.onResetPasswordStart();
                }
                break;
            case NOTIFY_FLAG_RESET_PASSWORD_SUCCESS:
                if (mOnResetPasswordListener != null) {
                    mOnResetPasswordListener.onResetPasswordSuccess();
                }
                break;
            case NOTIFY_FLAG_RESET_PASSWORD_FAIL:
                if (mOnResetPasswordListener != null) {
                    mOnResetPasswordListener.onResetPasswordFail((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REQUEST_CAPTRUE_START:
                if (mOnRequestCaptrueListener != null) {
                    mOnRequestCaptrueListener.onRequestCaptrueStart();
                }
                break;
            case NOTIFY_FLAG_REQUEST_CAPTRUE_SUCCESS:
                if (mOnRequestCaptrueListener != null) {
                    mOnRequestCaptrueListener.onRequestCaptrueSuccess();
                }
                break;
            case NOTIFY_FLAG_REQUEST_CAPTRUE_FAIL:
                if (mOnRequestCaptrueListener != null) {
                    mOnRequestCaptrueListener.onRequestCaptrueFail((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REQUEST_OWNER_INFO_START:
                if (mOnRequestOwnerInfoListener != null) {
                    mOnRequestOwnerInfoListener.onRequestOwnerInfoStart();
                }
                break;
            case NOTIFY_FLAG_REQUEST_OWNER_INFO_SUCCESS:
                if (mOnRequestOwnerInfoListener != null) {
                    mOnRequestOwnerInfoListener.onRequestOwnerInfoSuccess((String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_REQUEST_OWNER_INFO_FAIL:
                if (mOnRequestOwnerInfoListener != null) {
                    // arg1 is the code set by sendFailMessage: the server errCode, an HTTP status,
                    // or 0 when no response arrived.
                    mOnRequestOwnerInfoListener.onRequestOwnerInfoFail((String) msg.obj, msg.arg1);
                }
                break;
            case NOTIFY_FLAG_UPDATE_OWNER_INFO_START:
                if (mOnUpdateOwnerInfoListener != null) {
                    mOnUpdateOwnerInfoListener.onUpdateOwnerInfoStart();
                }
                break;
            case NOTIFY_FLAG_UPDATE_OWNER_INFO_SUCCESS:
                if (mOnUpdateOwnerInfoListener != null) {
                    mOnUpdateOwnerInfoListener.onUpdateOwnerInfoSuccess();
                }
                break;
            case NOTIFY_FLAG_UPDATE_OWNER_INFO_FAIL:
                if (mOnUpdateOwnerInfoListener != null) {
                    mOnUpdateOwnerInfoListener.onUpdateOwnerInfoFail((String) msg.obj, msg.arg1);
                }
                break;
            case NOTIFY_FLAG_CHANGE_PASSWORD_START:
                if (mOnChangePasswordListener != null) {
                    mOnChangePasswordListener.onChangePasswordStart();
                }
                break;
            case NOTIFY_FLAG_CHANGE_PASSWORD_SUCCESS:
                if (mOnChangePasswordListener != null) {
                    mOnChangePasswordListener.onChangePasswordSuccess();
                }
                break;
            case NOTIFY_FLAG_CHANGE_PASSWORD_FAIL:
                if (mOnChangePasswordListener != null) {
                    mOnChangePasswordListener.onChangePasswordFail((String) msg.obj, msg.arg1);
                }
                break;
            case NOTIFY_FLAG_SUGGEST_START:
                if (mOnSuggestListener != null) {
                    mOnSuggestListener.onSuggestStart();
                }
                break;
            case NOTIFY_FLAG_SUGGEST_SUCCESS:
                if (mOnSuggestListener != null) {
                    mOnSuggestListener.onSuggestSuccess();
                }
                break;
            case NOTIFY_FLAG_SUGGEST_FAIL:
                if (mOnSuggestListener != null) {
                    mOnSuggestListener.onSuggestFail((String) msg.obj, msg.arg1);
                }
                break;
            case NOTIFY_FLAG_SEND_TOKEN_START:
                for (OnSendToken2ServerListener listener : mOnSendToken2ServerListeners) {
                    listener.onSendToken2ServerStart();
                }
                break;
            case NOTIFY_FLAG_SEND_TOKEN_SUCCESS:
                // TCP登录成功后开始心跳
                ((CynonexApplication) mContext.getApplicationContext()).startHeartDown();
                // arg1 is the positive TCP login result passed on by TCPLoginResponse.
                for (OnSendToken2ServerListener listener : mOnSendToken2ServerListeners) {
                    listener.onSendToken2ServerSuccess(msg.arg1);
                }
                break;
            case NOTIFY_FLAG_SEND_TOKEN_FAIL:
                for (OnSendToken2ServerListener listener : mOnSendToken2ServerListeners) {
                    // arg1 is -1 for a missing token or the non-positive server answer; obj is the
                    // description given to sendTokenFail.
                    listener.onSendToken2ServerFail(msg.arg1, (String) msg.obj);
                }
                break;
            case NOTIFY_FLAG_ROBOT_CONFIG_WIFI_FINISH:
                if (mOnRobotConfigWifiFinishListener != null) {
                    mOnRobotConfigWifiFinishListener.onRobotConfigWifiFinish();
                }
                break;
        }
    }

    @Override
    public void setOnLoginListener(OnLoginListener onLoginListener) {
        mOnLoginListener = onLoginListener;
    }

    @Override
    public void setOnRegisterListener(OnRegisterListener onRegisterListener) {
        mOnRegisterListener = onRegisterListener;
    }

    @Override
    public void setOnResetPasswordListener(OnResetPasswordListener onResetPasswordListener) {
        mOnResetPasswordListener = onResetPasswordListener;
    }

    @Override
    public void setOnRequestCaptrueListener(OnRequestCaptrueListener onRequestCaptrueListener) {
        mOnRequestCaptrueListener = onRequestCaptrueListener;
    }

    @Override
    public void setOnRequestOwnerInfo(OnRequestOwnerInfoListener onRequestOwnerInfoListener) {
        mOnRequestOwnerInfoListener = onRequestOwnerInfoListener;
    }

    @Override
    public void setOnUpdateOwnerInfoListener(OnUpdateOwnerInfoListener onUpdateOwnerInfoListener) {
        mOnUpdateOwnerInfoListener = onUpdateOwnerInfoListener;
    }

    @Override
    public void setOnChangePasswordListener(OnChangePasswordListener onChangePasswordListener) {
        mOnChangePasswordListener = onChangePasswordListener;
    }

    @Override
    public void setOnSuggestListener(OnSuggestListener onSuggestListener) {
        mOnSuggestListener = onSuggestListener;
    }

    @Override
    public void setOnSendToken2ServerListener(OnSendToken2ServerListener onSendToken2ServerListener) {
        // Null is ignored, so a null listener can never reach the dispatch loops.
        if (onSendToken2ServerListener != null) {
            mOnSendToken2ServerListeners.add(onSendToken2ServerListener);
        }
    }

    @Override
    public void removeToken2ServerListener(OnSendToken2ServerListener mOnSendToken2ServerListener) {
        // Removing a listener that was never added leaves the set unchanged.
        mOnSendToken2ServerListeners.remove(mOnSendToken2ServerListener);
    }

    @Override
    public void setOnRobotConfigWifiFinishListener(OnRobotConfigWifiFinishListener onRobotConfigWifiFinishListener) {
        mOnRobotConfigWifiFinishListener = onRobotConfigWifiFinishListener;
    }

    /**
     * On success this saves the token, username and password, then stores or clears the nickname,
     * then reports isBindFamily, and finally rebuilds the TCP connection. A datas object without
     * token makes getString throw; post catches that, so neither success nor failure is reported.
     */
    @Override
    public void login(final String username, final String password) {
        sendNotifyMessage(NOTIFY_FLAG_LOGIN_START);
        JSONObject postData = new JSONObject();
        try {
            postData.put("username", username);
            postData.put("password", password);
            post("login", postData, NOTIFY_FLAG_LOGIN_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) throws JSONException {
                    saveAccount(datas.getString("token"), username, password);
                    String nickname = datas.optString("nickname");
                    // An empty optString result means the server sent no nickname, so any nickname
                    // saved earlier is removed rather than left stale.
                    if (nickname.isEmpty()) {
                        CynonexSharedPreferences.remove("nickname", "account");
                    } else {
                        CynonexSharedPreferences.SaveSharedPreferences("nickname", nickname, "account");
                    }
                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_LOGIN_SUCCESS;
                    // isBindFamily goes to the listener as text; optString gives an empty string
                    // when the server omits it.
                    msg.obj = datas.optString("isBindFamily");
                    sendNotifyMessage(msg);

                    //用新token重新建立tcp连接，结果通过OnSendToken2ServerListener返回
                    CynonexApplication application = (CynonexApplication) mContext.getApplicationContext();
                    // saveAccount has already cleared the connect state, so the new connection
                    // starts out not logged in. The heartbeat stops before the disconnect so no
                    // 103 goes out on the connection being dropped; the order is stop, disconnect,
                    // clear, connect.
                    application.stopHeartDown();
                    application.disConnectTCPServer();
                    application.setConnection2Null();
                    application.startConnectTCPServer();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数顺序按调用者(CynonexRegaisterActivity)：验证码、手机号、密码
     */
    @Override
    public void register(String captcha, final String phoneNumber, final String password) {
        // Unlike login, success here saves the account and returns the token in obj, but does not
        // touch the TCP link.
        sendNotifyMessage(NOTIFY_FLAG_REGISTER_START);
        JSONObject postData = new JSONObject();
        try {
            postData.put("phone", phoneNumber);
            postData.put("password", password);
            postData.put("captcha", captcha);
            post("register", postData, NOTIFY_FLAG_REGISTER_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) throws JSONException {
                    String token = datas.getString("token");
                    // 注册界面收到回调后重建tcp连接，连接时从配置中读取token
                    saveAccount(token, phoneNumber, password);
                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_REGISTER_SUCCESS;
                    msg.obj = token;
                    sendNotifyMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetPassword(String phoneNumber, String password, String captcha) {
        // Success carries no payload and stores nothing locally; only the fail flag carries a
        // description.
        sendNotifyMessage(NOTIFY_FLAG_RESET_PASSWORD_START);
        JSONObject postData = new JSONObject();
        try {
            postData.put("phone", phoneNumber);
            postData.put("password", password);
            postData.put("captcha", captcha);
            post("resetPassword", postData, NOTIFY_FLAG_RESET_PASSWORD_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) {
                    sendNotifyMessage(NOTIFY_FLAG_RESET_PASSWORD_SUCCESS);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 验证码用途："REGISTER" 或 "FORGOT_PASSWORD"
     */
    @Override
    public void requestCaptrueGetCode(String phoneNumber, String type) {
        // Success carries no payload; only a failure carries a description, in obj.
        sendNotifyMessage(NOTIFY_FLAG_REQUEST_CAPTRUE_START);
        JSONObject postData = new JSONObject();
        try {
            postData.put("phone", phoneNumber);
            postData.put("type", type);
            post("captcha", postData, NOTIFY_FLAG_REQUEST_CAPTRUE_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) {
                    sendNotifyMessage(NOTIFY_FLAG_REQUEST_CAPTRUE_SUCCESS);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestOwnerInfo() {
        // The token comes from preferences through getToken. The whole datas object goes to the
        // listener as a JSON string for it to parse, and an absent datas gives "{}".
        sendNotifyMessage(NOTIFY_FLAG_REQUEST_OWNER_INFO_START);
        JSONObject postData = new JSONObject();
        try {
            postData.put("token", getToken());
            post("ownerInfo", postData, NOTIFY_FLAG_REQUEST_OWNER_INFO_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) {
                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_REQUEST_OWNER_INFO_SUCCESS;
                    msg.obj = datas.toString();
                    sendNotifyMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateOwnerInfo(final Account account) {
        sendNotifyMessage(NOTIFY_FLAG_UPDATE_OWNER_INFO_START);
        // 为空的字段不发送，服务器保持原值；密码通过修改密码接口修改
        JSONObject postData = account.toJSON();
        postData.remove("password");
        try {
            postData.put("token", getToken());
            post("modifyOwnerInfo", postData, NOTIFY_FLAG_UPDATE_OWNER_INFO_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) {
                    // The nickname is cached locally only after the server accepts the change, and
                    // only when one was set, so a null nickname keeps the stored one.
                    if (account.getNickName() != null) {
                        CynonexSharedPreferences.SaveSharedPreferences("nickname", account.getNickName(), "account");
                    }
                    sendNotifyMessage(NOTIFY_FLAG_UPDATE_OWNER_INFO_SUCCESS);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param newPassword 新密码(接口中参数名为captcha)
     */
    @Override
    public void ChangePassword(String newPassword) {
        sendNotifyMessage(NOTIFY_FLAG_CHANGE_PASSWORD_START);
        JSONObject postData = new JSONObject();
        try {
            postData.put("token", getToken());
            // The old password is the one saved by the last login or register, not one typed by
            // the user, so this needs a prior successful login or register.
            postData.put("oldPassword", CynonexSharedPreferences.getString("password", "account"));
            postData.put("newPassword", newPassword);
            post("changePassword", postData, NOTIFY_FLAG_CHANGE_PASSWORD_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) {
                    sendNotifyMessage(NOTIFY_FLAG_CHANGE_PASSWORD_SUCCESS);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数顺序按调用者(SuggestForWhoDialog)：联系电话、反馈对象、反馈内容
     */
    @Override
    public void suggest(String phoneNumber, String targetUser, String content) {
        // Sends the contact phone, target and content with the stored token; results reach only
        // the suggest listener, with arg1 set on failure.
        sendNotifyMessage(NOTIFY_FLAG_SUGGEST_START);
        JSONObject postData = new JSONObject();
        try {
            postData.put("token", getToken());
            postData.put("phone", phoneNumber);
            postData.put("targetUser", targetUser);
            postData.put("content", content);
            post("suggest", postData, NOTIFY_FLAG_SUGGEST_FAIL, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) {
                    sendNotifyMessage(NOTIFY_FLAG_SUGGEST_SUCCESS);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取闪屏广告图片，保存到缓存目录的loadedImage，下次启动时显示；没有广告时删除缓存
     */
    @Override
    public void getSplashImage() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("token", getToken());
            // Fail flag 0 makes post drop every failure, so no listener hears of a failed splash
            // request. A missing coverUrl becomes an empty string, which downloadSplashImage
            // treats as no image.
            post("splashImage", postData, 0, new OnRequestSuccess() {
                @Override
                public void onRequestSuccess(JSONObject datas) {
                    final String url = datas.optString("coverUrl");
                    // The download runs on the thread pool rather than inside the HTTP callback,
                    // because it does blocking network and file I/O.
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            downloadSplashImage(url);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to the temporary file first and renames it over the cached image only after the whole
     * body has been read, so a broken download never replaces the image already cached. On any
     * exception the partial temp file is deleted.
     */
    private void downloadSplashImage(String url) {
        File image = new File(mContext.getCacheDir(), SPLASH_IMAGE);
        // An empty url removes the cached image, so nothing is left to show.
        if (url.isEmpty()) {
            image.delete();
            return;
        }
        File temp = new File(mContext.getCacheDir(), SPLASH_IMAGE + ".tmp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at end of stream; each chunk of up to 4096 bytes is written with its
            // real length.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            connection.disconnect();
            temp.renameTo(image);
        } catch (Exception e) {
            Log.e(TAG, "download splash image fail", e);
            temp.delete();
        }
    }

    /**
     * TCP连接建立后(xsocket线程)发送101登录
     */
    @Override
    public void sendToken2Server(String mToken) {
        // START is posted before any check, so every call produces a start event.
        sendNotifyMessage(NOTIFY_FLAG_SEND_TOKEN_START);
        // A null or empty token fails at once with type -1, and sendTokenFail marks the token
        // invalid.
        if (mToken == null || mToken.isEmpty()) {
            sendTokenFail(-1, "token为空");
            return;
        }
        // Message type 2 with command 101 carries the token as a StringMsg body; the answer comes
        // back through TCPLoginResponse.
        com.cynonex.xsocket.Message msg = com.cynonex.xsocket.Message.createMessage((byte) 2, (short) 101);
        msg.setBody(BaseBothMsgProto.StringMsg.newBuilder().setValue(mToken).build().toByteArray());
        if (getConnection() != null) {
            getConnection().sendMessage(msg);
        }
    }

    /**
     * 102 TCP登录返回：1 机器人在线，2 机器人不在线，3 未绑定机器人；负数为失败(-2 token无效)
     */
    @Override
    public void TCPLoginResponse(byte[] response) {
        try {
            // A body without the value field parses as 0, which falls into the failure branch. For
            // example, 2 reaches listeners as a success with arg1 2, and -2 as a failure with arg1
            // -2.
            int type = BaseBothMsgProto.IntMsg.parseFrom(response).getValue();
            Log.d(TAG, "TCPLoginResponse type:" + type);
            if (type > 0) {
                // The shared flags record a logged-in connection and a usable token before
                // listeners are told; the SEND_TOKEN_SUCCESS handler then starts the heartbeat.
                CynonexApplication.mConnectState.set(true);
                CynonexApplication.isInValidToken.set(false);
                Message msg = new Message();
                msg.what = NOTIFY_FLAG_SEND_TOKEN_SUCCESS;
                msg.arg1 = type;
                sendNotifyMessage(msg);
            } else {
                sendTokenFail(type, "token无效");
            }
        } catch (InvalidProtocolBufferException e) {
            // A body that is not a valid IntMsg is only printed, and no token result is posted.
            e.printStackTrace();
        }
    }

    private void sendTokenFail(int type, String desc) {
        // token不可用时不再自动重连
        CynonexApplication.isInValidToken.set(true);
        // type goes in arg1 and the description in obj, matching how the SEND_TOKEN_FAIL case
        // unpacks them.
        Message msg = new Message();
        msg.what = NOTIFY_FLAG_SEND_TOKEN_FAIL;
        msg.arg1 = type;
        msg.obj = desc;
        sendNotifyMessage(msg);
    }

    /**
     * 心跳(主线程调用)，在线程池中发送103
     */
    @Override
    public void sendHeartPacket() {
        // The send runs off the calling thread. The connection is read when the task runs, so if
        // it has been cleared by then, this beat is skipped.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (getConnection() != null) {
                    // Command 103 with message type 2 and no body.
                    getConnection().sendMessage(com.cynonex.xsocket.Message.createMessage((byte) 2, (short) 103));
                }
            }
        });
    }

    @Override
    public String getToken() {
        // Reads the token saved by saveAccount; every REST call that sends a token reads it here.
        return CynonexSharedPreferences.getString("token", "account");
    }

    @Override
    public void TCPRobotConfigWifiFinish() {
        // Only forwards the event to the Wi-Fi listener; no state changes.
        sendNotifyMessage(NOTIFY_FLAG_ROBOT_CONFIG_WIFI_FINISH);
    }

    /**
     * Called from the login and register success callbacks. Clearing the invalid-token flag undoes
     * the mark that sendTokenFail sets.
     */
    private void saveAccount(String token, String username, String password) {
        CynonexSharedPreferences.SaveSharedPreferences("token", token, "account");
        CynonexSharedPreferences.SaveSharedPreferences("username", username, "account");
        CynonexSharedPreferences.SaveSharedPreferences("password", password, "account");
        CynonexApplication.isInValidToken.set(false);
        // 新token需要重新进行TCP登录
        CynonexApplication.mConnectState.set(false);
    }

    /**
     * Success callbacks may throw JSONException, for example from getString. post's onSuccess
     * catches it, so a bad datas object ends the request with no notify message.
     */
    private interface OnRequestSuccess {
        void onRequestSuccess(JSONObject datas) throws JSONException;
    }

    /**
     * POST到 BASE_URL/rest/account/op，errCode为100时回调datas(没有时为空对象)，否则发送failFlag(arg1=errCode, obj=errDesc)
     */
    private void post(String op, JSONObject postData, final int failFlag, final OnRequestSuccess onRequestSuccess) {
        // The handler gets onSuccess for an HTTP 2xx reply and onFailure otherwise; after a 2xx,
        // the JSON errCode decides between the success callback and failFlag.
        AsyncHttpUtil.post(ACCOUNT_URL + op, mContext, postData, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    // errCode and errDesc are both required. A reply lacking either, or a body
                    // that is not JSON, is only printed and no listener is told.
                    int errCode = jsonObject.getInt("errCode");
                    String errDesc = jsonObject.getString("errDesc");
                    if (errCode == 100) {//请求成功
                        // optJSONObject returns null when datas is missing or not an object, so
                        // callbacks always get an object. For example, a reply of
                        // {"errCode":100,"errDesc":"ok"} passes an empty one.
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        onRequestSuccess.onRequestSuccess(datas == null ? new JSONObject() : datas);
                    } else {//请求失败
                        sendFailMessage(failFlag, errCode, errDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On the second retry the request is reported as a failure with status 0, which
            // reaches onFailure's no-response branch, and AsyncHttpUtil.stop is called.
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                //返回重试次数
                if (retryNo == 2) {
                    sendFailureMessage(0, null, null, null);
                    AsyncHttpUtil.stop();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                //通信失败
                if (statusCode == 0) {
                    if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                        sendFailMessage(failFlag, 0, "目前没有网络哦");
                    } else {
                        sendFailMessage(failFlag, 0, mContext.getResources().getString(R.string.request_timeout));
                    }
                } else {
                    sendFailMessage(failFlag, statusCode, "服务器异常(" + statusCode + ")");
                }
            }
        });
    }

    private void sendFailMessage(int failFlag, int errCode, String errDesc) {
        // Flag 0 means the caller wants no failure report, as getSplashImage asks.
        if (failFlag == 0) {
            return;
        }
        Message msg = new Message();
        msg.what = failFlag;
        msg.arg1 = errCode;
        msg.obj = errDesc;
        sendNotifyMessage(msg);
    }

    @Override
    public int getModuleName() {
        return 1;
    }
}
