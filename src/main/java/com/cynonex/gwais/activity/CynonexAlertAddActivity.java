/*
 * Lets the user type an alert's content and pick its time on four wheels (date, AM/PM, hour,
 * minute), then submits it through the alert module. onCreate fetches the module, registers the
 * add-alert listener, binds the views and then fills every wheel from one Calendar snapshot taken
 * when the activity is created. A shared touch listener waits for a wheel to stop scrolling and
 * then rebuilds the time label from the wheel positions. commitData rebuilds the same time on its
 * own, checks the content and calls addAlert. The module's start, success and fail callbacks drive
 * the loading dialog, lock and unlock the commit button, and close the screen on success.
 */
package com.cynonex.gwais.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.control.common.Alert;
import com.cynonex.control.controller.IAlertModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.ArrayWheelAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.TimeUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.WheelView;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CynonexAlertAddActivity extends CynonexBaseActivity{

    private static final String TAG = "CynonexAlertAddActivity";

    /** 返回 */
    private View mBack = null;
    /** 提交 */
    private TextView mCommit = null;
    /** 内容编辑框 */
    private EditText mEditContent = null;
    /** 提醒时间显示区 */
    private TextView mShowTime = null;
    /** 控制滚轮是否可见 */
    private CheckedTextView mCtvShowWheel = null;
    /** 滚轮容器 */
    private RelativeLayout mWheelContainer = null;
    /** 日期滚轮 */
    private WheelView mDateWheelView = null;
    /** 时间上午下午滚轮 */
    private WheelView mAMPMWheelView = null;
    /** 小时滚轮 */
    private WheelView mHourWheelView = null;
    /** 分钟滚轮 */
    private WheelView mMinuteWheelView = null;
    /** 获取系统时间 */
    private Calendar mCalender = Calendar.getInstance();

    /** 小时数据 */
    private ArrayList<String> mHourList = null;
    /** 分钟数据 */
    private ArrayList<String> mMinuteList = null;
    /** 日期数据 */
    private ArrayList<String> mDateList = null;

    /** 日程操作的业务接口 */
    private IAlertModule mAlertModule = null;

    /** 滚轮日期所需数据，滚轮开始时的日期 */
    private int mTodayDate = 0;
    /** 滚轮上下午时所需数据 */
    private int mPMOAM = 0;
    /** 滚轮小时数据 */
    private int mHour = 0;
    /** 滚轮分钟数据 */
    private int mMinute = 0;

    /** 加载对话框 */
    private CynonexLoadingDialog mCynonexLoadingDialog = null;
    /**
     * 滚轮触摸监听器，滚动停止后更新时间显示
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        // Scroll offset read at the previous poll. One listener instance serves all four wheels,
        // so this value is shared between them, and it is updated only while the offset is still
        // changing.
        private int lastY = 0;
        // Message code for the polling step; it only has to differ from stop.
        private int touchEventId = -9983761;
        // Message code that triggers the label refresh.
        private int stop = 1;
        Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                View scroller = (View) msg.obj;
                if (msg.what == touchEventId) {
                    if (lastY == scroller.getScrollY()) {
                        handler.sendEmptyMessageDelayed(stop, 1000);
                    } else {
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                        lastY = scroller.getScrollY();
                    }
                } else if (msg.what == stop) {
                    handleStop(scroller);
                }
            }
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a finger lift starts polling. The wheel may still be moving after the lift, so
            // its settling is found by polling rather than from the event itself.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);

            }
            // Returning false leaves the event unconsumed, so the wheel still receives it and
            // scrolls.
            return false;
        }

        // Which wheel stopped is irrelevant, because the label is rebuilt from all four wheels.
        private void handleStop(Object scroller) {
            initShowTime();
        }
    };

    @Override
    protected int onSetContentView() {
        return R.layout.activity_alert_edit;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_alert_edit_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener is registered before any view is bound. The callbacks touch mCommit, but
        // they can only fire after commitData has called addAlert, which happens after initView.
        super.onCreate(savedInstanceState);
        //初始化加载对话框
        mCynonexLoadingDialog = new CynonexLoadingDialog(CynonexAlertAddActivity.this);
        //获取日程操作的业务接口实例
        mAlertModule = (IAlertModule) ((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(3);
        //设置监听器
        mAlertModule.setOnAddAlertListener(mOnAddAlertListener);
        //初始化界面
        initView();
        //初始化数据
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
        //滚轮默认在可见状态
        mCtvShowWheel.setChecked(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog shown by onAddAlertStart from outliving the activity.
        if(mCynonexLoadingDialog.isShowing()){
            mCynonexLoadingDialog.dismiss();
        }
        //清空内容编辑框数据
        mEditContent.setText("");
        //使键盘消失
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
        // Unregisters so that a late result from the module does not call back into this finished
        // screen.
        mAlertModule.setOnAddAlertListener(null);
    }

    @Override
    public void onBackPressed() {
        // finish comes first, then the transition override, so the fade replaces the default exit
        // animation.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 初始化页面
     */
    private void initView(){
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mCommit = (TextView) findViewById(R.id.commit);
        mCommit.setOnClickListener(mOnClickListener);
        mEditContent = (EditText) findViewById(R.id.content);
        mShowTime = (TextView) findViewById(R.id.time);
        mCtvShowWheel = (CheckedTextView) findViewById(R.id.ctv_show_wheel);
        mCtvShowWheel.setOnClickListener(mOnClickListener);
        mWheelContainer = (RelativeLayout) findViewById(R.id.time_edit);
        mDateWheelView = (WheelView) findViewById(R.id.date);
        mAMPMWheelView = (WheelView) findViewById(R.id.pmOam);
        mHourWheelView = (WheelView) findViewById(R.id.hour);
        mMinuteWheelView = (WheelView) findViewById(R.id.minute);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // AM_PM is 0 for AM and 1 for PM, matching the AM/PM wheel's index order. HOUR runs 0–11,
        // and the hour wheel lists 1–12, so it is positioned at mHour - 1: 3 PM gives index 2,
        // which shows "3".
        mTodayDate = mCalender.get(Calendar.DAY_OF_MONTH);
        mPMOAM = mCalender.get(Calendar.AM_PM);
        mHour = mCalender.get(Calendar.HOUR);
        mMinute = mCalender.get(Calendar.MINUTE);
        initAMOPMData();
        initDateAndWeekData();
        initHour(12);
        initMinute();
        // The first label comes straight from the snapshot. Later updates are rebuilt from the
        // wheels by initShowTime.
        mShowTime.setText(TimeUtil.getDateHourMinute(mCalender.getTime()));
    }

    /**
     * 上下午滚轮数据显示
     */
    private void initAMOPMData() {
        ArrayList<String> amoAList = new ArrayList<String>(2);
        amoAList.add("上午");
        amoAList.add("下午");
        String[] data = amoAList.toArray(new String[0]);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, data);
        adapter.setTextSize(18);
        // Two visible items and no cycling, so the wheel stops at the first or second entry
        // instead of wrapping.
        mAMPMWheelView.setVisibleItems(2);
        mAMPMWheelView.setCyclic(false);
        mAMPMWheelView.setViewAdapter(adapter);
        // mPMOAM is 0 or 1 and is used directly as the index.
        mAMPMWheelView.setCurrentItem(mPMOAM);
        mAMPMWheelView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 更新选择时间区域的显示
     */
    private void initShowTime(){

        String currentHour = "";
        if(mAMPMWheelView.getCurrentItem() == 0){
            // "12" AM is hour 0.
            currentHour = Integer.toString(Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12);
        }else if(mAMPMWheelView.getCurrentItem() == 1){
            // For PM, 12 is added to the wheel hour, so "3" plus PM becomes "15" and "12" stays 12.
            currentHour = Integer.toString(Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12 + 12);
        }
        // The date label holds the month, day and weekday but no year, so the year is prepended
        // before parsing.
        String dateAndWeek = mDateList.get(mDateWheelView.getCurrentItem());
        String minute = mMinuteList.get(mMinuteWheelView.getCurrentItem());
        // The year is not on any wheel: the current year, or the next one for a day whose month
        // and day come before today's (January on the wheel in December).
        int currentYear = mCalender.get(Calendar.YEAR) + (dateAndWeek.compareTo(TimeUtil.getTimeDateAndWeekSuper(mCalender.getTime())) < 0 ? 1 : 0);
        // Built as year + date label + space + hour:minute, the shape
        // parseYearAndDateAndWeekAndTime has to accept. Minute labels are not padded, so hour 15
        // and minute index 5 give "15:5".
        String dateTime = Integer.toString(currentYear) + dateAndWeek + " " + currentHour + ":" + minute;
        Date date = TimeUtil.parseYearAndDateAndWeekAndTime(dateTime);
        // Round-trips through Date so the label uses the same format as the initial snapshot text.
        String time = TimeUtil.getDateHourMinute(date);
        mShowTime.setText(time);
    }

    /**
     * 初始化日期数据
     */
    private void initDateAndWeekData(){
        int month = mCalender.get(Calendar.MONTH);
        // getTime returns a new Date, so the setDate calls below change this copy and leave
        // mCalender untouched.
        Date monthFristDay = mCalender.getTime();
        int maxDay = mCalender.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDateList = new ArrayList<String>();
        // Adds one entry for each remaining day of this month, starting with today. Index 0 is
        // therefore today, which setCurrentItem(0) selects.
        for (int i = mTodayDate; i <= maxDay; i++) {
            monthFristDay.setDate(i);
            mDateList.add(TimeUtil.getTimeDateAndWeekSuper(monthFristDay));
        }

        // A second fresh copy, used for the following month's entries.
        Date nextDay = mCalender.getTime();
        // 先置为1号，避免月底时切换月份溢出到下下个月
        nextDay.setDate(1);
        if(month == 12){
            nextDay.setYear(mCalender.get(Calendar.YEAR) + 1);
            nextDay.setMonth(1);
        }else{
            nextDay.setMonth(monthFristDay.getMonth() + 1);
        }
        // Brings the list to 30 entries in total. This month contributes maxDay - today + 1
        // entries and this loop adds 30 - maxDay + today - 1. Example: on the 20th of a 31-day
        // month, 12 entries come from this month and 18 from the next.
        for (int i = 1; i <= 30 - maxDay + mTodayDate -1 ; i++) {
            nextDay.setDate(i);
            mDateList.add(TimeUtil.getTimeDateAndWeekSuper(nextDay));
        }
        String[] data = mDateList.toArray(new String[0]);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, data);
        adapter.setTextSize(18);
        // Cyclic, so scrolling past the last entry wraps back to today.
        mDateWheelView.setCyclic(true);
        mDateWheelView.setViewAdapter(adapter);
        mDateWheelView.setCurrentItem(0);
        mDateWheelView.setOnTouchListener(mOnTouchListener);
    }
    /**
     * 初始化小时数据
     * @param hour 小时数
     */
    private void initHour(int hour) {
        // Labels run from "1" to hour. With 12 the list is "1".."12", and index i shows hour i +
        // 1.
        mHourList = new ArrayList<String>(hour);
        for (int i = 1; i <= hour; i++) {
            mHourList.add(Integer.toString(i));
        }
        String[] data = mHourList.toArray(new String[0]);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, data);
        adapter.setTextSize(18);
        mHourWheelView.setCyclic(true);
        mHourWheelView.setViewAdapter(adapter);
        mHourWheelView.setCurrentItem(mHour - 1);
        mHourWheelView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 初始化分钟数据
     */
    private void initMinute() {
        // Labels "0".."59" with no zero padding, so each index equals its minute.
        mMinuteList = new ArrayList<String>(60);
        for (int i = 0; i <= 59; i++) {
            mMinuteList.add(Integer.toString(i));
        }
        String[] data = mMinuteList.toArray(new String[0]);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, data);
        adapter.setTextSize(18);
        mMinuteWheelView.setCyclic(true);
        mMinuteWheelView.setViewAdapter(adapter);
        mMinuteWheelView.setCurrentItem(mMinute);
        mMinuteWheelView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 页面点击事件监听器
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                //返回
                case R.id.back:
                    onBackPressed();
                    break;
                //提交事项数据
                case R.id.commit:
                    commitData();
                    break;
                //控制滚轮是否显示
                case R.id.ctv_show_wheel:
                    // The checked state mirrors the container's visibility: checked means shown,
                    // and each click flips both together.
                    if(mCtvShowWheel.isChecked()){
                        mWheelContainer.setVisibility(View.GONE);
                        mCtvShowWheel.setChecked(false);
                    }else{
                        mWheelContainer.setVisibility(View.VISIBLE);
                        mCtvShowWheel.setChecked(true);
                    }
                    break;
            }
        }
    };

    /**
     * 提交数据
     */
    private void commitData(){

        // Whitespace-only content counts as empty. Every later check also uses the trimmed text.
        if(mEditContent.getText().toString().trim().isEmpty()){
            Toast.makeText(CynonexAlertAddActivity.this, R.string.content_not_exist, Toast.LENGTH_SHORT).show();
        }else{

            // Recomputes the time from the wheels instead of reading mShowTime. A commit made
            // before the delayed label refresh fires therefore still uses the current wheel
            // positions.
            String currentHour = "";
            if(mAMPMWheelView.getCurrentItem() == 0){
                currentHour = Integer.toString(Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12);
            }else if(mAMPMWheelView.getCurrentItem() == 1){
                currentHour = Integer.toString(Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12 + 12);
            }
            String dateAndWeek = mDateList.get(mDateWheelView.getCurrentItem());
            String minute = mMinuteList.get(mMinuteWheelView.getCurrentItem());
            int currentYear = mCalender.get(Calendar.YEAR) + (dateAndWeek.compareTo(TimeUtil.getTimeDateAndWeekSuper(mCalender.getTime())) < 0 ? 1 : 0);
            String dateTime = Integer.toString(currentYear) + dateAndWeek + " " + currentHour + ":" + minute;
            Date date = TimeUtil.parseYearAndDateAndWeekAndTime(dateTime);
            String time = TimeUtil.getDateHourMinute(date);
            // 判断是否输入某些Emoji表情
            boolean isHaveEmo = CheckContentUtil.containsEmoji(mEditContent.getText().toString().trim());
            if(!isHaveEmo){
                // Requires at least two characters after trimming.
                if(mEditContent.getText().toString().trim().length() >= 2){
                    Alert alert = new Alert(mEditContent.getText().toString().trim(), time);
                    //网络检测
                    if (!CheckNetworkUtil.isNetworkAvailable(CynonexAlertAddActivity.this)) {
                        ToastUtils.showCustom(CynonexAlertAddActivity.this, "目前没有网络哦", false);
                        return;
                    }
                    // The result arrives through mOnAddAlertListener, not as a return value.
                    mAlertModule.addAlert(alert);
                }else{
                    ToastUtils.showCustom(CynonexAlertAddActivity.this, R.string.alert_content_too_short, false);
                }
            }else{
                // On emoji the whole input is cleared, not only the offending characters.
                mEditContent.setText("");
                ToastUtils.showCustom(CynonexAlertAddActivity.this, R.string.no_memo, false);
            }


        }

    }

    /**
     * 日程操作的监听器
     */
    private IAlertModule.OnAddAlertListener mOnAddAlertListener = new IAlertModule.OnAddAlertListener() {

        @Override
        public void onAddAlertStart() {
            if(!mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.show(R.string.loading);
            }
            // Removing the click listener blocks a second submit while the request is running.
            // onAddAlertFail restores it; success leaves it off because the screen closes.
            mCommit.setOnClickListener(null);
        }
        @Override
        public void onAddAlertSuccess() {
            if(mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.dismiss();
            }
            mEditContent.setText("");
            ToastUtils.showCustom(CynonexAlertAddActivity.this, R.string.add_alert_success, false);
            // Reuses the back handling to finish with the fade animation.
            onBackPressed();
        }

        @Override
        public void onAddAlertFail(String errorMsg, int errorCode) {
            if(mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.dismiss();
            }
            mCommit.setOnClickListener(mOnClickListener);
            // The module's error text is shown as it is; errorCode is not used.
            ToastUtils.showCustom(CynonexAlertAddActivity.this, errorMsg, false);
        }
    };
}
