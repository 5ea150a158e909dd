/*
 * Shows the reminders for one day picked from a seven-day mini calendar whose data arrives as a
 * JSON string in the "result" extra. onCreate parses that extra and registers this screen's
 * listeners on the shared alert module. initView fills the calendar cells and sets mDay from the
 * highlighted cell, then initData asks the module for alerts. The request callback keeps only
 * alerts whose remind time falls on the chosen year, month and day. A long press switches the list
 * into delete mode, the delete button sends the adapter's selection, and a successful delete
 * requests the list again.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Alert;
import com.cynonex.control.controller.IAlertModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.AlertAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.TimeUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state moves between default mode (tap opens an alert for editing) and delete mode (delete
 * button shown instead of add), driven by the adapter state constants.
 */
public class CynonexAlertListActivity extends CynonexBaseActivity {
    private static final String TAG = "CynonexAlertListActivity";
    private View mBack;

    /**
     * Seven calendar cells, looked up only while initMiniCalender walks the "dates" array, so a
     * cell whose index is not in the array stays null.
     */
    private TextView one, two, three, four, five, six, seven;

    /**
     * Shared module taken from the application; it keeps the listeners set on it, which is why
     * onDestroy clears them.
     */
    private IAlertModule mAlertModule = null;
    // Alert列表
    private ListView mAlertList = null;
    // 添加Alert按钮
    private Button mBtnAdd = null;
    // 删除Alert按钮
    private RelativeLayout mBtnDelete = null;
    // Alert列表适配器
    private AlertAdapter mAdapter = null;

    // ListView默认状态
    private static final int default_state = 1;
    // ListView删除状态
    private static final int delete_state = 2;

    /**
     * Parsed "result" extra; the code reads "month", "dates" and "checkposition" from it.
     */
    private JSONObject mResult = null;
    /**
     * One-based month, matching the getMonth() + 1 comparison in checkTodayAlertList.
     */
    private int mMonth;
    /**
     * Day of month of the highlighted cell; if "checkposition" is outside 1 to 7 it stays 0, and
     * no alert can match because Date.getDate() is at least 1.
     */
    private int mDay = 0;

    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because both module callbacks show and dismiss this dialog.
        mCynonexLoadingDialog = new CynonexLoadingDialog(CynonexAlertListActivity.this);

