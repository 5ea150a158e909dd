/*
 * Screen for binding a robot by its SN code. The commit button checks for a network, then checks
 * the trimmed SN, then hands it to the IRobotModule's bindRobot. mOnBindRobotListener drives the
 * loading dialog and, on success, broadcasts a BindEvent and picks the next screen from
 * CynonexApplication.from. The change link swaps this screen for ScanQRActivity. The subfinish
 * handler closes the screen when a String event reaches it. onDestroy dismisses the dialog and
 * clears the bind listener.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.event.BindEvent;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定机器人界面
 */
public class BindRobotActivity extends CynonexBaseActivity {

    private Button mCommit;
    private TextView mTvChange;
    private EditText mBindData = null;
    private Button mBack = null;
    private IRobotModule mRobotModule = null;
    /**
     * 自定义加载框
     */
    private CynonexLoadingDialog mCynonexLoadingDialog = null;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.commit:
                    //无网状态不允许绑定机器人
                    if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {
                        String sn = mBindData.getText().toString().trim();
                        if (TextUtils.isEmpty(sn)) {
                            ToastUtils.showCustom(getApplicationContext(), "SN码不能为空", false);
                            return;
                        }
                        // Only a minimum length is enforced: "ABC123" (6 characters) is rejected,
                        // while any SN of 13 or more characters is sent as is.
                        if (sn.length() < 13) {
                            ToastUtils.showCustom(getApplicationContext(), "SN码格式不正确", false);
                            return;
                        }
                        mRobotModule.bindRobot(sn);
                    } else {
                        ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                    }
                    break;
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.change:
                    Intent intent = new Intent(BindRobotActivity.this, ScanQRActivity.class);
                    startActivity(intent);
                    // Finishing here means backing out of the scanner does not return to this
                    // screen.
                    finish();
                    break;
            }
        }
    };
    /**
     * 绑定机器人监听，绑定成功后按来源页面跳转
     */
    private IRobotModule.OnBindRobotListener mOnBindRobotListener = new IRobotModule.OnBindRobotListener() {
        @Override
        public void onBindRobotStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }

        }

        @Override
        public void onBindRobotSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // The event is posted before navigation, so subscribers hear about the bind even if
            // this screen finishes right away.
            EventBus.getDefault().post(new BindEvent());
            ToastUtils.showCustom(BindRobotActivity.this, R.string.bind_success, false);

            Intent intent = new Intent();
            CynonexApplication cynonexApplication = (CynonexApplication) getApplicationContext();
            // The route comes from the shared application field, not from this activity's intent.
            // For example, from = 2 opens CynonexConfigWifiActivity with "datas" = 3 and finishes,
            // from = 3 goes back, and any other value leaves the user on this screen after the
            // toast.
            switch (cynonexApplication.from) {
                case 1:
                    //绑定成功进入WIFI配置页面，配置WIFI信息
                    intent.setClass(BindRobotActivity.this, CynonexConfigWifiActivity.class);
                    intent.putExtra("datas", 3);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    //绑定成功进入WIFI配置页面，配置WIFI信息
                    intent.setClass(BindRobotActivity.this, CynonexConfigWifiActivity.class);
                    intent.putExtra("datas", 3);
                    startActivity(intent);
                    finish();
                    break;
                case 3:
                    //绑定成功返回上一界面
                    onBackPressed();
                    break;
            }
        }

        @Override
        public void onBindRobotFail(String error, int errorCode) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(BindRobotActivity.this, error, false);
        }
    };
    public static final int START_FROM_LAUNCHER = 1;
    public static final int START_FROM_CREATE_PET = 2;
    public static final int START_FROM_ROBOT_MANAGER = 3;

    /**
     * 生命周期中的方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before initData registers the listener whose callbacks use it.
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

    //收到字符串事件时关闭当前界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subfinish(String content) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so that a bind still in progress does not leave a dialog
        // attached to the destroyed activity.
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        //机器人模块注销绑定监听
        mRobotModule.setOnBindRobotListener(null);
    }

    /**
     * 自定义内容显示区的资源视图
     */
    @Override
    protected int onSetContentView() {
        return R.layout.activity_bind_robot;
    }


    /**
     * 私有方法
     */
    private void initData() {
        CynonexApplication cynonexApplication = (CynonexApplication) getApplicationContext();
        //获取机器人模块实例
        mRobotModule = (IRobotModule) cynonexApplication.findModuleByMoudleFlag(4);
        //机器人模块设置绑定监听器
        mRobotModule.setOnBindRobotListener(mOnBindRobotListener);

    }

    private void initView() {
        mBindData = (EditText) findViewById(R.id.sn);
        mCommit = (Button) findViewById(R.id.commit);
        mCommit.setOnClickListener(mOnClickListener);
        mBack = (Button) findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mTvChange = (TextView) findViewById(R.id.change);
        mTvChange.setOnClickListener(mOnClickListener);
    }
}
