/*
 * Lets the user edit an existing alert's text and remind time, then sends the change through the
 * alert module. onCreate builds the Alert from the JSON string in the "datas" extra and loads its
 * remind time into mCalender. initData then fills four wheels (day, AM/PM, hour 1 to 12, minute)
 * and selects that time on them. When a wheel stops moving after a touch, the shown time is
 * rebuilt from the wheel positions; commit builds the same time, checks the text and calls
 * updateAlert. The module reports back through mOnUpdateAlertListener, which drives the loading
 * dialog, re-enables commit on failure and closes the screen on success.
 */
package com.cynonex.gwais.activity;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收Intent传递来参数，
 * 暂定，如下，
 * String key = "datas",数据为相应JSON格式字符串
 */
public class CynonexAlertUpdateActivity extends CynonexBaseActivity {
    /**
     * 类标识
     */
    private static final String TAG = "CynonexAlertUpdateActivity";

    private TextView mCommit = null;
    private EditText mEditContent = null;
    private TextView mShowTime = null;
    private CheckedTextView mCtvShowWheel = null;
    private RelativeLayout mWheelContainer = null;

    /**
     * Found in onCreate, where its update listener is set; onDestroy clears that listener again.
     */
    private IAlertModule mAlertModule = null;

    //滚轮选择控件
    private WheelView mDateWheelView = null;
    private WheelView mAMPMWheelView = null;
    private WheelView mHourWheelView = null;
    private WheelView mMinuteWheelView = null;

    /**
     * Wheel labels. Each wheel's current item is used as an index into its list, so a list's order
     * must match the array given to that wheel's adapter.
     */
    private ArrayList<String> mHourList = null;
    private ArrayList<String> mMinuteList = null;
    private ArrayList<String> mDateList = null;

    private View mBack = null;

    /**
     * Starts at the current time and is set to the alert's remind time in onCreate; remindDateAt
     * clones it, so it keeps that time.
     */
    private Calendar mCalender = Calendar.getInstance();
    private Alert mAlert = null;

    private int mDate = 0;
    /**
     * 0 is AM and 1 is PM, matching the item order of the AM/PM wheel.
     */
    private int mPMOAM = 0;
    /**
     * Calendar.HOUR, so 0 to 11.
     */
    private int mHour = 0;
    private int mMinute = 0;
    // True while the remind date is not among the listed days and the date wheel is untouched
    private boolean mKeepRemindDate = false;

