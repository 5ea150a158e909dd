/*
 * Shows and edits settings of the active robot: its name, a version string and a talk speed set
 * with a seek bar. initData registers four module listeners and, when a network is available,
 * requests the robot list and the props. When props succeed, the result sets the seek bar and then
 * requests a machine sync, whose result fills the version text, so the version appears only after
 * a props success. Releasing the seek bar sends the new speed through updateProps, and tapping the
 * name row opens UpdateRobotNameActivity when a robot is alive. onRestart fetches props again, and
 * onDestroy clears the listeners.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynonex.control.common.Robot;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机器人设置
 */

public class RobotSettingActivity extends CynonexBaseActivity {
    private final static String TAG = "RobotSettingActivity";
    private View mBack = null;
    private TextView mTvRobotName;
    private TextView mTvRobotVersion = null;
    private RelativeLayout mRobotName = null;
    private IRobotModule mRobotModule = null;
    private SeekBar mRobotVoiceSpeed = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // All four listeners set in initData are cleared so that late callbacks do not reach this
        // destroyed activity.
        this.mRobotModule.setOnRequestRobotsListener(null);
        this.mRobotModule.setOnGetPropsListener(null);
        this.mRobotModule.setOnMachineSyncListener(null);
        this.mRobotModule.setOnUpdatePropsListener(null);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_robot_setting;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_robot_setting_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only props are fetched again on restart. Because a props success chains into a machine
        // sync, the version is refreshed too, but the robot list and name are not requested here.
        if (CheckNetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            mRobotModule.getProps();//重新请求声音设置
        } else {
            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
        }
    }

    private void initView() {
        this.mBack = this.findViewById(R.id.back);
        this.mBack.setOnClickListener(this.mOnClickListener);
        this.mTvRobotName = (TextView) this.findViewById(R.id.robot_name);
        this.mRobotName = (RelativeLayout) this.findViewById(R.id.robot_name_container);
        this.mRobotName.setOnClickListener(this.mOnClickListener);
        this.mRobotVoiceSpeed = (SeekBar) this.findViewById(R.id.robot_voice_speed);
        // The stored talkSpeed value shows until a getProps success overwrites it with the robot's
        // value.
        this.mRobotVoiceSpeed.setProgress(CynonexSharedPreferences.getInt("talkSpeed", "robot"));
        this.mRobotVoiceSpeed.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        this.mTvRobotVersion = (TextView) this.findViewById(R.id.version);
    }

    private void initData() {
        // Listeners are attached before the requests below so that their callbacks reach this
        // screen.
        this.mRobotModule = (IRobotModule) ((CynonexApplication) this.getApplicationContext()).findModuleByMoudleFlag(4);
        this.mRobotModule.setOnRequestRobotsListener(this.mOnRequestRobotListener);
        this.mRobotModule.setOnGetPropsListener(this.mOnGetPropsListener);
        this.mRobotModule.setOnMachineSyncListener(this.mOnMachineSyncListener);
        this.mRobotModule.setOnUpdatePropsListener(this.mOnUpdatePropsListener);
        if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {
            this.mRobotModule.requestRobots();//请求机器人名称
            this.mRobotModule.getProps();//请求声音设置
        } else {
            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
        }
    }

    private IRobotModule.OnRequestRobotsListener mOnRequestRobotListener = new IRobotModule.OnRequestRobotsListener() {
        @Override
        public void onRequestRobotsStart() {

        }

        @Override
        public void onRequestRobotSuccess(ArrayList<Robot> robots) {
            // The text becomes empty when no robot in the list is active.
            mTvRobotName.setText(checkRobotName(robots));
        }

        @Override
        public void onRequestRobotFail(String msg, int what) {
            ToastUtils.showCustom(RobotSettingActivity.this, msg, false);
        }
    };
    private IRobotModule.OnGetPropsListener mOnGetPropsListener = new IRobotModule.OnGetPropsListener() {
        @Override
        public void onGetPropsStart() {

        }

        @Override
        public void onGetPropsSuccess(String result) {
            JSONObject data;

            try {
                // Example: {"talkSpeed":3} sets the progress to 3. Invalid JSON or a missing key
                // throws, which is caught, and the seek bar keeps its previous value.
                data = new JSONObject(result);
                int level = data.getInt("talkSpeed");
                Log.d(TAG, "onGetPropsSuccess Level:" + level);
                mRobotVoiceSpeed.setProgress(level);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This runs after the try block, so the machine sync is requested even when parsing
            // failed.
            if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {
                mRobotModule.requestMachineSync();
            } else {
                ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
            }

        }

        @Override
        public void onGetPropsFail(String msg, int what) {
            ToastUtils.showCustom(RobotSettingActivity.this, msg, false);
        }
    };
    private IRobotModule.OnMachineSyncListener mOnMachineSyncListener = new IRobotModule.OnMachineSyncListener() {

        @Override
        public void onMachineSync(String result) {
            JSONObject data;
            String version;

            try {
                data = new JSONObject(result);

                // The has check leaves the old version text in place when the key is absent.
                if (data.has("version")) {
                    version = data.getString("version");
                    // Example: a version of "1.2" shows as "V 1.2".
                    mTvRobotVersion.setText("V " + version);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private IRobotModule.OnUpdatePropsListener mOnUpdatePropsListener = new IRobotModule.OnUpdatePropsListener() {
        @Override
        public void onUpdatePropsStart() {

        }

        @Override
        public void onUpdatePropsSuccess() {
            ToastUtils.showCustom(RobotSettingActivity.this, R.string.update_success, false);
        }

        @Override
        public void onUpdatePropsFail(String msg, int what) {
            ToastUtils.showCustom(RobotSettingActivity.this, msg, false);
        }
    };
    //点击事件
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.robot_name_container:
                    // There are two separate checks: no bound robots at all, then no alive robot.
                    // Only when both pass does the rename screen open.
                    if (mRobotModule.getRobots().size() == 0) {//检测是否有绑定机器人
                        ToastUtils.showCustom(RobotSettingActivity.this, R.string.no_bind_robots, false);
                    } else {
                        if (mRobotModule.getALiveRobot() == null) {
                            ToastUtils.showCustom(RobotSettingActivity.this, R.string.no_modify_robot_no_alive, false);
                        } else {
                            intent.setClass(RobotSettingActivity.this, UpdateRobotNameActivity.class);
                            // The current name shown on screen, trimmed, is passed under
                            // "nickname" for the rename screen to start from.
                            intent.putExtra("nickname", mTvRobotName.getText().toString().trim());
                            RobotSettingActivity.this.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    };
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // This handler is empty, so dragging sends nothing; one update goes out per release in
        // onStopTrackingTouch.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            JSONObject data = new JSONObject();

            try {
                // Example: releasing at 5 sends the body {"talkSpeed":5}. This code does not write
                // the value into the shared preferences read in initView.
                data.put("talkSpeed", seekBar.getProgress());
                if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    mRobotModule.updateProps(data.toString());
                } else {
                    ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Returns the name of the active robot, or its identifier when the name is empty. If several
     * robots are active, the last one in the list wins; if none is active, the result is "".
     */
    private String checkRobotName(ArrayList<Robot> robots) {
        String result = "";
        for (Robot robot : robots) {
            if (robot.getIsActive()) {
                result = !robot.getRobotName().isEmpty() ? robot.getRobotName() : robot.getRobotIdentifier();
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
