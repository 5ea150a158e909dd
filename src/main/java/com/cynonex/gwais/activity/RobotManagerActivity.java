/*
 * Shows the user's bound robots in a grid and lets them switch the active robot or unbind it. On
 * creation it gets the robot module, registers three listeners on it and requests the robot list
 * when a network is available. The list callback fills the adapter and, if a non-empty list has no
 * active robot, asks the module to make the first one active. A successful switch requests the
 * list again, so the grid refreshes after each change; a posted CloseEvent does the same. The
 * listeners are cleared in onDestroy.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.cynonex.control.common.Robot;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.RobotAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.event.CloseEvent;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机器人管理
 */

public class RobotManagerActivity extends CynonexBaseActivity {

    private final static String TAG = "RobotManagerActivity";
    private GridView mGridView = null;
    private Button mBtnDelete = null;
    private RobotAdapter mAdapter = null;
    private IRobotModule mRobotModule = null;
    private View mBack = null;
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has to exist before initData runs, because requestRobots there can call
        // onRequestRobotsStart, which shows it.
        this.mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        initView();
        initData();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_robot_manager;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_robot_manager_topbar;
    }

    private void initView() {
        this.mGridView = (GridView) this.findViewById(R.id.robot_container);
        this.mBtnDelete = (Button) this.findViewById(R.id.unbind);
        this.mBtnDelete.setOnClickListener(mOnClickListener);
        this.mBack = this.findViewById(R.id.back);
        this.mBack.setOnClickListener(mOnClickListener);
    }

    private void initData() {
        // Listeners are set before requestRobots below so that its start and result callbacks
        // reach this screen.
        this.mRobotModule = (IRobotModule) ((CynonexApplication) this.getApplicationContext()).findModuleByMoudleFlag(4);//找到IRobotModule
        this.mRobotModule.setOnRequestRobotsListener(this.mOnRequestRobotsListener);//设置监听器
        this.mRobotModule.setOnUnbindRobotListener(this.mOnUnbindRobotListener);//设置监听器
        this.mRobotModule.setOnModifyRobotListener(this.mOnModifyRobotListener);//设置监听器
        this.mAdapter = new RobotAdapter(this);
        this.mGridView.setAdapter(this.mAdapter);
        this.mGridView.setOnItemClickListener(this.mOnItemClickListener);
        // With no network, no request is sent and the grid stays empty until a later refresh.
        if (CheckNetworkUtil.isNetworkAvailable(this)) {
            this.mRobotModule.requestRobots();//请求获得所有机器人
        } else {
            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed so it is not left showing over a destroyed activity.
        if (this.mCynonexLoadingDialog.isShowing()) {
            this.mCynonexLoadingDialog.dismiss();
        }
        // Clearing the listeners stops later module callbacks from touching this activity's views
        // after it is gone.
        this.mRobotModule.setOnRequestRobotsListener(null);
        this.mRobotModule.setOnUnbindRobotListener(null);
        this.mRobotModule.setOnModifyRobotListener(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.unbind:
                    // The adapter decides which robot counts as connected, and only that robot can
                    // be unbound; with none, only a toast appears.
                    Robot alive = mAdapter.getConnectRobot();
                    if (alive != null) {
                        if (CheckNetworkUtil.isNetworkAvailable(getBaseContext())) {
                            mRobotModule.unBindRobot(alive.getRobotIdentifier());
                        } else {
                            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                        }
                    } else {
                        ToastUtils.showCustom(getBaseContext(), R.string.no_connect_robot, false);
                    }
                    break;
            }
        }
    };
    private IRobotModule.OnRequestRobotsListener mOnRequestRobotsListener = new IRobotModule.OnRequestRobotsListener() {
        @Override
        public void onRequestRobotsStart() {
            // This guard avoids showing the dialog twice when requests overlap, for example when a
            // modify success starts another list request.
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestRobotSuccess(ArrayList<Robot> robots) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // The adapter gets both the list and the module's online serial number, so it can mark
            // which robot is online.
            mAdapter.update(robots, mRobotModule.getOnlineRobotSN());
            // Example: three robots with none active leads to modifyRobot on item 0, and its
            // success calls requestRobots again. An empty list skips this step.
            if (robots.size() != 0 && !checkExistConnectRobot(robots)) {
                if (CheckNetworkUtil.isNetworkAvailable(getBaseContext())) {
                    mRobotModule.modifyRobot(mAdapter.getItem(0));
                } else {
                    ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                }
            }
        }

        @Override
        public void onRequestRobotFail(String msg, int what) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(getBaseContext(), msg, false);
        }
    };
    private IRobotModule.OnUnbindRobotListener mOnUnbindRobotListener = new IRobotModule.OnUnbindRobotListener() {
        @Override
        public void onUnbindRobotStart() {

        }

        @Override
        public void onUnbindRobotSuccess() {
            // Success only shows a toast; the grid is refreshed later through the robot list
            // request or a CloseEvent.
            ToastUtils.showCustom(getBaseContext(), R.string.unbind_success, false);
        }

        @Override
        public void onUnbindRobotFail(String msg, int what) {
            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
        }
    };
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The placeholder cell (shown only when no robot is bound) is not a robot.
            if (!mAdapter.getItem(position).getShowAdd()) {
                Robot alive = (Robot) mAdapter.getItem(position);
                // Tapping the robot that is already active does nothing. Tapping another one asks
                // the module to activate it, and onModifyRobotSuccess then reloads the list.
                if (!alive.getIsActive()) {
                    mRobotModule.modifyRobot(alive);
                }
            }
        }
    };
    private IRobotModule.OnModifyRobotListener mOnModifyRobotListener = new IRobotModule.OnModifyRobotListener() {
        @Override
        public void onModifyRobotStart() {

        }

        @Override
        public void onModifyRobotSuccess() {
            // The list is reloaded so the adapter shows the new active robot.
            mRobotModule.requestRobots();
        }

        @Override
        public void onModifyRobotFail(String msg, int what) {
            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Returns true if at least one robot is active; the loop scans the whole list. For example,
     * [inactive, active] gives true, and an empty list gives false.
     */
    private boolean checkExistConnectRobot(ArrayList<Robot> robots) {
        boolean result = false;
        for (Robot robot : robots) {
            if (robot.getIsActive()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs on the main thread for each posted CloseEvent and requests the list without the network
     * check used elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subClose(CloseEvent close) {
        this.mRobotModule.requestRobots();//close掉robot时，需要重新刷新数据
    }
}
