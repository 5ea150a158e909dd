/*
 * Lets a user reset a forgotten password by phone number, using a verification code, through the
 * account module obtained from the application. The code-request button and the reset button share
 * one click listener; the module reports progress back through two listeners that are registered
 * in onCreate and cleared in onDestroy. Those listeners show and hide a shared loading dialog and
 * drive a 120-second CountDownTimer built in initData. While the countdown runs, isRequest makes
 * further code requests show a toast instead of calling the module. A successful reset clears the
 * form and leaves the screen with a fade transition.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

/**
 * 找回密码界面.
 */

public class CynonexForgetPasswordActivity extends CynonexBaseActivity {
    private EditText mPhoneNum = null;

    /**
     * Holds the verification code; its trimmed text is the third argument to resetPassword.
     */
    private EditText mCapture = null;

    /**
     * Serves both as the code-request trigger and as the countdown display, so its label switches
     * between send_captrue and a seconds count such as "87s".
     */
    private Button mRequestCapture = null;

    private EditText mPassword = null;

    private EditText mRePassword = null;

    /**
     * Built once in initData and reused for every request: started only on a successful code
     * request and cancelled when a request fails.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * The reset button; its click listener is removed while a reset is in flight and put back when
     * the reset succeeds or fails.
     */
    private Button mNext = null;

    private IAccountModule mAccountModule = null;

    /**
     * Set to true by each timer tick and back to false when the timer finishes or a code request
     * fails; the request branch of onClick reads it to refuse repeats.
     */
    private boolean isRequest = false;

    /**
     * Shown by both start callbacks and dismissed by the success and failure callbacks and again
     * in onDestroy.
     */
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_forget_passord;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCynonexLoadingDialog = new CynonexLoadingDialog(CynonexForgetPasswordActivity.this);
        // 模块标识 1 为账号模块
        mAccountModule = (IAccountModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(1);
        // The module comes from the application rather than this activity, so both listeners are
        // unregistered in onDestroy.
        mAccountModule.setOnRequestCaptrueListener(mOnRequestCaptrueListener);
        mAccountModule.setOnResetPasswordListener(mOnResetPasswordListener);
        // initView binds the views and click handlers, and initData then builds the timer that the
        // code-request callbacks start and cancel.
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
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog left open by a pending request, so it is not left showing after the
        // activity is destroyed.
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        // Clearing the listeners keeps later module callbacks from touching views of this
        // destroyed activity.
        mAccountModule.setOnRequestCaptrueListener(null);
        mAccountModule.setOnResetPasswordListener(null);
    }

    /**
     * 初始化控件.
     */
    private void initView() {
        mPhoneNum = (EditText) findViewById(R.id.phonenum);
        mCapture = (EditText) findViewById(R.id.captrue);
        mRequestCapture = (Button) findViewById(R.id.request_captrue);
        // Both buttons share mOnClickListener, which tells them apart by view id.
        mRequestCapture.setOnClickListener(mOnClickListener);

        mNext = (Button) findViewById(R.id.reset);
        mNext.setOnClickListener(mOnClickListener);

        mPassword = (EditText) findViewById(R.id.password);
        mRePassword = (EditText) findViewById(R.id.repassword);
    }

