/*
 * Menu screen that routes each row to a settings or management screen. It closes itself when a
 * NetComplete event arrives. initView attaches one shared click listener to six rows and the back
 * view. That listener starts the matching activity for the clicked id, or finishes on back.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;
import com.cynonex.gwais.event.NetComplete;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends CynonexBaseActivity {
    @Override
    protected int onSetContentView() {
        return R.layout.activity_persional_center;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_persional_center_topbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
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

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    /**
     * The six rows are cast to RelativeLayout before the listener is attached; a different view
     * type under any of these ids would throw ClassCastException here.
     */
    private void initView() {
        ((RelativeLayout)findViewById(R.id.owner_setting)).setOnClickListener(mOnClickListener);
        ((RelativeLayout)findViewById(R.id.ap)).setOnClickListener(mOnClickListener);
        ((RelativeLayout)findViewById(R.id.account_setting)).setOnClickListener(mOnClickListener);
        ((RelativeLayout)findViewById(R.id.recommend)).setOnClickListener(mOnClickListener);
        // The back view is used as a plain View, since only setOnClickListener is needed.
        findViewById(R.id.back).setOnClickListener(mOnClickListener);
        ((RelativeLayout)findViewById(R.id.robot_setting)).setOnClickListener(mOnClickListener);
        ((RelativeLayout)findViewById(R.id.robot_manager)).setOnClickListener(mOnClickListener);
    }

    @Override
    public void onBackPressed() {
        // Ends the screen with finish() directly, bypassing super.onBackPressed().
        finish();
    }

    /**
     * With ThreadMode.MAIN, EventBus runs this on the main thread whenever a NetComplete is posted
     * while this instance is registered, and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subNet(NetComplete netComplete){
        finish();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One Intent is built per click and aimed with setClass in the matching case; on back
            // it is never used.
            Intent intent = new Intent();
            switch (view.getId()){
                case R.id.owner_setting:
                    intent.setClass(PersonalCenterActivity.this,OwnerSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ap:
                    intent.setClass(PersonalCenterActivity.this,CynonexConfigWifiActivity.class);
                    startActivity(intent);
                    break;
                case R.id.account_setting:
                    intent.setClass(PersonalCenterActivity.this,AccountSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.recommend:
                    intent.setClass(PersonalCenterActivity.this,RecommendActivity.class);
                    startActivity(intent);
                    break;
                // Back goes through onBackPressed, so the button and the system key both end up in
                // finish().
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.robot_setting:
                    intent.setClass(PersonalCenterActivity.this,RobotSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.robot_manager:
                    intent.setClass(PersonalCenterActivity.this,RobotManagerActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
}
