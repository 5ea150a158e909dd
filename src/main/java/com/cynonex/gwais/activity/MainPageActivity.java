/*
 * Hosts the app's main screen: a tab host with four fragment tabs built from three parallel arrays
 * of fragment classes, localized titles and icon selectors. On creation it registers with
 * EventBus, raises the shared reconnect flag, builds the tabs and shows a tap-through guide
 * overlay on first launch. Back pressed twice within the time window posts a "finish" event and
 * ends the process. Destruction clears the flag, unregisters from EventBus and asks the
 * application to disconnect its TCP server.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.fragment.DeviceFragment;
import com.cynonex.gwais.fragment.EnglishTestFragment;
import com.cynonex.gwais.fragment.FragmentTabHost;
import com.cynonex.gwais.fragment.MediaFragment;
import com.cynonex.gwais.fragment.SkillFragment;
import com.cynonex.gwais.service.ScreenService;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.gwais.widght.GuideView;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainPageActivity extends CynonexBaseV4Activity {

    private ImageView mImageView;
    private TextView mTextView;
    private FragmentTabHost mTabHost;

    /**
     * Shared static flag, set true in onCreate and false in onDestroy, so it reads true while this
     * activity is alive.
     */
    public static AtomicBoolean isNeedReconn = new AtomicBoolean(true);

    //定义数组来存放Fragment界面
    private Class fragmentArray[] = {DeviceFragment.class, MediaFragment.class, SkillFragment.class
            , EnglishTestFragment.class};

    //Tab选项卡的文字
    private String mTextviewArray[] = {CynonexApplication.sContext.getResources().getString(R.string.device),
            CynonexApplication.sContext.getResources().getString(R.string.content),
            CynonexApplication.sContext.getResources().getString(R.string.skill),
            CynonexApplication.sContext.getResources().getString(R.string.english),
    };

    // Tab选项卡的图片
    private int mImageViewArray[] = {R.drawable.tab_selector, R.drawable.tab_content_selector,
            R.drawable.tab_friend_selector, R.drawable.tab_setting_selector
    };
    private RelativeLayout mRelGuide;
    private Intent mSereenIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_page);

        // 注册EventBus
        EventBus.getDefault().register(this);

        // 标志位 判断是否需要重连
        isNeedReconn.set(true);

        // 初始化View
        initView();

        // 首次启动时显示引导页
        initData();

    }

    private void startScreenService() {
        mSereenIntent = new Intent(this, ScreenService.class);
        startService(mSereenIntent);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mRelGuide = (RelativeLayout) findViewById(R.id.rl_guide);
        // 初始化tablist
        mTabHost = (FragmentTabHost) findViewById(R.id.tab_layout);
        // The tab host must be set up with the fragment manager and content container before any
        // tab is added.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        // 循环添加tabview
        for (int i = 0; i < fragmentArray.length; i++) {
            // Each tab uses its title string as its tag, which the change listener below compares
            // against.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }

        mTabHost.getTabWidget().setDividerDrawable(null);

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Only the English tab triggers a sync; the fragment is looked up under the same
                // tag and cast only after an instanceof check, since it may not exist yet.
                if (tabId.equals(getResources().getString(R.string.english))) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabId);
                    if (fragment != null && fragment instanceof EnglishTestFragment) {
                        ((EnglishTestFragment) fragment).synEvaluationInfo();
                    }
                }
            }
        });
    }

    private void initData() {
        String sf = CynonexSharedPreferences.getString(
                "isFirst", "isfirst");
        // The guide shows only while the stored isFirst value is empty; saving "no" below makes it
        // non-empty, so later launches skip it.
        if ("".equals(sf)) {
            GuideView guideView = new GuideView(this);
            mRelGuide.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT);
            guideView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("initData", guideView.getChildCount() + "");
                    // Each tap removes the topmost page: with 3 children, taps remove index 2,
                    // then 1, then the last tap removes index 0 and the overlay itself.
                    if (guideView.getChildCount() > 1) {
                        guideView.removeViewAt(guideView.getChildCount() - 1);
                    } else if (guideView.getChildCount() == 1) {
                        guideView.removeViewAt(0);
                        mRelGuide.removeView(guideView);
                        CynonexSharedPreferences.SaveSharedPreferences(
                                "isFirst", "no", "isfirst");
                    }
                }
            });

        }
    }

    private View getTabItemView(int index) {
        View view = View.inflate(this, R.layout.tab_item_view, null);
        // These fields are overwritten on every call, so after the tab loop they refer to the last
        // tab's views.
        mImageView = (ImageView) view.findViewById(R.id.imgeview);
        mImageView.setImageResource(mImageViewArray[index]);
        mTextView = (TextView) view.findViewById(R.id.tv_name);
        mTextView.setText(mTextviewArray[index]);
        return view;
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // The first press, or one more than 20100 ms after the previous prompt, only shows the
        // prompt and records the time; a press within that window exits.
        if ((System.currentTimeMillis() - exitTime) > 20100) {
            ToastUtils.showCustom(this, "再按一次退出程序", false);
            exitTime = System.currentTimeMillis();
        } else {
            // This activity is registered, so it receives this String event too and calls finish
            // before the process is killed.
            EventBus.getDefault().post("finish");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate; the cast below requires the
        // application context to be a CynonexApplication.
        isNeedReconn.set(false);
        EventBus.getDefault().unregister(this);
        ((CynonexApplication) getApplicationContext()).disConnectTCPServer();

    }

    @Subscribe
    public void onEventMainThread(String data) {
        finish();
    }
}
