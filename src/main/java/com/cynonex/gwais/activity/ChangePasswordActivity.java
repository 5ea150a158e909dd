/*
 * Changes the account password and then forces a fresh login. checkData requires both fields to be
 * filled, equal and free of emoji, and a network to be available, before calling the
 * IAccountModule's ChangePassword. mOnChangePasswordListener shows the loader on start and shows
 * the error on failure. On success it wipes the stored credentials and robot data, marks the
 * connection down and the token invalid, and stops the heartbeat and TCP link. It then restarts at
 * CynonexLoginActivity in a cleared task. The listener is registered in initData and cleared in
 * onDestroy.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

/**
 * 修改账户密码界面
 */
public class ChangePasswordActivity extends CynonexBaseActivity {

    private EditText mNewPassword;
    private EditText mResetPassword = null;
    /**
     * 点击返回键finish页面
     */
    private View mBack = null;
    /**
     * 保存新密码，检测密码是否一致，向服务器发送修改密码请求
     */
    private TextView mSave = null;
    /**
     * Set in initData from module flag 1 and used both to send the change and to register or clear
     * the listener.
     */
    private IAccountModule mAccountModuld = null;
    /**
     * 自定义加载框
     */
    private CynonexLoadingDialog mCynonexLoadingDialog = null;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.commit:
                    checkData();
                    break;
            }
        }
    };
    /**
     * 修改密码监听
     */
    private IAccountModule.OnChangePasswordListener mOnChangePasswordListener = new IAccountModule.OnChangePasswordListener() {
        @Override
        public void onChangePasswordStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }


        }

        @Override
        public void onChangePasswordSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }


            //修改成功后清除本地保存的密码、token及机器人信息
            CynonexSharedPreferences.remove("password", "account");

            CynonexSharedPreferences.remove("token", "account");

            // Cached robot values under "robot" are dropped along with the credentials.
            CynonexSharedPreferences.remove("version", "robot");
            CynonexSharedPreferences.remove("talkSpeed", "robot");
            CynonexSharedPreferences.remove("ssid", "robot");
            ToastUtils.showCustom(ChangePasswordActivity.this, R.string.change_password_success, false);
            //修改密码成功后断开tcp连接，返回登录页面

            CynonexApplication.mConnectState.set(false);
            CynonexApplication.isInValidToken.set(true);
            CynonexApplication cynonexApplication = (CynonexApplication) getApplicationContext();
            // The heartbeat is stopped before the TCP server is disconnected.
            cynonexApplication.stopHeartDown();
            cynonexApplication.disConnectTCPServer();
            Intent intent1 = new Intent(ChangePasswordActivity.this, CynonexLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the whole back stack, so back from the
            // login screen cannot reach screens of the old session.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
            // Also finished explicitly, even though the cleared task removes it as well.
            ChangePasswordActivity.this.finish();

        }

        @Override
        public void onChangePasswordFail(String error, int errorCode) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(ChangePasswordActivity.this, error, false);

        }
    };

    /**
     * 生命周期中的方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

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
    protected void onDestroy() {
        super.onDestroy();
        // The loader is closed so that a pending request does not leave its dialog attached to the
        // destroyed activity.
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        //账户管理模块注销修改密码监听
        mAccountModuld.setOnChangePasswordListener(null);
    }

    /**
     * 自定义标题栏控件的高度
     */
    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    /**
     * 自定义内容显示区的资源视图
     */
    @Override
    protected int onSetContentView() {
        return R.layout.activity_change_password;
    }

    /**
     * 自定义标题栏的资源视图
     */
    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_change_password_topbar;
    }

    /**
     * 私有方法
     */
    private void initData() {
        //获取账户密码管理模块实例
        mAccountModuld = (IAccountModule) findModuleByFlag(1);
        //账户密码管理模块注册修改密码监听
        mAccountModuld.setOnChangePasswordListener(mOnChangePasswordListener);
    }

    private void initView() {

        mNewPassword = (EditText) findViewById(R.id.newpassword);
        mResetPassword = (EditText) findViewById(R.id.resetpassword);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mSave = (TextView) findViewById(R.id.commit);
        mSave.setOnClickListener(mOnClickListener);
    }

    protected BaseModule findModuleByFlag(int flag) {
        // Looks up the module through the application object by the given integer flag.
        CynonexApplication cynonexApplication = (CynonexApplication) getApplication();
        return cynonexApplication.findModuleByMoudleFlag(flag);

    }

    /**
     * 对输入的密码检测非空，一致，发送到服务器修改密码
     */
    private void checkData() {
        String newpassWord = mNewPassword.getText().toString().trim();
        String resetPassword = mResetPassword.getText().toString().trim();
        // An empty field is caught before the match check: "" and "abc" gives password_no_emtry,
        // while "abc" and "abd" gives repassword_no_equles_password.
        if (!newpassWord.isEmpty() && !resetPassword.isEmpty()) {
            if (newpassWord.equals(resetPassword)) {
                // Only the new password is checked for emoji, because at this point it equals the
                // confirmation.
                if (!CheckContentUtil.containsEmoji(newpassWord)) {
                    if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {
                        // The new password is sent trimmed, so leading and trailing spaces typed
                        // by the user are never part of it.
                        mAccountModuld.ChangePassword(newpassWord);
                    } else {
                        ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                    }
                } else {//包含emoji表情
                    // Both fields are cleared, so the user must re-enter matching values.
                    mNewPassword.setText("");
                    mResetPassword.setText("");
                    ToastUtils.showCustom(this, R.string.no_memo, false);
                }
            } else {//新密码与确认密码不一致
                ToastUtils.showCustom(this, R.string.repassword_no_equles_password, false);
            }
        } else {//密码不能为空
            ToastUtils.showCustom(this, R.string.password_no_emtry, false);
        }
    }
}