    /**
     * 重置密码.
     */
    private void commit() {
        // Checks run in the order phone, code, password, repeated password, and then network;
        // resetPassword is called only when every one of them passes. Each check works on trimmed
        // text.
        if (!mPhoneNum.getText().toString().trim().isEmpty()) {
            if (!CheckContentUtil.containsEmoji(mPhoneNum.getText().toString().trim())) {
                if (!mCapture.getText().toString().trim().isEmpty()) {
                    if (!CheckContentUtil.containsEmoji(mCapture.getText().toString().trim())) {
                        if (!mPassword.getText().toString().trim().isEmpty()) {
                            // The length is counted after trimming: "12345" (5 characters) shows
                            // password_too_short, while " 123456 " trims to 6 and passes.
                            if (mPassword.getText().toString().trim().length() >= 6) {
                                if (!CheckContentUtil.containsEmoji(mPassword.getText().toString().trim())) {
                                    if (!mRePassword.getText().toString().trim().isEmpty()) {
                                        if (!CheckContentUtil.containsEmoji(mRePassword.getText().toString().trim())) {
                                            // Both sides are trimmed before comparing, so "abc123
                                            // " matches "abc123".
                                            if (mRePassword.getText().toString().trim()
                                                    .equals(mPassword.getText().toString().trim())) {
                                                if (CheckNetworkUtil.isNetworkAvailable(CynonexForgetPasswordActivity.this)) {
                                                    // Arguments go in the order phone, new password,
                                                    // code, all trimmed; the result comes back through
                                                    // mOnResetPasswordListener.
                                                    mAccountModule.resetPassword(mPhoneNum.getText().toString().trim(),
                                                            mPassword.getText().toString().trim(), mCapture
                                                                    .getText()
                                                                    .toString().trim());
                                                } else {
                                                    // This toast uses the base context, while the other
                                                    // toasts use the activity.
                                                    ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net,
                                                            false);
                                                }
                                            } else {
                                                ToastUtils.showCustom(CynonexForgetPasswordActivity.this,
                                                        R.string.repassword_no_equles_password, false);
                                            }
                                        } else {
                                            ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.no_memo, false);
                                        }
                                    }
                                } else {
                                    ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.no_memo, false);
                                }
                            } else {
                                ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.password_too_short,
                                        false);
                            }
                        }
                    } else {
                        ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.no_memo, false);
                    }
                } else {
                    ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.captcha_no_emtry, false);
                }
            } else {
                ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.no_memo, false);
            }
        } else {
            ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.phonenum_no_emtry, false);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.request_captrue:
                    // Only checks that the raw text is non-empty, without trimming or an emoji
                    // check, so a number made only of spaces is still sent.
                    if (!mPhoneNum.getText().toString().isEmpty()) {
                        // isRequest stays true from the first countdown tick until the timer
                        // finishes, which blocks repeat requests with captrue_had_requested.
                        if (!isRequest) {
                            if (CheckNetworkUtil.isNetworkAvailable(CynonexForgetPasswordActivity.this)) {
                                // Sends the untrimmed number together with the literal purpose
                                // string; the outcome arrives in mOnRequestCaptrueListener.
                                mAccountModule.requestCaptrueGetCode(mPhoneNum.getText().toString(), "FORGOT_PASSWORD");
                            } else {
                                ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                            }
                        } else {
                            ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.captrue_had_requested, false);
                        }
                    } else {
                        ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.phonenum_no_emtry, false);
                    }
                    break;
                case R.id.reset:
                    commit();
                    break;
            }
        }
    };

    private IAccountModule.OnRequestCaptrueListener mOnRequestCaptrueListener = new IAccountModule.OnRequestCaptrueListener() {

        @Override
        public void onRequestCaptrueStart() {
            // The show is skipped when the dialog is already visible, so repeated start callbacks
            // do not stack dialogs.
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestCaptrueSuccess() {

            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }

            // Depends on initData having run, since countDownTimer is null until then.
            countDownTimer.start();
        }

        @Override
        public void onRequestCaptrueFail(String message) {

            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }

            // Stops any running countdown, then clears isRequest and restores the label so the
            // user can request a new code at once.
            countDownTimer.cancel();
            ToastUtils.showCustom(CynonexForgetPasswordActivity.this, message, false);
            isRequest = false;
            mRequestCapture.setText(R.string.send_captrue);
        }
    };

    private IAccountModule.OnResetPasswordListener mOnResetPasswordListener = new IAccountModule.OnResetPasswordListener() {

        @Override
        public void onResetPasswordStart() {
            // Detaching the listener keeps a second reset from being sent while one is in flight.
            mNext.setOnClickListener(null);
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }

        }

        @Override
        public void onResetPasswordSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(CynonexForgetPasswordActivity.this, R.string.modify_pwd_success, false);
            // The form is cleared and the click listener is restored before the screen is left
            // through onBackPressed.
            mPhoneNum.setText("");
            mCapture.setText("");
            mPassword.setText("");
            mRePassword.setText("");
            mNext.setOnClickListener(mOnClickListener);
            onBackPressed();
        }

        @Override
        public void onResetPasswordFail(String message) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // Re-enables the reset button so the user can correct the input and try again.
            mNext.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(CynonexForgetPasswordActivity.this, message, false);
        }

    };

    /**
     * 初始化数据.
     */
    private void initData() {
        // Runs for 120000 ms with a 1000 ms interval, so the label counts down roughly from 119s
        // or 120s to 1s and then reverts.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the time to whole seconds: 119500 ms shows "119s".
                mRequestCapture.setText(Long.toString(millisUntilFinished / 1000) + "s");
                isRequest = true;
            }

            @Override
            public void onFinish() {
                isRequest = false;
                mRequestCapture.setText(R.string.send_captrue);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity and replaces the default exit animation with the alpha fade pair.
        finish();
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
    }
}
