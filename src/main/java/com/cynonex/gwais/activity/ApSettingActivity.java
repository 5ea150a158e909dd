/*
 * Lets the user edit a Wi-Fi name and password and sends them as one JSON string through the
 * IRobotModule's updateProps. onCreate builds the loading dialog first, then wires the views and
 * registers mOnUpdatePropsListener, because the listener callbacks use both the dialog and the
 * save button. That listener reports start, success and failure. While an update is pending, the
 * save button is detached so it cannot send a second request. Success closes the screen, failure
 * shows the error. onDestroy clears the listener again.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WIFI名称和密码设置界面
 */
public class ApSettingActivity extends CynonexBaseActivity {

    private EditText mApName = null;
    private EditText mApPwd = null;
    private IRobotModule mRobotModule = null;
    private Button mSave = null;
    private View mBack = null;
    private TextView mPass = null;
    /**
     * 自定义加载框
     */
    private CynonexLoadingDialog mLoadingDialog = null;
    private IRobotModule.OnUpdatePropsListener mOnUpdatePropsListener = new IRobotModule.OnUpdatePropsListener() {
        @Override
        public void onUpdatePropsStart() {
            // Removing the click listener blocks repeated saves while the request is in flight;
            // both the success and failure callbacks put mOnClickListener back.
            mSave.setOnClickListener(null);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.string.loading);
            }

        }

        @Override
        public void onUpdatePropsSuccess() {
            mSave.setOnClickListener(mOnClickListener);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // onBackPressed is overridden below to call finish, so a successful save always closes
            // this screen before the toast appears.
            onBackPressed();
            ToastUtils.showCustom(ApSettingActivity.this, R.string.change_ssid_success, false);
        }

        @Override
        public void onUpdatePropsFail(String error, int errorCode) {
            mSave.setOnClickListener(mOnClickListener);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(ApSettingActivity.this, error, false);
        }
    };

    /**
     * One handler is shared by the save, back and skip views and picks its branch from the clicked
     * view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.connect:
                    commit();
                    break;
                case R.id.back:
                    onBackPressed();
                    break;
                // Opens MainPageActivity without finishing this screen; onResume always hides this
                // view, so it is gone whenever the screen is visible.
                case R.id.pass://跳过当前界面
                    Intent intent = new Intent(getBaseContext(), MainPageActivity.class);
                    startActivity(intent);
                    break;
            }

        }
    };
    public static final int START_FROM_PERSON_CENTER_PAGE = 2;//从个人中心跳转过来
    public static final int START_FROM_BIND_ROBOT_PAGE = 3;//从绑定成功跳转过来

    /**
     * 生命周期中的方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData, since the update callbacks call isShowing and show on this
        // dialog.
        mLoadingDialog = new CynonexLoadingDialog(this);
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
        // Runs on every resume, so it overrides whatever the layout sets for the skip view and the
        // button text.
        mPass.setVisibility(View.GONE);
        mSave.setText(R.string.save);
        //从Intent中得到WIFI的SSID
        Intent intent = getIntent();
        // Re-read on every resume, so text the user typed is replaced by the "ap" extra whenever
        // the screen returns to the foreground; a missing extra gives null, which a TextView shows
        // as empty text.
        mApName.setText(intent.getStringExtra("ap"));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so that a request still showing the loader does not leave
        // its window behind the destroyed activity.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        //机器人模块注销属性更新监听
        mRobotModule.setOnUpdatePropsListener(null);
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
        return R.layout.activity_ap_setting;
    }

    /**
     * 自定义标题栏的资源视图
     */
    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_ap_setting_topbar;
    }

    /**
     * 私有方法
     */
    private void initView() {

        // Must run before initData, because the update listener uses mSave.
        mApName = (EditText) findViewById(R.id.ap);
        mApPwd = (EditText) findViewById(R.id.password);
        mSave = (Button) findViewById(R.id.connect);
        mSave.setOnClickListener(mOnClickListener);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mPass = (TextView) findViewById(R.id.pass);
        mPass.setOnClickListener(mOnClickListener);
    }

    private void initData() {
        CynonexApplication application = (CynonexApplication) getApplicationContext();
        //获取机器人模块的实例
        mRobotModule = (IRobotModule) application.findModuleByMoudleFlag(4);
        //机器人模块注册属性更新监听
        mRobotModule.setOnUpdatePropsListener(mOnUpdatePropsListener);


    }

    /**
     * 提交保存WIFI名和密码
     */
    private void commit() {
        // Checks run in order: non-empty name, no emoji in the name, no emoji in the password,
        // then network. For example, a name of "  " and a password of "abc" trim to "" and "abc",
        // giving the ap_no_emtry toast; if both are blank, the ap_tips toast is shown instead.
        JSONObject jsonObject = new JSONObject();
        String ssid = mApName.getText().toString().trim();
        String pwd = mApPwd.getText().toString().trim();
        if (!ssid.isEmpty()) {
            if (!CheckContentUtil.containsEmoji(ssid)) {
                if (!CheckContentUtil.containsEmoji(pwd)) {
                    try {
                        // Both values are read again and trimmed the same way as ssid and pwd, so
                        // they equal the checked strings.
                        jsonObject.put("wifiName", mApName.getText().toString().trim());
                        jsonObject.put("wifiPass", mApPwd.getText().toString().trim());
                        // When no network is reported, no request is sent and no message is shown,
                        // so the update callbacks never fire.
                        if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {//如果有网络，允许修改
                            mRobotModule.updateProps(jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        // A JSON failure is only logged, and the user gets no feedback.
                        e.printStackTrace();
                    }
                } else {//密码包含emoji表情
                    ToastUtils.showCustom(this, R.string.no_memo, false);
                    // Only the field that holds an emoji is cleared, so valid input in the other
                    // field is kept.
                    mApPwd.setText("");
                }
            } else {//WiFi名包含emoji表情
                ToastUtils.showCustom(this, R.string.no_memo, false);
                mApName.setText("");
            }
        } else {

            if (!pwd.isEmpty()) {//如果密码不为空，给出提示
                ToastUtils.showCustom(this, R.string.ap_no_emtry, false);
            } else {//如果都为空，给出提示
                ToastUtils.showCustom(this, R.string.ap_tips, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always finishes, so both the back button and the success callback close the screen
        // rather than running the base class behaviour.
        finish();
    }
}
