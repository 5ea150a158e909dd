/*
 * Alarm screen that lists the robot's clocks and lets the user add or edit one with a weekday
 * repeat pattern. On creation, initView collects the seven day toggles into mRepeats, Sunday
 * first. initData takes the clock module from the application, registers its listeners and
 * requests the clock list. A successful request rebuilds one ClockItem row per clock. When
 * ClockView enters its add or update state, the list is hidden and the menu and repeat panels are
 * shown. Pressing ensure makes ClockView commit, and the commit listener copies the toggles into
 * the Clock through checkRepeat before sending it to the module. The module callbacks manage the
 * loading dialog, reset the toggles and request the list again. onDestroy removes every module
 * callback.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynonex.control.common.Clock;
import com.cynonex.control.controller.IClockModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.ClockItem;
import com.cynonex.gwais.widght.ClockView;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 闹钟界面
 * */
public class ClockActivity extends CynonexBaseActivity{

    private static final String TAG = "ClockActivity";

    private ClockView mClockView = null;
    private IClockModule mClockModule = null;

    private LinearLayout mClocksLinearLayout = null;//闹钟列表布局
    private RelativeLayout mClockMenuContainer = null;
    private RelativeLayout mClockRepeatContainer = null;//重复日期布局

    private HorizontalScrollView mHorizontalScrollView = null;

    private Clock mClock = null;
    /**
     * Starts as an empty array, so the loops over it do nothing until initView fills it. Index i
     * of this array pairs with repeat slot i of a Clock.
     */
    private CheckedTextView[] mRepeats = new CheckedTextView[]{};
    private CheckedTextView mSunday, mMonday, mTuesday, mWednesday, mThuesday, mFriday, mSaturday;
    private Button mBtnEnsure;
    private Button mBtnCancel = null;
    private View mBack = null;

