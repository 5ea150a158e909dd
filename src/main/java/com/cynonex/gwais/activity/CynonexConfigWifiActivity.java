/*
 * Reads the SSID and IP of the Wi‑Fi network the phone is on into a form, remembers passwords per
 * SSID, and passes the pair on to CynonexSoundNetActivity. On creation the connected network's
 * SSID and IP are captured. On every resume the saved SSID‑to‑password JSON is reloaded, the
 * matching password is prefilled, and the robot module is asked for its properties so that its
 * wifiName can be shown. The connect button validates and saves the pair before moving on, while
 * the entry row opens ApSettingActivity with that AP name. A Handler loop can also broadcast the
 * pair with Cooee; it is cancelled on pause, on destroy or when a configuration result arrives.
 */
package com.cynonex.gwais.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.broadcom.cooee.Cooee;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.ConfigWifiDialog;
import com.cynonex.gwais.event.NetComplete;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CynonexConfigWifiActivity extends CynonexBaseActivity {

    private static final String TAG = "ConfigWifiFragment";

    /**
     * Message code for the Handler's Cooee send loop; whether it is queued is how the code tells
     * if sending is active.
     */
    private static final int CONNECT = 1;

    private Context mContext = null;

    private EditText mSSID = null;

    private EditText mPassword = null;

    private boolean mConnectFinish = false;

    /**
     * Device IP as returned by WifiInfo.getIpAddress(); it stays -1 when Wi‑Fi was not connected
     * at creation, which checkDataAndConnect treats as not ready.
     */
    private int mLocalIp = -1;

    private View mBack = null;

    private Button mConnect = null;

    private TextView mAPName = null;
    
    private IRobotModule mRobotModule = null;
    
    private OnGetPropesCallback mOnGetPropesCallback = new OnGetPropesCallback();
    
    private OnConfigWifiCallback mOnConfigWifiCallback = new OnConfigWifiCallback();

    private ConfigWifiDialog mConfigWifiDialog = new ConfigWifiDialog();
    
    /**
     * SSID‑to‑password map, persisted as JSON under key saveSSIDPWD in the account store; it is
     * built in onResume, which runs before any click can reach the save code.
     */
    private JSONObject mSSIDContainer = null;
    
    public static final int START_FROM_LOGIN_PAGE = 1;
    public static final int START_FROM_PERSON_CENTER_PAGE = 2;
    public static final int START_FROM_BIND_ROBOT_PAGE = 3;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.connect:
                // The flow moves on only after validation and saving; the IP and the trimmed SSID
                // and password travel as extras ip, ssid and password.
                if (checkDataAndConnect()) {
                    Intent intent = new Intent(CynonexConfigWifiActivity.this, CynonexSoundNetActivity.class);
                    intent.putExtra("ip", mLocalIp);
                    intent.putExtra("ssid", mSSID.getText().toString().trim());
                    intent.putExtra("password", mPassword.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.enter:
                Intent intent = new Intent(getBaseContext(), ApSettingActivity.class);
                // Forwards this screen's own datas extra unchanged (-1 if absent), together with
                // the AP name last reported by the robot module.
                intent.putExtra("datas", getIntent().getIntExtra("datas", -1));
                intent.putExtra("ap", mAPName.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
            }
        }
    };

    // Sends the Cooee packet and reschedules itself every second until the message is removed.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case CONNECT:
                // The send runs on a new thread so the main thread is not blocked; the delayed
                // re-post still lands on this Handler's looper, which is the main one it was
                // created on.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Cooee.send(mSSID.getText().toString().trim(), mPassword.getText().toString().trim(), mLocalIp);
                        sendEmptyMessageDelayed(CONNECT, 1000);
                    }
                }.start();
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        initData();
    }
    
    @Override
    protected int onSetContentView() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_config_wifi_topbar;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);

        mSSID = (EditText) findViewById(R.id.ssid);
        mPassword = (EditText) findViewById(R.id.password);

        mConnect = (Button) findViewById(R.id.connect);
        mConnect.setOnClickListener(mOnClickListener);
        
        RelativeLayout enter = (RelativeLayout) findViewById(R.id.enter);
        enter.setOnClickListener(mOnClickListener);
        
        mAPName = (TextView) findViewById(R.id.ap_name);
    }

    private void initData() {
        updateWifiInfo();

    }

    private void updateWifiInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks the Wi‑Fi network specifically; if it is not connected, a toast is shown and
        // mLocalIp and the SSID field keep their defaults.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        Log.d(TAG, "connected: " + wifiNetworkInfo.isConnected());
        if (!wifiNetworkInfo.isConnected()) {
            Log.d(TAG, "wifi no connect");
            ToastUtils.showCustom(this, R.string.wifi_not_connect, false);
            return;
        }

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Raw packed int address, logged in hex and otherwise passed on unchanged.
        mLocalIp = info.getIpAddress();
        Log.d(TAG, String.format("ip: 0x%x", mLocalIp));
        String ssid = info.getSSID();
        // The system reports the SSID wrapped in quotes
        if (ssid.startsWith("\"")) {
            // Drops the first and last character: a quoted Home of length 6 becomes substring(1,
            // 5), which is Home.
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        mSSID.setText(ssid);
    }

    private boolean checkDataAndConnect() {
        // An empty SSID field is treated as not connected, so the same toast as in updateWifiInfo
        // is shown.
        if (mSSID.getText().toString().trim().isEmpty()) {
            ToastUtils.showCustom(this, R.string.wifi_not_connect, false);
            return false;
        }

        // No IP was captured at creation, so the flow stops without a message.
        if (mLocalIp == -1) {
            return false;
        }
        
        try {
            // put replaces any earlier password for the same SSID, so the map keeps one entry per
            // network; a JSONException is only logged and the method still returns true.
            mSSIDContainer.put(mSSID.getText().toString().trim(), mPassword.getText().toString().trim());
            CynonexSharedPreferences.SaveSharedPreferences("saveSSIDPWD", mSSIDContainer.toString().trim(), "account");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
        
    }

    private void connect() {
        // The packet interval is set to 20 before sending; hasMessages prevents a second loop from
        // starting while one is already queued.
        Cooee.SetPacketInterval(20);
        if (!mHandler.hasMessages(CONNECT)) {
            mHandler.sendEmptyMessage(CONNECT);
            try {
                mSSIDContainer.put(mSSID.getText().toString().trim(), mPassword.getText().toString().trim());
                CynonexSharedPreferences.SaveSharedPreferences("saveSSIDPWD", mSSIDContainer.toString().trim(), "account");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the latest saved map is used.
        String saveSSIDAndPWD = CynonexSharedPreferences.getString("saveSSIDPWD", "account");
        try {
            // An empty stored string starts a fresh map; malformed JSON throws, is only logged,
            // and skips the prefill.
            if (saveSSIDAndPWD.isEmpty()) {
                mSSIDContainer = new JSONObject();
            } else {
                mSSIDContainer = new JSONObject(saveSSIDAndPWD);
            }
            // The SSID field was filled by updateWifiInfo in onCreate, so this restores the
            // remembered password for the current network.
            if (mSSIDContainer.has(mSSID.getText().toString().trim())) {
                try {
                    mPassword.setText(mSSIDContainer.getString(mSSID.getText().toString().trim()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        // The module's answer arrives through OnGetPropesCallback, which fills mAPName; module
        // flag 4 is passed as it stands.
        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(4);
        mRobotModule.setOnGetPropsListener(mOnGetPropesCallback);
        mRobotModule.getProps();
        
        mConnectFinish = false;
    }

    @Override
    public void onBackPressed() {
        mConnectFinish = false;
        finish();
        // Replaces the default closing transition with the alpha fade animations.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the queued message means no further send is scheduled from the queue while the
        // screen is not in front.
        if (mHandler.hasMessages(CONNECT)) {
            mHandler.removeMessages(CONNECT);
        }
    }

    private class OnGetPropesCallback implements IRobotModule.OnGetPropsListener {

        @Override
        public void onGetPropsStart() {

        }

        @Override
        public void onGetPropsSuccess(String propes) {
            try {
                // Props arrive as a JSON string; a missing wifiName clears the label, while
                // unparsable text leaves it unchanged.
                JSONObject obj = new JSONObject(propes);
                if (obj.has("wifiName")) {
                    mAPName.setText(obj.getString("wifiName"));
                } else {
                    mAPName.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGetPropsFail(String msg, int errorCode) {
            // On failure the label is cleared, so no stale AP name is passed to ApSettingActivity.
            mAPName.setText("");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler.hasMessages(CONNECT)) {
            mHandler.removeMessages(CONNECT);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subNet(NetComplete netComplete){
        finish();
    }

    private class OnConfigWifiCallback implements ConfigWifiDialog.OnConfigWifiFinishListener {

        @Override
        public void onConfigWifiFinish(int result) {
            // Result 2 marks the button complete and shows a success toast, 3 shows a cancellation
            // toast, and 1 shows an error toast; each of these dismisses the dialog with state
            // loss allowed, and any other value changes nothing here.
            switch (result) {
            case 2:
                mConnect.setText(R.string.configcomplete);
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
            // Whatever the result, the queued Cooee send is dropped so that broadcasting stops.
            if (mHandler.hasMessages(CONNECT)) {
                mHandler.removeMessages(CONNECT);
            }
        }
    }
    
}
