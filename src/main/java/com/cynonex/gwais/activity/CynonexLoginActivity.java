/*
 * Presents the login screen: it reads the phone and password fields, checks them locally, and
 * passes them to the account module's login call. The outcome arrives through the token-to-server
 * listener. That listener is attached in onCreate and onStart, and detached in onStop, onDestroy
 * and after success. Its start callback shows a loading dialog, success opens the main page with
 * the bind status and closes this screen, and failure shows a message. The stored username fills
 * the phone field each time the screen starts. Other taps open the password-reset, registration or
 * Wi-Fi configuration screens, or toggle password visibility.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.permissions.RxHelper;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class CynonexLoginActivity extends CynonexBaseActivity {
    private static final String TAG = "LoginFragment";
    private static final String ACTION = "TCP_connected_action";

    private TextView mRegister = null;
    private EditText mEdPhoneNum = null;
    private EditText mEdPwd = null;
    private Button mLogin = null;
    private IAccountModule mAccountModule = null;
    private CheckedTextView mShowedPassword = null;
    private TextView mConfigWifi = null;

    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before the listener is registered below, because every listener
        // callback calls isShowing on it.
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        // 1 selects the account module
        mAccountModule = (IAccountModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(1);
        // Registered again in onStart, which restores it after onStop has removed it.
        mAccountModule.setOnSendToken2ServerListener(mOnSendToken2ServerListener);
        // initView must run before initData, since initData writes into mEdPhoneNum, which is only
        // found in initView.
        initView();
        initData();
        RxHelper.requestPermissions(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the field shows the stored username again after returning from
        // another screen, overwriting whatever was typed.
        mEdPhoneNum.setText(CynonexSharedPreferences.getString("username", "account"));

        mAccountModule.setOnSendToken2ServerListener(mOnSendToken2ServerListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mEdPhoneNum.setText(CynonexSharedPreferences.getString("username", "account"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both listeners are detached while the screen is stopped, so callbacks do not reach it
        // while it is hidden; onStart attaches only the token listener again.
        mAccountModule.setOnLoginListener(null);
        mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before destruction so its window is not left attached to a
        // finished activity.
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        mEdPwd.setText("");

        mAccountModule.setOnLoginListener(null);
        mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);
    }

    private void initData() {
        mEdPhoneNum.setText(CynonexSharedPreferences.getString("username", "account"));

    }

    private void initView() {
        TextView forgetTv = (TextView) findViewById(R.id.reset_pwd);
        forgetTv.setOnClickListener(mOnClickListener);

        mRegister = (TextView) findViewById(R.id.register);
        mRegister.setOnClickListener(mOnClickListener);

        mEdPhoneNum = (EditText) findViewById(R.id.phonenum);

        mEdPwd = (EditText) findViewById(R.id.password);

        mLogin = (Button) findViewById(R.id.login);
        mLogin.setOnClickListener(mOnClickListener);

        mConfigWifi = (TextView) findViewById(R.id.config_wifi);
        mConfigWifi.setOnClickListener(mOnClickListener);

        mShowedPassword = (CheckedTextView) findViewById(R.id.showed_password);
        mShowedPassword.setOnClickListener(mOnClickListener);
        // The field starts masked, matching the toggle's initial unchecked state; the
        // showed_password case switches between this and the visible-password variation.
        mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.reset_pwd:
                    // The typed password is cleared before the reset screen opens.
                    mEdPwd.setText("");
                    intent.setClass(CynonexLoginActivity.this, CynonexForgetPasswordActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                    break;
                case R.id.register:
                    intent.setClass(CynonexLoginActivity.this, CynonexRegaisterActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                    break;
                case R.id.login:
                    String phoneNum, pwd;
                    phoneNum = mEdPhoneNum.getText().toString();
                    pwd = mEdPwd.getText().toString();
                    // The checks run in order: empty phone, empty password, password containing
                    // emoji, then network. Login is sent only if all pass, and each failure shows
                    // exactly one toast. For example, a filled phone with an empty password shows
                    // password_no_emtry and sends nothing.
                    if (phoneNum.isEmpty()) {
                        ToastUtils.showCustom(CynonexLoginActivity.this, R.string.phonenum_no_emtry, false);
                    } else if (pwd.isEmpty()) {
                        ToastUtils.showCustom(CynonexLoginActivity.this, R.string.password_no_emtry, false);
                    } else if (!CheckContentUtil.containsEmoji(pwd)) {
                        if (CheckNetworkUtil.isNetworkAvailable(CynonexLoginActivity.this)) {
                            mAccountModule.login(phoneNum, pwd);
                        } else {
                            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                        }
                    } else
                        ToastUtils.showCustom(CynonexLoginActivity.this, R.string.no_memo, false);
                    break;

                case R.id.config_wifi:
                    intent.setClass(CynonexLoginActivity.this, CynonexConfigWifiActivity.class);
                    // The config screen receives a "datas" extra of 1.
                    intent.putExtra("datas", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                    break;
                case R.id.showed_password:
                    // Each tap flips the checked flag; checked shows the password, unchecked masks it.
                    if (mShowedPassword.isChecked()) {
                        mShowedPassword.setChecked(false);
                        mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        mShowedPassword.setChecked(true);
                        mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    break;
            }
        }

    };
    private IAccountModule.OnSendToken2ServerListener mOnSendToken2ServerListener = new IAccountModule.OnSendToken2ServerListener() {
        @Override
        public void onSendToken2ServerStart() {
            // The guard keeps a second start callback from showing the dialog again.
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onSendToken2ServerSuccess(int bindStatus) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mLogin.setOnClickListener(mOnClickListener);
            Log.e(TAG, "" + bindStatus);
            Intent intent = new Intent(CynonexLoginActivity.this, MainPageActivity.class);

            // The bind status from the server is forwarded to the main page as the "type" extra.
            intent.putExtra("type", bindStatus);
            startActivity(intent);
            mEdPwd.setText("");
            // The screen finishes before the listener is removed, so no later token callback
            // reaches the finished activity.
            finish();
            mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);

        }

        @Override
        public void onSendToken2ServerFail(int errorCode, String desc) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // Any failure sets the application-wide isInValidToken flag to true, before the
            // code-specific message below.
            CynonexApplication.isInValidToken.set(true);
            // Only codes -2 and 0 show a toast; for any other code the dialog just closes
            // silently.
            switch (errorCode) {
                case -2://token 无效
                    ToastUtils.showCustom(CynonexLoginActivity.this, R.string.invalidate_fail, false);
                    break;
                case 0:
                    ToastUtils.showCustom(CynonexLoginActivity.this, desc, false);
                    break;
            }

            mLogin.setOnClickListener(mOnClickListener);

        }

    };

    @Override
    public void onBackPressed() {
        // Back closes this screen directly through finish.
        finish();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_login;
    }

}
