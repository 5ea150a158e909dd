/*
 * Renames the current robot. The name field is prefilled from the "nickname" extra, and commit
 * checks that the trimmed text is non-empty and has no emoji, sets it on the robot from
 * getALiveRobot and calls modifyRobot if a network is available. The modify listener disables
 * commit while a request runs. On success it requests a robot list refresh and closes the screen;
 * on failure it re-enables commit and shows the message. initView must run before initData,
 * because initData writes into mContent.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.control.common.Robot;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class UpdateRobotNameActivity extends CynonexBaseActivity {
    private EditText mContent;
    private IRobotModule mRobotModule = null;
    private Robot mRobot = null;
    private TextView commit = null;
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.clean:
                    mContent.setText("");
                    break;
                case R.id.commit:
                    //判断数据
                    if (!mContent.getText().toString().trim().isEmpty()) {
                        if (!CheckContentUtil.containsEmoji(mContent.getText().toString().trim())) {
                            mRobot.setRobotName(mContent.getText().toString().trim());
                            if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext()))
                                mRobotModule.modifyRobot(mRobot);
                            else
                                ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                        } else {
                            ToastUtils.showCustom(UpdateRobotNameActivity.this, R.string.no_memo, false);
                        }
                    } else {
                        ToastUtils.showCustom(UpdateRobotNameActivity.this, R.string.robot_name_no_emtry, false);
                    }
                    break;
            }
        }
    };

    private IRobotModule.OnModifyRobotListener mOnModifyRobotListener = new IRobotModule.OnModifyRobotListener() {
        @Override
        public void onModifyRobotStart() {
            // Detaching the click listener blocks repeat commits until success or fail attaches it
            // again.
            commit.setOnClickListener(null);
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onModifyRobotSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // The robot list is refreshed only with a network; either way the screen then closes.
            if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext()))
                mRobotModule.requestRobots();
            else
                ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
            commit.setOnClickListener(mOnClickListener);
            finish();
        }

        @Override
        public void onModifyRobotFail(String msg, int code) {
            commit.setOnClickListener(mOnClickListener);
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(UpdateRobotNameActivity.this, msg, false);
        }
    };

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
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        // Clears the module's reference to this listener so late results do not reach a destroyed
        // screen.
        mRobotModule.setOnModifyRobotListener(null);
    }

    private void initData() {
        // module flag 4: robot module
        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext()).
                findModuleByMoudleFlag(4);
        mRobotModule.setOnModifyRobotListener(mOnModifyRobotListener);
        // The robot returned here is the object modified and sent on commit.
        mRobot = mRobotModule.getALiveRobot();
        mContent.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_update_robotname;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_update_robotname_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return this.getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    private void initView() {
        mContent = (EditText) findViewById(R.id.content);

        findViewById(R.id.back).setOnClickListener(mOnClickListener);
        ((Button) findViewById(R.id.clean)).setOnClickListener(mOnClickListener);
        commit = (TextView) findViewById(R.id.commit);
        commit.setOnClickListener(mOnClickListener);
    }

    /**
     * Unregisters the listener before finishing, so a request still in flight no longer updates
     * this screen. onDestroy clears it again.
     */
    @Override
    public void onBackPressed() {
        mRobotModule.setOnModifyRobotListener(null);
        finish();
    }
}
