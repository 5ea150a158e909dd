/*
 * Personal center page. initView finds six setting rows and a back view in the inflated layout and
 * gives each the same click listener. The listener switches on the clicked view's id and opens a
 * different activity for each row. The three onSet methods give the base class the content layout,
 * the top-bar layout and the top-bar height.
 */
package com.cynonex.gwais.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.AccountSettingActivity;
import com.cynonex.gwais.activity.CynonexConfigWifiActivity;
import com.cynonex.gwais.activity.OwnerSettingActivity;
import com.cynonex.gwais.activity.RecommendActivity;
import com.cynonex.gwais.activity.RobotManagerActivity;
import com.cynonex.gwais.activity.RobotSettingActivity;

/**
 * 功能：个人中心页面。
 */
public class PersonalFragment extends BaseFragment {

    /**
     * The listener field is set by its initializer when the fragment is constructed, so it is
     * already non-null when initView runs. Each cast expects the layout to declare that id as a
     * RelativeLayout; any other view type throws ClassCastException.
     */
    @Override
    public void initView(View view) {
        RelativeLayout ownerSettingLayout =(RelativeLayout)  view.findViewById(R.id.owner_setting);
        ownerSettingLayout.setOnClickListener(mOnClickListener);
        RelativeLayout networkLayout =(RelativeLayout)  view.findViewById(R.id.ap);
        networkLayout.setOnClickListener(mOnClickListener);
        RelativeLayout accountSettingLayout =(RelativeLayout)  view.findViewById(R.id.account_setting);
        accountSettingLayout.setOnClickListener(mOnClickListener);
        RelativeLayout semandtaicRecommendLayout =(RelativeLayout)  view.findViewById(R.id.recommend);
        semandtaicRecommendLayout.setOnClickListener(mOnClickListener);
        // The back view gets the listener but is hidden, and the switch has no case for its id, so
        // a click on it would start nothing.
        View back = view.findViewById(R.id.back);
        back.setOnClickListener(mOnClickListener);
        back.setVisibility(View.GONE);

        RelativeLayout robotSettingLayout =(RelativeLayout)  view.findViewById(R.id.robot_setting);
        robotSettingLayout.setOnClickListener(mOnClickListener);
        RelativeLayout robotManagerLayout =(RelativeLayout)  view.findViewById(R.id.robot_manager);
        robotManagerLayout.setOnClickListener(mOnClickListener);
    }

    @Override
    protected int onSetTopBarHeight() {
        // Resolves the 88px dimension resource to whole pixels for the top bar.
        return (int) getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_persional_center;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_persional_center_topbar;
    }

    /**
     * 功能：监听事件.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // A new Intent is made on each click. Only ids with a case below start an activity;
            // any other id falls through and the Intent is discarded.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.account_setting:
                    intent.setClass(getActivity(), AccountSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ap:
                    intent.setClass(getActivity(), CynonexConfigWifiActivity.class); //切换新的获取路由信息的窗口
                    startActivity(intent);
                    break;
                case R.id.owner_setting:
                    intent.setClass(getActivity(), OwnerSettingActivity.class);
                    startActivity(intent);
                    break;

                case R.id.recommend:
                    intent.setClass(getActivity(), RecommendActivity.class);
                    startActivity(intent);
                    break;

                case R.id.robot_setting:
                    intent.setClass(getActivity(), RobotSettingActivity.class);
                    startActivity(intent);
                    break;

                case R.id.robot_manager:
                    intent.setClass(getActivity(), RobotManagerActivity.class);
                    startActivity(intent);
                    break;
            }
        }

    };
}
