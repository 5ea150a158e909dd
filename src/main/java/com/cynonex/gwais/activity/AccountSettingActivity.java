/*
 * Account settings screen that routes taps on five views through one shared click listener: back
 * closes the screen, and the other rows open password validation, feedback, data clearing or a
 * logout confirmation. Logout is two-stage: the click creates the dialog and attaches
 * mOnLogoutListener, and the dialog's callback then tears down the session. The base activity is
 * given the content layout, top-bar layout and top-bar height through the overridden hooks.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.CleanDataDialog;
import com.cynonex.gwais.dialog.LogoutDialog;
import com.cynonex.gwais.dialog.ValidatePasswordDialog;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户设置界面：修改密码、意见反馈、清除数据、退出登录
 */
public class AccountSettingActivity extends CynonexBaseActivity {

    private static final String TAG = "AccountSettingActivity";

    /**
     * Assigned only when the logout row is tapped; the logout callback dismisses it, so that
     * callback must come from this dialog instance.
     */
    private LogoutDialog mLogoutDialog = null;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.change_password:
                    // 先校验旧密码，通过后进入修改密码界面
                    new ValidatePasswordDialog().show(getFragmentManager(), "ValidatePasswordDialog");
                    break;
                case R.id.suggest:
                    startActivity(new Intent(AccountSettingActivity.this, SuggestActivity.class));
                    break;
                case R.id.clean_data:
                    new CleanDataDialog().show(getFragmentManager(), "CleanDataDialog");
                    break;
                case R.id.logout:
                    // A new dialog is built on every tap, replacing any earlier reference.
                    mLogoutDialog = new LogoutDialog();
                    mLogoutDialog.setOnLogoutListener(mOnLogoutListener);
                    mLogoutDialog.show(getFragmentManager(), "LogoutDialog");
                    break;
            }
        }
    };

    /**
     * 退出登录：清除token，停止心跳，断开tcp连接，回到登录界面
     */
    private LogoutDialog.OnLogoutListener mOnLogoutListener = new LogoutDialog.OnLogoutListener() {
        @Override
        public void onlogout() {
            mLogoutDialog.dismiss();
            // Broadcasts the plain string "finish" to EventBus String subscribers before the
            // connection is torn down.
            EventBus.getDefault().post("finish");
            // Updates the application's shared flags first, then stops the heartbeat and closes
            // the TCP connection through the application instance.
            CynonexApplication.isReconnect.set(true);
            CynonexApplication.mConnectState.set(false);
            CynonexApplication cynonexApplication = (CynonexApplication) getApplicationContext();
            cynonexApplication.stopHeartDown();
            cynonexApplication.disConnectTCPServer();
            // Drops the stored token and account entries so they are no longer held after logout.
            CynonexSharedPreferences.remove("token", "account");
            Intent intent = new Intent(AccountSettingActivity.this, CynonexLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so Back from the login
            // screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_account_setting_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        // getDimensionPixelOffset converts the dimension to pixels and truncates any fraction.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    private void initView() {
        // Only the back view is used without a cast; the other four must be RelativeLayouts in the
        // layout, or the cast throws ClassCastException.
        findViewById(R.id.back).setOnClickListener(mOnClickListener);
        ((RelativeLayout) findViewById(R.id.change_password)).setOnClickListener(mOnClickListener);
        ((RelativeLayout) findViewById(R.id.suggest)).setOnClickListener(mOnClickListener);
        ((RelativeLayout) findViewById(R.id.clean_data)).setOnClickListener(mOnClickListener);
        ((RelativeLayout) findViewById(R.id.logout)).setOnClickListener(mOnClickListener);
    }
}