        try {
            mResult = new JSONObject(getIntent().getStringExtra("result"));
            mMonth = mResult.getInt("month");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 3 = Alert模块标志
        mAlertModule = (IAlertModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(3);
        // Listeners are set before initData calls requestAlerts, so the start and result callbacks
        // for the first request reach this screen.
        mAlertModule.setOnRequestAlertsListener(mOnRequestAlertsListener);
        mAlertModule.setOnDeleteAlertListener(mOnDeleteAlertListener);

        // initView must run before initData, which attaches the adapter to mAlertList and uses the
        // buttons found here.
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
        // Detaching the listeners stops the module from calling back into a finished screen that
        // still holds its views and dialog.
        mAlertModule.setOnRequestAlertsListener(null);
        mAlertModule.setOnDeleteAlertListener(null);
    }

    /**
     * Hooks for the base activity, which builds the page from this content layout, the top bar
     * layout and the top bar height.
     */
    @Override protected int onSetContentView() {
        return R.layout.activity_alert_list;
    }

    @Override protected int onSetTopbarView() {
        return R.layout.activity_alert_list_topbar;
    }

    @Override protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    private void initView() {
        mBack = this.findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mAlertList = (ListView) this.findViewById(R.id.alertList);
        mBtnAdd = (Button) this.findViewById(R.id.btnAdd);
        mBtnAdd.setOnClickListener(mOnClickListener);
        mBtnDelete = (RelativeLayout) this.findViewById(R.id.btnDelete);
        mBtnDelete.setOnClickListener(mOnClickListener);

        // Needs mResult, so onCreate has to parse the extra before calling initView.
        initMiniCalender();
    }

    private void initMiniCalender() {
        try {
            // Index i of "dates" fills cell i + 1, and a value of 0 leaves the cell blank; for
            // example [0, 0, 1, 2, 3, 4, 5] shows two empty cells followed by 1 to 5. Entries past
            // the seventh match no case and are ignored.
            JSONArray jsonArray = mResult.getJSONArray("dates");
            for (int i = 0; i < jsonArray.length(); i++) {
                switch (i) {
                    case 0:
                        one = (TextView) findViewById(R.id.one);
                        if (jsonArray.getInt(i) != 0) {
                            one.setText(Integer.toString(jsonArray.getInt(0)));
                        } else {
                            one.setText("");
                        }
                        break;
                    case 1:
                        two = (TextView) findViewById(R.id.two);
                        if (jsonArray.getInt(i) != 0) {
                            two.setText(Integer.toString(jsonArray.getInt(1)));
                        } else {
                            two.setText("");
                        }
                        break;
                    case 2:
                        three = (TextView) findViewById(R.id.three);
                        if (jsonArray.getInt(i) != 0) {
                            three.setText(Integer.toString(jsonArray.getInt(2)));
                        } else {
                            three.setText("");
                        }
                        break;
                    case 3:
                        four = (TextView) findViewById(R.id.four);
                        if (jsonArray.getInt(i) != 0) {
                            four.setText(Integer.toString(jsonArray.getInt(3)));
                        } else {
                            four.setText("");
                        }
                        break;
                    case 4:
                        five = (TextView) findViewById(R.id.five);
                        if (jsonArray.getInt(i) != 0) {
                            five.setText(Integer.toString(jsonArray.getInt(4)));
                        } else {
                            five.setText("");
                        }
                        break;
                    case 5:
                        six = (TextView) findViewById(R.id.six);
                        if (jsonArray.getInt(i) != 0) {
                            six.setText(Integer.toString(jsonArray.getInt(5)));
                        } else {
                            six.setText("");
                        }
                        break;
                    case 6:
                        seven = (TextView) findViewById(R.id.seven);
                        if (jsonArray.getInt(i) != 0) {
                            seven.setText(Integer.toString(jsonArray.getInt(6)));
                        } else {
                            seven.setText("");
                        }
                        break;
                }
            }
            // Runs after the loop because it reads each cell's text back to get the day number.
            setCheckDate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setCheckDate() {
        try {
            // "checkposition" counts from 1 while "dates" counts from 0, so position 3 highlights
            // cell three, which shows dates[2], and mDay becomes that number.
            switch (mResult.getInt("checkposition")) {
                case 1:
                    one.setBackgroundResource(
                            R.mipmap.ic_today);
                    mDay = Integer.valueOf(one.getText().toString());
                    break;
                case 2:
                    two.setBackgroundResource(
                            R.mipmap.ic_today);
                    mDay = Integer.valueOf(two.getText().toString());
                    break;
                case 3:
                    three.setBackgroundResource(
                            R.mipmap.ic_today);
                    mDay = Integer.valueOf(three.getText().toString());
                    break;
                case 4:
                    four.setBackgroundResource(
                            R.mipmap.ic_today);
                    mDay = Integer.valueOf(four.getText().toString());
                    break;
                case 5:
                    five.setBackgroundResource(
                            R.mipmap.ic_today);
                    mDay = Integer.valueOf(five.getText().toString());
                    break;
                case 6:
                    six.setBackgroundResource(
                            R.mipmap.ic_today);
                    mDay = Integer.valueOf(six.getText().toString());
                    break;
                case 7:
                    seven.setBackgroundResource(
                            R.mipmap.ic_today);
                    mDay = Integer.valueOf(seven.getText().toString());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mAdapter = new AlertAdapter(this);
        mAlertList.setAdapter(mAdapter);
        mAlertList.setOnItemClickListener(mOnItemClickListener);
        mAlertList.setOnItemLongClickListener(mOnItemLongClickListner);
        // Without a network no request is made, so the list stays empty and only the toast
        // appears.
        if (CheckNetworkUtil.isNetworkAvailable(this)) {
            mAlertModule.requestAlerts();
        } else {
            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
        }
    }

    /**
     * Builds a new list from the module's alerts, keeping only those whose remind time matches the
     * computed year together with mMonth and mDay.
     */
    private ArrayList<Alert> checkTodayAlertList(ArrayList<Alert> list) {
        ArrayList<Alert> todayList = new ArrayList<>();
        for (Alert alert : list) {
            // Date.getYear() counts years from 1900, so 1900 is added back in the comparison
            // below.
            Date tempDate = TimeUtil.parseDateAndTime(alert.getRemindTime());
            // Date.getMonth() is zero-based, so one is added before comparing with mMonth; an
            // alert on 5 March gives 2 + 1 = 3. The calendar shows this month and the next, so a
            // month before the current one is next year's.
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is zero-based. In December (11) with mMonth 1, 0 < 11 adds one year;
            // with mMonth 12, 11 < 11 is false and the current year is kept.
            int year = now.get(Calendar.YEAR) + (mMonth - 1 < now.get(Calendar.MONTH) ? 1 : 0);
            if (tempDate.getYear() + 1900 == year && (tempDate.getMonth() + 1) == mMonth && tempDate.getDate() == mDay) {
                todayList.add(alert);
            }
        }
        return todayList;
    }

    @Override
    public void onBackPressed() {
        // The fade animation is set right after finish so the screen closes with the same fade
        // used to open it.
        this.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnAdd:
                    Intent intent = new Intent(CynonexAlertListActivity.this, CynonexAlertAddActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    break;
                case R.id.btnDelete:
                    // Only alerts marked in the adapter are sent for deletion; an empty selection
                    // gives a hint toast and makes no request.
                    if (mAdapter.getDeleteAlertList().size() > 0) {
                        if (CheckNetworkUtil.isNetworkAvailable(CynonexAlertListActivity.this)) {
                            mAlertModule.deleteAlert(mAdapter.getDeleteAlertList());
                        } else {
                            ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                        }
                    } else {
                        ToastUtils.showCustom(
                                CynonexAlertListActivity.this,
                                R.string.no_select_alert_to_select, false
                        );
                    }
                    break;
                case R.id.back:
                    CynonexAlertListActivity.this.onBackPressed();
                    break;
            }
        }
    };
    //获取Alert列表回调
    private IAlertModule.OnRequestAlertsListener mOnRequestAlertsListener = new IAlertModule
            .OnRequestAlertsListener() {
        @Override
        public void onRequestAlertStart() {
            // The dialog is shown only if it is not already up, and the add button stops taking
            // clicks until the request succeeds or fails, where the listener is put back.
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
            mBtnAdd.setOnClickListener(null);
        }

        @Override
        public void onRequestAlertSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mBtnAdd.setOnClickListener(mOnClickListener);
            // The module keeps the full alert list; only the chosen day's alerts reach the
            // adapter, shown in default mode.
            mAdapter.update(checkTodayAlertList(mAlertModule.getAlertList()), default_state);
        }

        @Override
        public void onRequestAlertFail(String error, int errorCode) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mBtnAdd.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(CynonexAlertListActivity.this, error, false);
        }
    };
    //Alert列表项的事件
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps open the update screen only in default mode, passing the alert as JSON under
            // "datas"; in delete mode this listener does nothing.
            if (mAdapter.getState() == default_state) {
                Alert alert = mAdapter.getItem(position);
                Intent intent = new Intent(
                        CynonexAlertListActivity.this,
                        CynonexAlertUpdateActivity.class
                );
                intent.putExtra("datas", alert.toJSON().toString());
                startActivity(intent);
            }
        }

    };
    //Alert列表项的长按事件
    private AdapterView.OnItemLongClickListener mOnItemLongClickListner = new AdapterView
            .OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press on any row swaps the add button for the delete button and rebuilds the
            // same day's list in delete mode. Returning true consumes the event, so no click is
            // delivered as well.
            mBtnAdd.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mAdapter.update(checkTodayAlertList(mAlertModule.getAlertList()), delete_state);

            return true;
        }
    };
    //删除Alert的回调
    private IAlertModule.OnDeleteAlertListener mOnDeleteAlertListener = new IAlertModule
            .OnDeleteAlertListener() {
        @Override
        public void onDeleteAlertStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onDeleteAlertSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(
                    CynonexAlertListActivity.this,
                    R.string.delete_alert_success, false
            );
            // The list is reloaded from the module instead of being edited locally; that request's
            // success callback rebuilds the adapter in default mode.
            mAlertModule.requestAlerts();
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.GONE);
        }

        @Override
        public void onDeleteAlertFail(String error, int errorCode) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // The module's list is unchanged after a failed delete, so rebuilding from it in
            // default mode leaves delete mode and clears the selection on screen.
            mAdapter.update(checkTodayAlertList(mAlertModule.getAlertList()), default_state);
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.GONE);
            ToastUtils.showCustom(CynonexAlertListActivity.this, error, false);
        }
    };

}
