/*
 * Shows a screen with two ways to bind a robot: by number (BindRobotActivity) or by scanning a QR
 * code (ScanQRActivity). Both routes pass on the int "datas" extra this activity was started with.
 * Pressing the on-screen back button or the system back key logs the user out instead of simply
 * popping the screen. The logout clears the stored account token and robot settings, resets the
 * application's connection flags, and closes the TCP link. It then opens CynonexLoginActivity and
 * finishes. A CloseEvent or BindEvent delivered through EventBus also finishes this activity.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.event.BindEvent;
import com.cynonex.gwais.event.CloseEvent;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBindActivity extends CynonexBaseActivity {

    public static final int START_FROM_LAUNCHER = 1;
    public static final int START_FROM_CREATE_PET = 2;
    public static final int START_FROM_ROBOT_MANAGER = 3;

    private RelativeLayout mRl_num;
    private RelativeLayout mRl_code;
    private Button mBtBack;

    /**
     * One listener handles all three views. Both bind routes forward "datas" unchanged, so if this
     * activity was started without that extra, the next screen receives -1.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_num:
                    Intent intent = new Intent(ChooseBindActivity.this, BindRobotActivity.class);
                    intent.putExtra("datas", getIntent().getIntExtra("datas",-1));
                    startActivity(intent);
                    break;
                case R.id.rl_code:
                    intent = new Intent(ChooseBindActivity.this, ScanQRActivity.class);
                    intent.putExtra("datas", getIntent().getIntExtra("datas",-1));
                    startActivity(intent);
                    break;
                // The back button goes through onBackPressed, so it takes the same logout path as
                // the system back key.
                case R.id.back:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected int onSetContentView() {
        return R.layout.activity_choose_bind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    private void initEvent() {
        mRl_num.setOnClickListener(mOnClickListener);
        mRl_code.setOnClickListener(mOnClickListener);
        mBtBack.setOnClickListener(mOnClickListener);
    }

    private void initView() {
        mRl_num = (RelativeLayout) findViewById(R.id.rl_num);
        mRl_code = (RelativeLayout) findViewById(R.id.rl_code);
        mBtBack = (Button) findViewById(R.id.back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the default back behaviour. Nothing is popped from the stack; backToLogin logs out
     * and replaces this screen with the login screen.
     */
    @Override
    public void onBackPressed() {
        backToLogin();
    }

    /**
     * Removes the "token" key from the "account" preferences and the version, talkSpeed and ssid
     * keys from the "robot" preferences. The reconnect flag is set before the heartbeat is stopped
     * and the TCP server is disconnected.
     */
    private void backToLogin() {
        CynonexSharedPreferences.remove("token", "account");
        CynonexSharedPreferences.remove("version", "robot");
        CynonexSharedPreferences.remove("talkSpeed", "robot");
        CynonexSharedPreferences.remove("ssid", "robot");

        // 允许自动重连
        CynonexApplication.isReconnect.set(true);

        ((CynonexApplication) getApplicationContext()).stopHeartDown();
        ((CynonexApplication) getApplicationContext()).disConnectTCPServer();
        // Posts a plain String, so only subscribers that take a String receive it. This activity's
        // own subscribers take CloseEvent and BindEvent instead.
        EventBus.getDefault().post("finish");
        // The connection state is cleared only after the disconnect call has been made.
        CynonexApplication.mConnectState.set(false);
        Intent loginAgainInent = new Intent(getBaseContext(), CynonexLoginActivity.class);
        startActivity(loginAgainInent);
        finish();
    }

    /**
     * Runs on the main thread, so finish() is called on the UI thread no matter which thread
     * posted the CloseEvent.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void subClose(CloseEvent event){
        finish();
    }

    /**
     * Once a BindEvent is posted, this chooser closes itself.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void subBind(BindEvent event){
        finish();
    }

}
