/*
 * Shows this month's and next month's calendars stacked in a container, and opens the alert list
 * for a touched day. onCreate binds the back button and then builds both calendar views. Each view
 * reports touches through the one shared listener, which forwards that day's JSON to
 * CynonexAlertListActivity.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cynonex.gwais.R;
import com.cynonex.gwais.widght.CalenderContainerView;
import com.cynonex.gwais.widght.CynonexCalenderView;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

import java.util.Calendar;

import org.json.JSONObject;

public class CynonexAlertCalenderActivity extends CynonexBaseActivity{

    /** 日历容器*/
    private LinearLayout mCalenders = null;
    /** 返回*/
    private View mBack = null;

    /**
     * 点击监听器
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back:
                    onBackPressed();
                    break;
            }
        }
    };


    /**
     * 触摸日历日期的监听器
     */
    private CalenderContainerView.OnTouchCalenderListener mOnTouchCalenderListener = new CalenderContainerView.OnTouchCalenderListener() {
        @Override
        public void onThouchCalender(int day, JSONObject jsonObject) {
            // The day argument is not used. The touched day's JSON travels as a string extra under
            // the key "result".
            Intent intent = new Intent(CynonexAlertCalenderActivity.this, CynonexAlertListActivity.class);
            intent.putExtra("result", jsonObject.toString());
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    };

    @Override
    protected int onSetContentView() {
        return R.layout.activity_alert_calender;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_alert_calender_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }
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
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Overriding after finish applies the same fade used when the list screen opens.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void initView(){
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mCalenders = (LinearLayout) findViewById(R.id.calenders);
    }

    private void initData(){
        initCalenders(mCalenders);
    }

    /**
     * 日历容器动态生成日历
     */
    private void initCalenders(LinearLayout group){
        // Two separate instances read at the same moment; the first stays on the current month.
        Calendar calender = Calendar.getInstance();
        Calendar calender1 = Calendar.getInstance();
        // add rolls December over into January of the next year and keeps the day within the next
        // month (31 January gives 28 or 29 February, not 3 March).
        calender1.add(Calendar.MONTH, 1);
        CynonexCalenderView calenderView = null;
        // Builds exactly two views: index 0 gets the current month and index 1 the next.
        for (int i = 0; i < 2; i++){
            // Inflated with attachToRoot false, so the layout params come from group while addView
            // below does the attaching. The touch listener is set before initDate.
            calenderView = (CynonexCalenderView) LayoutInflater.from(CynonexAlertCalenderActivity.this).
                    inflate(R.layout.calender_view, group, false);
            calenderView.setOnTouchCalenderListener(mOnTouchCalenderListener);
            if(i == 0){
                calenderView.initDate(calender, this, true);
            }else{
                calenderView.initDate(calender1, this, true);
            }

            group.addView(calenderView);
        }
        // Requests a redraw once both calendar views have been added.
        group.invalidate();
    }
}