    //修改中等待对话框
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_alert_edit;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_alert_edit_topbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);

        String datas = getIntent().getStringExtra("datas");
        // If the JSON is malformed, mAlert stays null and mCalender keeps the current time.
        try {
            mAlert = new Alert(new JSONObject(datas));
            Date remindTime = TimeUtil.parseDateAndTime(mAlert.getRemindTime());
            mCalender.setTime(remindTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //注册Module
        mAlertModule = (IAlertModule)((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(3);
        // Paired with the call in onDestroy that sets the listener back to null.
        mAlertModule.setOnUpdateAlertListener(mOnUpdateAlertListener);

        // initView must run first: the initData helpers set adapters and selections on the wheels
        // it finds.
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
        // Marks the toggle as showing the wheels; the container's visibility is left as the layout
        // or the last click set it.
        mCtvShowWheel.setChecked(true);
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
        mEditContent.setText("");
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
        // Once cleared, the module's update callbacks no longer reach this destroyed activity's
        // views.
        mAlertModule.setOnUpdateAlertListener(null);
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition applies to the finish just before it, giving a fade in place
        // of the default exit animation.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void initView() {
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
    private void initData() {
        mDate = mCalender.get(Calendar.DATE);
        mPMOAM = mCalender.get(Calendar.AM_PM);
        mHour = mCalender.get(Calendar.HOUR);
        mMinute = mCalender.get(Calendar.MINUTE);
        initAMOPMData();
        initDateAndWeekData();
        initHour(12);
        initMinute();
        mEditContent.setText(mAlert.getContent());
        // Cuts the remind time at its last colon; a value ending "08:30:00" is shown ending
        // "08:30". With no colon, lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        String time = mAlert.getRemindTime().substring(0, mAlert.getRemindTime().lastIndexOf(":"));
        mShowTime.setText(time);
    }

    private void initShowTime() {
        String time = "";
        if (mAMPMWheelView.getCurrentItem() == 0) {
            // "12" AM is hour 0.
            time = Integer.toString(Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12);
        } else if (mAMPMWheelView.getCurrentItem() == 1) {
            // PM: "12" stays 12 and "3" becomes 15, so PM hours span 12 to 23.
            int data = Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12;
            data += 12;
            time = Integer.toString(data);
        }
        //显示时间
        String dateText = mDateList.get(mDateWheelView.getCurrentItem());
        String minuteText = mMinuteList.get(mMinuteWheelView.getCurrentItem());
        // The wheel days run from today without a year: this year, or the next for a day whose
        // month and day come before today's (January on the wheel in December).
        int Year = Calendar.getInstance().get(Calendar.YEAR) + (dateText.compareTo(TimeUtil.getTimeDateAndWeekSuper(new Date())) < 0 ? 1 : 0);
        // The string is the year, then the date wheel text, then " H:m". Its layout must
        // match what TimeUtil.parseYearAndDateAndWeekAndTime expects.
        Date show = TimeUtil.parseYearAndDateAndWeekAndTime(new StringBuilder().append(Year).append(dateText)
                .append(" ").append(time).append(":").append(minuteText).toString());
        // When the remind date is outside the day list, the date wheel's item is ignored and only
        // the hour and minute come from the wheels.
        if (mKeepRemindDate) {
            show = remindDateAt(time, minuteText);
        }
        String accurate = TimeUtil.getDateHourMinute(show);
        mShowTime.setText(accurate);
    }

    /**
     * 初始化上下午内容
     */
    private void initAMOPMData() {
        ArrayList<String> amOpmList = new ArrayList<String>(2);
        amOpmList.add("上午");
        amOpmList.add("下午");
        String[] str = amOpmList.toArray(new String[0]);
        ArrayWheelAdapter<String> amOpmAdapter = new ArrayWheelAdapter<String>(this, str);
        amOpmAdapter.setTextSize(18);
        mAMPMWheelView.setVisibleItems(2);
        mAMPMWheelView.setCyclic(false);
        mAMPMWheelView.setViewAdapter(amOpmAdapter);
        mAMPMWheelView.setCurrentItem(mPMOAM);
        mAMPMWheelView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 初始化日期或者星期
     */
    private void initDateAndWeekData() {
        // Builds 30 day labels starting at today: the rest of this month, then the first days of
        // the next.
        Calendar calendar_ = Calendar.getInstance();
        int today = calendar_.get(Calendar.DATE);    //返回日期
        int month = calendar_.get(Calendar.MONTH);
        Date date = calendar_.getTime();
        int maxDay = calendar_.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDateList = new ArrayList<>();
        for (int i = today ; i <= maxDay; i++) {
            // date keeps this month, so each setDate changes only the day of month.
            date.setDate(i);
            String dayInfo = TimeUtil.getTimeDateAndWeekSuper(date);
            mDateList.add(dayInfo);
        }
        Date date_ = calendar_.getTime();
        // 先置为1号，避免月底时切换月份溢出到下下个月
        date_.setDate(1);
        if (month == 12) {
            date_.setYear(mCalender.get(Calendar.YEAR) + 1);
            date_.setMonth(1);
        } else {
            date_.setMonth(month + 1);
        }
        // The bound brings the total to 30: with today 20 and maxDay 31, the first loop adds days
        // 20 to 31 (12 labels) and this one days 1 to 18 (18 labels).
        for (int i = 1; i <= 30 - maxDay + today - 1; i++) {
            date_.setDate(i);
            String dayInfo = TimeUtil.getTimeDateAndWeekSuper(date_);
            mDateList.add(dayInfo);
        }
        String[] str = mDateList.toArray(new String[0]);
        ArrayWheelAdapter<String> dateAdapter = new ArrayWheelAdapter<String>(this, str);
        dateAdapter.setTextSize(18);
        mDateWheelView.setCyclic(true);
        mDateWheelView.setViewAdapter(dateAdapter);
        // 提醒日期在日期列表中的下标（不在列表中的日期为 -1，循环滚轮取最后一项）
        int remindIndex = mDateList.indexOf(TimeUtil.getTimeDateAndWeekSuper(mCalender.getTime()));
        mDateWheelView.setCurrentItem(remindIndex);
        // Read by initShowTime and commitData; the first touch on the date wheel clears it in
        // onTouch.
        mKeepRemindDate = remindIndex < 0;
        mDateWheelView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 初始化小时，24小时或者12小时
     *
     * @param maxHour 小时制
     */
    private void initHour(int maxHour) {
        // Labels run from 1 to maxHour, so index i holds hour i+1; initData passes 12 and the
        // AM/PM wheel supplies the half of the day.
        mHourList = new ArrayList<String>(maxHour);
        for (int i = 1; i <= maxHour; i++) {
            mHourList.add(Integer.toString(i));
        }
        String[] str = mHourList.toArray(new String[0]);
        ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter<String>(this, str);
        hourAdapter.setTextSize(18);
        mHourWheelView.setCyclic(true);
        mHourWheelView.setViewAdapter(hourAdapter);
        // mHour 3 selects index 2, whose label is "3".
        mHourWheelView.setCurrentItem(mHour - 1);
        mHourWheelView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 初始化分钟 60进制
     */
    private void initMinute() {
        mMinuteList = new ArrayList<String>(60);
        // Labels 0 to 59, so a minute's index equals its value and mMinute selects it directly.
        for (int i = 0; i <= 59; i++) {
            mMinuteList.add(Integer.toString(i));
        }
        String[] str = mMinuteList.toArray(new String[0]);
        ArrayWheelAdapter<String> minAdapter = new ArrayWheelAdapter<String>(this, str);
        minAdapter.setTextSize(18);
        mMinuteWheelView.setCyclic(true);
        mMinuteWheelView.setViewAdapter(minAdapter);
        mMinuteWheelView.setCurrentItem(mMinute);
        mMinuteWheelView.setOnTouchListener(mOnTouchListener);
    }

    /**
     * The alert's own remind date with the given hour of day and minute.
     */
    private Date remindDateAt(String hour, String minute) {
        // Works on a copy so mCalender keeps the alert's original remind time.
        Calendar calendar = (Calendar) mCalender.clone();
        // hour is the 0 to 23 string made by the AM/PM conversion.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour));
        calendar.set(Calendar.MINUTE, Integer.valueOf(minute));
        return calendar.getTime();
    }

    private void commitData() {
        // Checks run in order: blank text, emoji (which also clears the field), fewer than 2
        // characters, then network; updateAlert is called only when all pass.
        if (mEditContent.getText().toString().trim().isEmpty()) {
            ToastUtils.showCustom(CynonexAlertUpdateActivity.this, R.string.content_not_exist, false);
        } else {
            String time = "";
            // Same conversion and date resolution as initShowTime; keep the two in step so the
            // saved time matches the shown one.
            if (mAMPMWheelView.getCurrentItem() == 0) {
                time = Integer.toString(Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12);
            } else if (mAMPMWheelView.getCurrentItem() == 1) {
                int data = Integer.valueOf(mHourList.get(mHourWheelView.getCurrentItem())) % 12;
                data += 12;
                time = Integer.toString(data);
            }
            //显示时间
            String dateText = mDateList.get(mDateWheelView.getCurrentItem());
            String minuteText = mMinuteList.get(mMinuteWheelView.getCurrentItem());
            int Year = Calendar.getInstance().get(Calendar.YEAR) + (dateText.compareTo(TimeUtil.getTimeDateAndWeekSuper(new Date())) < 0 ? 1 : 0);
            Date show = TimeUtil.parseYearAndDateAndWeekAndTime(new StringBuilder().append(Year).append(dateText)
                    .append(" ").append(time).append(":").append(minuteText).toString());
            if (mKeepRemindDate) {
                show = remindDateAt(time, minuteText);
            }
            String accurate = TimeUtil.getDateHourMinute(show);

            //检查输入内容
            //1.是否含有Emotion
            if (!CheckContentUtil.containsEmoji(mEditContent.getText().toString().trim())) {
                //2.字数大于1
                if (mEditContent.getText().toString().trim().length() >= 2) {
                    // mAlert is changed before the network check, so an offline attempt still
                    // leaves the new text and time on it.
                    mAlert.setContent(mEditContent.getText().toString().trim());
                    mAlert.setRemindTime(accurate);
                    if (CheckNetworkUtil.isNetworkAvailable(this)) {
                        // The result arrives later through mOnUpdateAlertListener.
                        this.mAlertModule.updateAlert(mAlert);
                    } else {
                        ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                    }
                } else {
                    ToastUtils.showCustom(CynonexAlertUpdateActivity.this, R.string.alert_content_too_short, false);
                }
            } else {
                mEditContent.setText("");
                ToastUtils.showCustom(CynonexAlertUpdateActivity.this, R.string.no_memo, false);
            }
        }
    }

    private IAlertModule.OnUpdateAlertListener mOnUpdateAlertListener = new IAlertModule.OnUpdateAlertListener() {
        @Override
        public void onUpdateAlertStart() {
            // Removing the click listener blocks repeat submits while a request is pending;
            // onUpdateAlertFail puts it back.
            mCommit.setOnClickListener(null);
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onUpdateAlertSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(CynonexAlertUpdateActivity.this, R.string.update_alert_success, false);
            // Closes with the same fade as the back button; commit stays disabled since the screen
            // is leaving.
            onBackPressed();
        }

        @Override
        public void onUpdateAlertFail(String info, int failCode) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mCommit.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(CynonexAlertUpdateActivity.this, info, false);
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back: {
                    onBackPressed();
                    break;
                }
                case R.id.commit: {
                    commitData();
                    break;
                }
                case R.id.ctv_show_wheel: {
                    // Checked means the wheels are shown; each click flips both the container's
                    // visibility and the check state.
                    if (mCtvShowWheel.isChecked()) {//收起滚轮
                        mWheelContainer.setVisibility(View.GONE);
                        mCtvShowWheel.setChecked(false);
                    } else {//显示滚轮
                        mWheelContainer.setVisibility(View.VISIBLE);
                        mCtvShowWheel.setChecked(true);
                    }
                    break;
                }
            }
        }
    };

    /**
     * One listener serves all four wheels, so lastY and handler are shared by whichever wheel was
     * last released.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        private int lastY = 0;
        // touchEventId and stop are only message codes that tell polling messages from settle
        // messages; they just need to differ.
        private int touchEventId = -9983761;
        private int stop = 1;
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                View scroller = (View) msg.obj;

                // Polls every 5 ms after the finger lifts; once a poll sees the same scrollY as
                // the previous one, the wheel counts as stopped and the stop message follows 1000
                // ms later.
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

        public boolean onTouch(View view, MotionEvent event) {
            if (view == mDateWheelView) {
                // A touch on the date wheel means the user is picking a day, so the listed day is
                // used from then on.
                mKeepRemindDate = false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
            }
            // Returning false lets the wheel still receive the touch and scroll.
            return false;
        }

        private void handleStop(Object o) {
            // The shown time is refreshed only after scrolling settles, not on each move.
            initShowTime();
        }
    };
}
