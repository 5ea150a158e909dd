/*
 * Shows setup tips and, from its next button, broadcasts the SSID, password and IP received in the
 * launch intent with Cooee until the configuration dialog reports a result. startConnect opens
 * ConfigWifiDialog with a countdown and starts a background thread that calls Cooee.send in a loop
 * while the volatile mDone flag is true. Clearing mDone, whether from a second tap, the dialog's
 * result or onDestroy, ends the loop. After a success the button's label changes, so the next tap
 * opens MainPageActivity instead.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.broadcom.cooee.Cooee;
import com.cynonex.gwais.R;
import com.cynonex.gwais.dialog.ConfigWifiDialog;
import com.cynonex.gwais.event.SoundEvent;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CynonexConfigWifiTipsActivity extends CynonexBaseActivity {

    private static final String TAG = "CynonexConfigWifiTipsActivity";
    private OnClickCallback mOnClickCallback = new OnClickCallback();
    private OnConfigWifiCallback mOnConfigWifiCallback = new OnConfigWifiCallback();
    private ConfigWifiDialog mConfigWifiDialog = new ConfigWifiDialog();
    /**
     * Values from the launching intent; mIp falls back to 0 when the ip extra is missing.
     */
    private String mSsid,mPwd;
    private int mIp;
    private Button mBtn;
    Thread mThread =null;
    /**
     * Marked volatile so the sending thread sees writes from the main thread and leaves its loop.
     */
    volatile boolean mDone = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mSsid = getIntent().getStringExtra("ssid");
        mPwd = getIntent().getStringExtra("password");
        mIp = getIntent().getIntExtra("ip",0);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_config_wifi_tips;
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops the send loop once the current Cooee.send returns.
        mDone = false;
        mThread = null;
           }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_config_wifi_tips_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return  getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        finish();
    }
    private void initView() {
        findViewById(R.id.back).setOnClickListener(mOnClickCallback);
        mBtn =  (Button) findViewById(R.id.next);
        mBtn.setOnClickListener(mOnClickCallback);
        // The change-network option is hidden on this screen.
        findViewById(R.id.change_net).setVisibility(View.GONE);
    }

    class  OnClickCallback implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.next:
                    String string = mBtn.getText().toString();
                    // The label is compared with a fixed literal; until it is replaced with
                    // configcomplete after a success, a tap starts or stops sending, and after
                    // that a tap opens MainPageActivity.
                    if (string.equals("连接网络")){
                        startConnect();
                    }else {
                        startActivity(new Intent(getBaseContext(), MainPageActivity.class));
                    }
                    break;
                case R.id.change_net:
                    Intent intent = new Intent(getBaseContext(),CynonexSoundNetActivity.class);
                    intent.putExtra("ssid",mSsid);
                    intent.putExtra("password",mPwd);
                    startActivity(intent);
                    break;
            }
        }
    }
    // Toggles sending: starts a thread that keeps broadcasting the Cooee packet, or stops it if already running.
    private void startConnect(){
        // isAdded prevents showing the same dialog fragment a second time when the button is
        // tapped again while it is open.
        if (!mConfigWifiDialog.isAdded()){
            mConfigWifiDialog.setOnConfigWifiFinishListener(mOnConfigWifiCallback);
            mConfigWifiDialog.show(getFragmentManager(), "ConfigWifiDialog");
            mConfigWifiDialog.countDownStart();
        }
        Cooee.SetPacketInterval(20);
        // Trace: on the first tap mDone is false, so it becomes true and a new thread starts; on
        // the second tap mDone is true, so it is set false, the loop exits, and the thread
        // reference is dropped.
        if (!mDone){
            mDone = true;
            if (mThread == null){
                mThread = new Thread(){
                    @Override
                    public void run() {
                        while(mDone) {
                            // Logs the SSID's encoded byte count on each pass; for example, a
                            // five-letter ASCII name gives 5.
                            Log.e(TAG, mSsid.getBytes().length + "      mSSid   " + mSsid);
                            Cooee.send(mSsid, mPwd ,mIp);
                        }
                    }
                };
            }
            mThread.start();
            return ;
        }
        mDone = false;
        mThread = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subNet(SoundEvent event){
        finish();
    }
    private class OnConfigWifiCallback implements ConfigWifiDialog.OnConfigWifiFinishListener {

        @Override
        public void onConfigWifiFinish(int result) {
            // Sending stops first for every result code, including unknown ones.
            mDone = false;
            mThread = null;
            switch (result) {
                case 2:
                    mBtn.setText(R.string.configcomplete);
                    ToastUtils.showCustom(getBaseContext(), R.string.config_wifi_success, false);
                    mConfigWifiDialog.dismissAllowingStateLoss();
                    break;
                case 3:
                    ToastUtils.showCustom(getBaseContext(), R.string.config_wifi_cancel, false);
                    mConfigWifiDialog.dismissAllowingStateLoss();
                    break;
                case 1:
                    ToastUtils.showCustom(getBaseContext(), R.string.config_wifi_errno, false);
                    mConfigWifiDialog.dismissAllowingStateLoss();
                    break;
                default:
                    break;
            }
        }
    }
}
