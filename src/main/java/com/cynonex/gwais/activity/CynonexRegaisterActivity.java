/*
 * Runs the account registration screen. The user enters a phone number, verification code,
 * password and repeated password. Three listener objects are registered on the shared account
 * module in onCreate, and onDestroy detaches them. Requesting a code calls the module with the
 * "REGISTER" purpose and starts a two-minute countdown that blocks repeat requests. Submitting
 * runs a chain of field checks before calling register. A successful registration restarts the
 * application's TCP connection. When the module then reports that the token was sent, the main
 * page opens with the device id, and this screen finishes.
 */
package com.cynonex.gwais.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.impl.AccountMoudle;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

/**
 * The click listener and the three module callbacks all work on the view fields bound in initView
 * and on the isRequest flag. They must not run before onCreate has finished.
 */
public class CynonexRegaisterActivity extends CynonexBaseActivity {

    /** tcp server connect success action*/
    private static final String ACTION = "TCP_connected_action";
    private static final String TAG = CynonexRegaisterActivity.class.getSimpleName();

    /** phonenum*/
    private EditText mPhonenum = null;
    /** captrue */
    private EditText mCaptrue = null;
    /** password */
    private EditText mPassword = null;
    /** repassword*/
    private EditText mRePassword = null;
    /** send captrue  */
    private Button mRequestCaptrue = null;
    /** timer*/
    private CountDownTimer countDownTimer = null;
    /** request captrue flag */
    private boolean isRequest = false;
    /** account module*/
    private AccountMoudle mAccountMoudle = null;
    /** register button*/
    private Button mRegister = null;
    /** whether the activity is alive*/
    private boolean isAlive;
    /** tcp server connetion receiver */
    private BroadcastReceiver mReceiver = null;
    /** user agreement config check box*/
    private CheckedTextView mAgreeUserConfig = null;
    /** user agreement*/
    private TextView mUserConfig = null;
    /** loading dialog*/
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    /**
     * onclick listenner
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One shared listener serves every clickable view, and the view id decides which
            // branch runs.
            switch (v.getId()) {
                case R.id.request_captrue:{
                    // This checks the untrimmed text, so a phone field holding only spaces passes
                    // here, while checkRegisterInfo trims and would reject it.
                    if (!mPhonenum.getText().toString().isEmpty()){
                        // isRequest stays true for as long as the countdown is ticking, so a
                        // second code request is refused until onFinish or onRequestCaptrueFail
                        // resets it.
                        if(!isRequest){
                            if(CheckNetworkUtil.isNetworkAvailable(CynonexRegaisterActivity.this)){
                                // The result comes back through mOnRequestCaptrueListener rather
                                // than through a return value.
                                mAccountMoudle.requestCaptrueGetCode(mPhonenum.getText().toString(), "REGISTER");
                            }else
                            {
                                ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                            }
                        }else {
                            ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.captrue_had_requested, false);
                        }
                    }else {
                        ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.phonenum_no_emtry, false);
                    }
                }
                break;
                case R.id.login:
                    // The login link just leaves this screen, using the same fade transition as
                    // the back key.
                    onBackPressed();
                    break;
                case R.id.register:
                    // Registration only proceeds while the agreement box is checked. initView
                    // checks it by default, so the user must untick it to reach this toast.
                    if (mAgreeUserConfig.isChecked()){
                        checkRegisterInfo(); // commit register info
                    }else {
                        ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.user_config_no_select, false);
                    }
                    break;
                case R.id.checkbox:
                    // The click handler flips the checked state itself.
                    if (mAgreeUserConfig.isChecked()){
                        mAgreeUserConfig.setChecked(false);
                    }else {
                        mAgreeUserConfig.setChecked(true);
                    }
                    break;
                case R.id.user_config:
                    Intent intent = new Intent(CynonexRegaisterActivity.this, UserAgreementActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * request capture status listener
     */
    private IAccountModule.OnRequestCaptrueListener mOnRequestCaptrueListener = new IAccountModule.OnRequestCaptrueListener() {
        @Override
        public void onRequestCaptrueStart() {
            // The guard keeps a second show call from running when the start callback fires while
            // the dialog is already up.
            if(!mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestCaptrueSuccess() {
            if(mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.dismiss();
            }
            // The countdown only starts once the module confirms the code was sent. Its first
            // onTick then sets isRequest and replaces the button label.
            countDownTimer.start();
        }

        @Override
        public void onRequestCaptrueFail(String msg) {
            if(mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.dismiss();
            }
            // A failure stops any running countdown and restores the flag and label, so the user
            // can request a new code at once.
            countDownTimer.cancel();
            ToastUtils.showCustom(CynonexRegaisterActivity.this, msg, false);
            isRequest = false;
            mRequestCaptrue.setText(R.string.send_captrue);
        }
    };

    /**
     *  register status listener
     */
    private IAccountModule.OnRegisterListener mOnRegisterListener = new IAccountModule.OnRegisterListener() {
        @Override
        public void onRegisterStart() {
            // The register button's click listener is removed while the request is in flight, so
            // repeated taps cannot submit twice. onRegisterFail puts it back.
            mRegister.setOnClickListener(null);
            if(!mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRegisterSuccess(String token) {
            if(mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.dismiss();
            }
            // All four inputs are emptied after success, so the password text does not stay in the
            // views.
            mPhonenum.setText("");
            mCaptrue.setText("");
            mPassword.setText("");
            mRePassword.setText("");
            // This clears the locally stored "nickname" and "account" entries before the new
            // session's connection is set up.
            CynonexSharedPreferences.remove("nickname", "account");
            // The token listener is attached again here because onDestroy or another screen may
            // have replaced it since onCreate.
            mAccountMoudle.setOnSendToken2ServerListener(mOnSendToken2ServerListener);
            if(CheckNetworkUtil.isNetworkAvailable(CynonexRegaisterActivity.this)){
                // This stops the heartbeat, disconnects, drops the connection object and starts a
                // fresh connection through the application. The token-send callbacks below then
                // decide where the user goes next.
                checkTCPServerConnect(token);
            }else
            {
                ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
            }
        }

        @Override
        public void onRegisterFail(String msg) {
            if(mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.dismiss();
            }
            mRegister.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(CynonexRegaisterActivity.this, msg, false);
        }
    };

    /**
     * send token 2 server status listener
     */
    private IAccountModule.OnSendToken2ServerListener mOnSendToken2ServerListener = new IAccountModule.OnSendToken2ServerListener() {
        @Override
        public void onSendToken2ServerStart() {
            // isAlive is false once onDestroy has run, so a late callback does not touch the
            // dialog of a destroyed screen.
            if(isAlive){
                if(!mCynonexLoadingDialog.isShowing()){
                    mCynonexLoadingDialog.show(R.string.loading);
                }
            }
        }

        @Override
        public void onSendToken2ServerSuccess(int devId) {
            if(isAlive){
                if(mCynonexLoadingDialog.isShowing()){
                    mCynonexLoadingDialog.dismiss();
                }
            }
            // Any broadcast receiver still held is unregistered before this screen finishes, and
            // the field is cleared so it is unregistered only once.
            if(mReceiver != null){
                unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            // The main page is opened with the returned device id. finish() then removes this
            // screen from the back stack.
            Intent intent = new Intent(CynonexRegaisterActivity.this, MainPageActivity.class);
            // DeviceFragment reads the login state from the "type" extra.
            intent.putExtra("type", devId);
            startActivity(intent);
            finish();
        }

        @Override
        public void onSendToken2ServerFail(int code, String msg) {
            if(isAlive){
                if(mCynonexLoadingDialog.isShowing()){
                    mCynonexLoadingDialog.dismiss();
                }
            }
            // Only code -2 shows a message. Any other failure code just dismisses the dialog and
            // leaves the user on this screen.
            switch (code){
                case -2:
                    ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.invalidate_fail, false);
                    break;
            }
        }
    };


    /**
     * override onbackpressed
     */
    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish() so the exit uses the fade
        // animations instead of the default one.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * override oncreate
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isAlive is set before anything else, so module callbacks can check it from the moment
        // they are attached.
        isAlive = true;
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        // The module is looked up on the application by flag 1 and cast to AccountMoudle. If that
        // flag maps to a different type, the cast throws at startup.
        mAccountMoudle = (AccountMoudle) ((CynonexApplication)this.getApplicationContext()).findModuleByMoudleFlag(1);
        // The listeners are attached before the views exist, but callbacks only come from calls
        // made by the click handlers, which are bound afterwards.
        mAccountMoudle.setOnRequestCaptrueListener(mOnRequestCaptrueListener);
        mAccountMoudle.setOnRegisterListener(mOnRegisterListener);
        mAccountMoudle.setOnSendToken2ServerListener(mOnSendToken2ServerListener);
        // initView must run first because the countdown built in initData writes to
        // mRequestCaptrue.
        initView();
        initData();
    }

    /**
     * init some param
     */
    private void initData() {
        // The countdown runs for 120000 ms with one tick every 1000 ms. It is built once and
        // restarted on each successful code request.
        countDownTimer = new CountDownTimer(120000, 1000) { // 2 min
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 119999 ms left gives 119999 / 1000 = 119, and the label becomes
                // "119s".
                mRequestCaptrue.setText(Long.toString(millisUntilFinished / 1000) + "s");
                // The flag is set again on every tick, so it stays true for the whole countdown.
                isRequest = true;
            }

            @Override
            public void onFinish() {
                // When the countdown ends, another code request is allowed and the original label
                // comes back.
                isRequest = false;
                mRequestCaptrue.setText(R.string.send_captrue);
            }
        };
    }

    /**
     * init some view
     */
    private void initView() {
        mPhonenum = (EditText)findViewById(R.id.phonenum);
        mCaptrue = (EditText)findViewById(R.id.captrue);
        mPassword = (EditText)findViewById(R.id.password);
        mRePassword = (EditText)findViewById(R.id.repassword);
        mRequestCaptrue = (Button)findViewById(R.id.request_captrue);
        mRequestCaptrue.setOnClickListener(mOnClickListener);
        TextView mLogin = (TextView) findViewById(R.id.login);
        mLogin.setOnClickListener(mOnClickListener);
        mRegister = (Button)findViewById(R.id.register);
        mRegister.setOnClickListener(mOnClickListener);
        mAgreeUserConfig = (CheckedTextView)findViewById(R.id.checkbox);
        mAgreeUserConfig.setOnClickListener(mOnClickListener);
        // The agreement box starts checked, so a register tap works without touching it first.
        mAgreeUserConfig.setChecked(true);
        mUserConfig = (TextView)findViewById(R.id.user_config);
        mUserConfig.setOnClickListener(mOnClickListener);
    }

    /**
     * check the register info is validate or not
     */
    private void checkRegisterInfo() {
        // The checks run in a fixed order: phone present, code present and free of emoji, password
        // present, at least 6 characters and free of emoji, repeat present and free of emoji, the
        // two passwords equal, the special-character check passing, and a network available. The
        // first failure shows its toast and stops. Every value is trimmed before it is checked, so
        // a password of "  abc12 " counts as 5 characters and is rejected.
        if (!mPhonenum.getText().toString().trim().isEmpty()){
            if (!mCaptrue.getText().toString().trim().isEmpty()){
                if(!CheckContentUtil.containsEmoji(mCaptrue.getText().toString().trim())){
                    if (!mPassword.getText().toString().trim().isEmpty()){
                        if(mPassword.getText().toString().trim().length() >= 6){
                            if(!CheckContentUtil.containsEmoji(mPassword.getText().toString().trim())){
                                if (!mRePassword.getText().toString().trim().isEmpty()){
                                    if(!CheckContentUtil.containsEmoji(mRePassword.getText().toString().trim())){
                                        if(mPassword.getText().toString().trim().
                                                equals(mRePassword.getText().toString().trim())){
                                            // Registration continues only when
                                            // containersSpecialChar returns true. A false result
                                            // shows the password_no_allow_special_char message.
                                            if(CheckContentUtil.containersSpecialChar(mPassword.getText().toString().trim())){
                                                if(CheckNetworkUtil.isNetworkAvailable(this)){
                                                    // The arguments are passed as code, phone, password,
                                                    // in that order. Progress comes back through
                                                    // mOnRegisterListener.
                                                    mAccountMoudle.register(mCaptrue.getText().toString().trim(),
                                                            mPhonenum.getText().toString().trim(),
                                                            mPassword.getText().toString().trim());
                                                }else
                                                {
                                                    ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                                                }
                                            }else
                                            {
                                                ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.password_no_allow_special_char, false);
                                            }
                                        }else
                                        {
                                            ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.repassword_no_equles_password, false);
                                        }
                                    }else
                                    {
                                        // Only the field that contained emoji is cleared, so the
                                        // user keeps the other inputs.
                                        mRePassword.setText("");
                                        ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.no_memo, false);
                                    }
                                }else
                                {
                                    ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.repassword_no_emtry, false);
                                }
                            }else
                            {
                                mPassword.setText("");
                                ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.no_memo, false);
                            }
                        }else
                        {
                            ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.password_too_short, false);
                        }
                    }else
                    {
                        ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.password_no_emtry, false);
                    }
                }else
                {
                    mCaptrue.setText("");
                    ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.no_memo, false);
                }
            }else
            {
                ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.captcha_no_emtry, false);
            }
        }else
        {
            ToastUtils.showCustom(CynonexRegaisterActivity.this, R.string.phonenum_no_emtry, false);
        }
    }

    /**
     *  check tcp server connect
     */
    private void checkTCPServerConnect(String token) {
        ((CynonexApplication) getApplicationContext()).stopHeartDown();
        ((CynonexApplication) getApplicationContext()).disConnectTCPServer();
        ((CynonexApplication) getApplicationContext()).setConnection2Null();
        ((CynonexApplication) getApplicationContext()).startConnectTCPServer();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * override onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int onSetContentView() {
        // The base activity inflates this layout, so every id used in initView must exist in
        // activity_register.
        return R.layout.activity_register;
    }

    /**
     * override onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are cleared and this screen's module listeners are removed, so later module
        // callbacks reach nothing from this screen.
        isAlive = false;
        if(mCynonexLoadingDialog.isShowing()){
            mCynonexLoadingDialog.dismiss();
        }
        mPhonenum.setText("");
        mCaptrue.setText("");
        mPassword.setText("");
        mRePassword.setText("");
        // The token listener is removed through its own remove call, and the other two listeners
        // are set to null.
        mAccountMoudle.removeToken2ServerListener(mOnSendToken2ServerListener);
        mAccountMoudle.setOnRequestCaptrueListener(null);
        mAccountMoudle.setOnRegisterListener(null);
    }
}