    /**
     * Holds the rows currently shown in mClocksLinearLayout, so that on2DeleteState can reach
     * every row. initClockList clears and refills it together with the layout.
     */
    private ArrayList<ClockItem> mClockViewList = new ArrayList<ClockItem>();

    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    /**
     * Shared by the back view, the seven day toggles, ensure and cancel.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    ClockActivity.this.finish();
                    break;
                // Each day case flips only its own checked state. These states are read only when
                // checkRepeat runs during a commit.
                case R.id.sunday:
                    if(mSunday.isChecked()){
                        mSunday.setChecked(false);
                    }else{
                        mSunday.setChecked(true);
                    }
                    break;
                case R.id.monday:
                    if(mMonday.isChecked()){
                        mMonday.setChecked(false);
                    }else{
                        mMonday.setChecked(true);
                    }
                    break;
                case R.id.tuesday:
                    if(mTuesday.isChecked()){
                        mTuesday.setChecked(false);
                    }else{
                        mTuesday.setChecked(true);
                    }
                    break;
                case R.id.wednesday:
                    if(mWednesday.isChecked()){
                        mWednesday.setChecked(false);
                    }else{
                        mWednesday.setChecked(true);
                    }
                    break;
                case R.id.thuesday:
                    if(mThuesday.isChecked()){
                        mThuesday.setChecked(false);
                    }else{
                        mThuesday.setChecked(true);
                    }
                    break;
                case R.id.friday:
                    if(mFriday.isChecked()){
                        mFriday.setChecked(false);
                    }else{
                        mFriday.setChecked(true);
                    }
                    break;
                case R.id.saturday:
                    if(mSaturday.isChecked()){
                        mSaturday.setChecked(false);
                    }else{
                        mSaturday.setChecked(true);
                    }
                    break;
                // Without a network connection, the method shows a toast and returns, and
                // ClockView is not committed.
                case R.id.ensure:
                    if (!CheckNetworkUtil.isNetworkAvailable(ClockActivity.this)) {
                        ToastUtils.showCustom(ClockActivity.this, "目前没有网络哦", false);
                        return;
                    }
                    mClockView.clockStateCommit();
                    break;
                // Shows the list again, hides both edit panels and resets ClockView's state
                // change. The day toggles are left as they are.
                case R.id.cancel:
                    mHorizontalScrollView.setVisibility(View.VISIBLE);
                    mClockMenuContainer.setVisibility(View.GONE);
                    mClockRepeatContainer.setVisibility(View.GONE);
                    mClockView.initClockStateChange();
                    break;
            }
        }
    };

    /**
     * Entering add mode and entering update mode produce the same layout: the list is hidden and
     * the menu and repeat panels are shown.
     */
    private ClockView.OnClockStateChangeListener mOnClockStateChangeListener = new ClockView.OnClockStateChangeListener() {
        @Override
        public void onStartAddState() {
            mHorizontalScrollView.setVisibility(View.GONE);
            mClockMenuContainer.setVisibility(View.VISIBLE);
            mClockRepeatContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStartUpdateState() {
            mHorizontalScrollView.setVisibility(View.GONE);
            mClockMenuContainer.setVisibility(View.VISIBLE);
            mClockRepeatContainer.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Both commit paths follow the same order: reset ClockView, keep the committed clock, copy the
     * day toggles into it, then hand it to the module. The result comes back through
     * mOnAddClockListener or mOnUpdataClockListener.
     */
    private ClockView.OnClockStateCommitListener mOnClockStateCommitListener = new ClockView.OnClockStateCommitListener() {
        @Override
        public void onCommitAddState(Clock clock) {
            mClockView.initClockStateChange();
            mClock = clock;
            checkRepeat();
            mClockModule.addClock(mClock);
        }

        @Override
        public void onCommitUpdateState(Clock clock) {
            mClockView.initClockStateChange();
            mClock = clock;
            checkRepeat();
            mClockModule.updataClock(mClock);
        }
    };

    /**
     * The start callback is empty, so no loading dialog is shown while the list is requested.
     */
    private IClockModule.OnRequestClocksListener mOnRequestClockListener = new IClockModule.OnRequestClocksListener() {


        @Override
        public void onRequestClocksStart() {

        }

        @Override
        public void onRequestClockSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // The row list is rebuilt only when ClockView reports state 1. In any other state, the
            // fetched clocks stay in the module and the rows are not redrawn.
            if (mClockView.getState() == 1) {
                initClockList();
            }
        }

        @Override
        public void onRequestClockFail(String msg, int status) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(ClockActivity.this, msg, false);
        }
    };

    /**
     * Add callbacks: start shows the loading dialog unless it is already showing, and success and
     * failure dismiss it.
     */
    private IClockModule.OnAddClockListener mOnAddClockListener = new IClockModule.OnAddClockListener() {



        @Override
        public void onAddClockStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        // On success, the edit panels are closed and the toggles cleared. The method then calls
        // requestClocks, so the rows are rebuilt later in onRequestClockSuccess rather than here.
        @Override
        public void onAddClockSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mClockMenuContainer.setVisibility(View.GONE);
            mClockRepeatContainer.setVisibility(View.GONE);
            for (int i = 0; i < mRepeats.length; i++) {
                mRepeats[i].setChecked(false);
            }
            ToastUtils.showCustom(ClockActivity.this, R.string.add_clock_success, false);
            mClockModule.requestClocks();
        }

        // On failure, no new request is made. The rows are rebuilt straight from the clocks the
        // module already holds, and the panels and toggles are reset.
        @Override
        public void onAddClockFail(String msg, int status) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            initClockList();
            mClockMenuContainer.setVisibility(View.GONE);
            mClockRepeatContainer.setVisibility(View.GONE);
            for (int i = 0; i < mRepeats.length; i++) {
                mRepeats[i].setChecked(false);
            }
            // Status 231 shows the clocklist_to_max string; any other status shows the msg the
            // module supplied.
            if (status == 231) {
                ToastUtils.showCustom(ClockActivity.this, R.string.clocklist_to_max, false);
            } else {
                ToastUtils.showCustom(ClockActivity.this, msg, false);
            }
        }
    };

    public IClockModule.OnUpdataClockListener mOnUpdataClockListener = new IClockModule.OnUpdataClockListener() {




        @Override
        public void onUpdataClockStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        // Matches the add success path, except that requestClocks is called before the toggles are
        // cleared.
        @Override
        public void onUpdataClockSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mClockMenuContainer.setVisibility(View.GONE);
            mClockRepeatContainer.setVisibility(View.GONE);
            mClockModule.requestClocks();
            for (int i = 0; i < mRepeats.length; i++) {
                mRepeats[i].setChecked(false);
            }
            ToastUtils.showCustom(ClockActivity.this, R.string.updata_clock_success, false);

        }

        // Like the add failure path, but every status shows the module's msg.
        @Override
        public void onUpdataClockFail(String msg, int status) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            initClockList();
            mClockMenuContainer.setVisibility(View.GONE);
            mClockRepeatContainer.setVisibility(View.GONE);
            for (int i = 0; i < mRepeats.length; i++) {
                mRepeats[i].setChecked(false);
            }
            ToastUtils.showCustom(ClockActivity.this, msg, false);
        }
    };

    /**
     * When a row asks to be edited, its repeat flags are loaded into the toggles by index. For
     * example, clock.checkRepeat(0) sets the Sunday toggle. The clock is then passed to
     * mClockView.updateClock.
     */
    private ClockItem.OnUpdateClockItemListener mOnUpdateClockItemListener = new ClockItem.OnUpdateClockItemListener() {
        @Override
        public void onUpdateClockItem(Clock clock) {
            for (int i = 0; i < mRepeats.length; i++) {
                mRepeats[i].setChecked(clock.checkRepeat(i));
            }
            mClockView.updateClock(clock);
        }
    };

    /**
     * When any row enters delete state, deleteState is called on every row in mClockViewList,
     * including the one that triggered it.
     */
    public ClockItem.On2DeleteStateListener mOn2DeleteStateListener = new ClockItem.On2DeleteStateListener() {



        @Override
        public void on2DeleteState() {
            for (ClockItem clockitem : mClockViewList) {
                clockitem.deleteState();
            }
        }
    };

    @Override
    protected int onSetContentView() {
        return R.layout.activity_clock;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_clock_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        // The top bar height comes from the cynonex_88px dimension resource, converted to pixels.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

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

    /**
     * The dialog is dismissed so that no window stays attached to a destroyed activity. The module
     * comes from the application object, so without removeAllClockCallBack its listeners would
     * still refer to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        mClockModule.removeAllClockCallBack();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initView() {
        mClocksLinearLayout = (LinearLayout) findViewById(R.id.clockContainer);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.clockList);
        mBack = (View) findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mMonday = (CheckedTextView) findViewById(R.id.monday);
        mMonday.setOnClickListener(mOnClickListener);
        mTuesday = (CheckedTextView) findViewById(R.id.tuesday);
        mTuesday.setOnClickListener(mOnClickListener);
        mWednesday = (CheckedTextView) findViewById(R.id.wednesday);
        mWednesday.setOnClickListener(mOnClickListener);
        mThuesday = (CheckedTextView) findViewById(R.id.thuesday);
        mThuesday.setOnClickListener(mOnClickListener);
        mFriday = (CheckedTextView) findViewById(R.id.friday);
        mFriday.setOnClickListener(mOnClickListener);
        mSaturday = (CheckedTextView) findViewById(R.id.saturday);
        mSaturday.setOnClickListener(mOnClickListener);
        mSunday = (CheckedTextView) findViewById(R.id.sunday);
        mSunday.setOnClickListener(mOnClickListener);
        // Sunday is placed first, so mRepeats[0] is Sunday and mRepeats[6] is Saturday.
        // checkRepeat and onUpdateClockItem rely on this order.
        mRepeats = new CheckedTextView[]{mSunday, mMonday, mTuesday, mWednesday, mThuesday, mFriday, mSaturday};
        mClockView = (ClockView) findViewById(R.id.clock);
        mClockMenuContainer = (RelativeLayout) findViewById(R.id.menu);
        mClockRepeatContainer = (RelativeLayout) findViewById(R.id.repeat_container);
        mBtnEnsure = (Button) findViewById(R.id.ensure);
        mBtnEnsure.setOnClickListener(mOnClickListener);
        mBtnCancel = (Button) findViewById(R.id.cancel);
        mBtnCancel.setOnClickListener(mOnClickListener);
    }

    /**
     * Requires mClock to be set. Every slot is written, not only the checked ones. For example,
     * with Monday and Friday checked, slots 1 and 5 are set true and slots 0, 2, 3, 4 and 6 are
     * set false. Afterwards, both edit panels are hidden.
     */
    private void checkRepeat() {
        for (int i = 0; i < mRepeats.length; i++) {
            mClock.setRepeat(i, mRepeats[i].isChecked());
        }
        mClockMenuContainer.setVisibility(View.GONE);
        mClockRepeatContainer.setVisibility(View.GONE);
    }

    private void initData() {
        // Looks up module flag 2 and casts it to IClockModule. All listeners must be registered
        // before requestClocks so that the callbacks have somewhere to go.
        mClockModule = (IClockModule) ((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(2);
        mClockModule.setOnRequestClockListener(mOnRequestClockListener);
        mClockModule.setOnAddClockListener(mOnAddClockListener);
        mClockModule.setOnUpdataClockListener(mOnUpdataClockListener);
        mClockView.setOnClockStateChangeListener(mOnClockStateChangeListener);
        mClockView.setOnClockStateCommitListener(mOnClockStateCommitListener);
        // Without a network connection, no request is made, so the row container stays empty until
        // a later add or update triggers requestClocks.
        if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {
            mClockModule.requestClocks();//请求闹钟列表
        } else {
            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
        }
    }

    /**
     * Clears the layout and mClockViewList first so repeated calls do not stack duplicate rows. An
     * empty clock list leaves the scroll view visible with no rows. Each row is inflated without
     * attaching to its parent, receives the clock's id, hour, minute, cycle index and the module,
     * and is then added by hand.
     */
    private void initClockList() {
        mHorizontalScrollView.setVisibility(View.VISIBLE);
        mClocksLinearLayout.removeAllViews();
        mClockViewList.clear();
        if (mClockModule.getClocks().size() == 0) {
            return;
        } else {
            for (Clock clock : mClockModule.getClocks()) {
                ClockItem clockItem = (ClockItem) LayoutInflater.from(this).inflate(R.layout.clock_item, mClocksLinearLayout, false);
                clockItem.setOnUpdateClockItemListener(mOnUpdateClockItemListener);
                clockItem.setTime(clock.getId(), clock.getHour(), clock.getMinute(), clock.getCycleIndex(), mClockModule);
                clockItem.setOn2DeleteStateListener(mOn2DeleteStateListener);
                mClockViewList.add(clockItem);
                mClocksLinearLayout.addView(clockItem);
            }
            mClocksLinearLayout.invalidate();
        }
    }

}
