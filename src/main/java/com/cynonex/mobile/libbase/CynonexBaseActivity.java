/*
 * Base activity that builds each screen inside a vertical LinearLayout: onCreate may make the
 * system bars translucent, picks one of two base layouts, then adds a top bar and a content layout
 * taken from subclass hooks. When the status bar is translucent, the top bar is made taller and
 * padded down by the status bar height so its content sits below the bar. The activity registers
 * with the default EventBus so that any String event finishes it. It reports pause and resume to
 * ReporterFacade, and on destroy it unregisters, empties the root and asks HttpUtils to cancel
 * requests for this activity.
 */
package com.cynonex.mobile.libbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cynonex.mobile.libcommon.utils.ApiUtils;
import com.cynonex.mobile.libcommon.utils.DimenUtil;
import com.cynonex.mobile.libstatistics.ReporterFacade;
import com.cynonex.mobile.net.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1. 动态布局   2. 导航栏  3. Header动态布局
 */
public class CynonexBaseActivity extends Activity {

    private static final String TAG = "CynonexBaseActivity";
    /**
     * Set only at the end of initDecorView; getView throws while it is still null.
     */
    private LinearLayout mRootView; //内容布局
    private View mTopbarView; //导航栏布局
    /**
     * These two flags are read once in initDecorView, so with these values only the status bar
     * turns translucent on KitKat or later.
     */
    private boolean mTranslucentNavigation = false;
    private boolean mTranslucentStatus = true;
    /**
     * 背景图片布局初始化
     */
    private boolean mHasBlurBg = false;
    /**
     * Grows by the status bar height when a top bar is padded for a translucent status bar, and
     * stays 0 otherwise.
     */
    private int mTopbarPaddingTop;
    /**
     * Top bar height including the status inset: a 48 px bar under a 24 px status bar stores 72.
     */
    private int mFullTopbarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, and subFinish gives EventBus
        // the subscriber method that register requires.
        EventBus.getDefault().register(this);
        initDecorView();
    }

    /**
     * Every live instance receives any String posted on the default bus and finishes, whatever the
     * string holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subFinish(String str) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops finish events from arriving while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (mRootView != null) {
            mRootView.removeAllViews();
        }
        HttpUtils.getInstance().cancelRequest(this, true);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        ReporterFacade.onPauseActivity(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReporterFacade.onResumeActivity(this);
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The base layout is chosen during onCreate, so an override cannot rely on state that a
     * subclass sets after calling super.onCreate.
     */
    protected boolean hasBlurBgLayout() {
        return mHasBlurBg;
    }

    /**
     * 设置LinearLayout和内容布局
     */
    private void initDecorView() {
        // True only when the status flag was really set, so older platforms get no top bar inset.
        boolean translucentStatusApplied = false; // 状态栏是否已设为透明
        if (ApiUtils.hasKitkat()) {
            Window window = getWindow();
            if (mTranslucentNavigation) { //透明底部导航栏
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            if (mTranslucentStatus) { //透明状态栏
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                translucentStatusApplied = true;
            }
        }

        if (this.hasBlurBgLayout()) { // 是否有背景图片
            // Both base layouts must contain a LinearLayout with id cynonex_base_layout, because
            // the cast and every later addView depend on it.
            setContentView(R.layout.cynonex_base2_activity);
        } else {
            setContentView(R.layout.cynonex_base_activity);
        }
        LinearLayout decorLayout = (LinearLayout) findViewById(R.id.cynonex_base_layout);
        // The top bar is added before the content so that it sits above it in the vertical layout.
        initTopbarView(decorLayout, translucentStatusApplied);
        initContentView(decorLayout);
        // Assigned after both hooks run, so calling getView from within those hooks throws.
        mRootView = decorLayout;
    }

    /**
     * 初始化标题栏
     */
    private void initTopbarView(LinearLayout decorView, boolean translucentStatus) {
        int topbarViewId = onSetTopbarView();
        // A return of 0 means the screen has no top bar.
        if (topbarViewId != 0) {
            View topbarView = getLayoutInflater().inflate(topbarViewId, decorView, false);
            int topbarHeight = onSetTopBarHeight();
            if (translucentStatus) {
                int statusHeight = DimenUtil.getStatusBarHeight(this);
                topbarHeight += statusHeight;
                int top = topbarView.getPaddingTop();
                int bottom = topbarView.getPaddingBottom();
                int left = topbarView.getPaddingLeft();
                int right = topbarView.getPaddingRight();
                mTopbarPaddingTop += statusHeight;
                // Top padding grows by the status height: 8 px of padding plus a 24 px status bar
                // gives 32.
                topbarView.setPadding(left, topbarView.getPaddingTop() + statusHeight,
                        right, bottom);
            }
            this.mFullTopbarHeight = topbarHeight;
            // The top bar gets a fixed height, so with the default hook height of 0 it is only as
            // tall as the status bar, or 0 when the status bar is not translucent.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    topbarHeight);
            this.mTopbarView = topbarView;
            decorView.addView(topbarView, params);
        }
    }

    private void initContentView(LinearLayout decorView) {
        int contentLayout = onSetContentView(); // 获取内容布局
        if (contentLayout != 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated without attaching, because the addView below attaches it with match-parent
            // params.
            View contentView = getLayoutInflater().inflate(contentLayout, decorView, false);
            decorView.addView(contentView, params);
        }
    }

    /*设置需要的头布局*/
    protected int onSetTopbarView() {
        return 0;
    }
    protected int onSetTopBarHeight() {
        return 0;
    }
    /*设置内容布局*/
    protected int onSetContentView() {
        return 0;
    } //不要使用setContentView



    /**
     * Empty defaults that subclasses may override to show or hide a loading indicator.
     */
    protected void showLoadingDialog() {
    }

    protected void dismissLoadingDialog() {
    }

    public void showTopbarView() {
        if (this.mTopbarView != null) {
            this.mTopbarView.setVisibility(View.VISIBLE);
        }
    }

    public void goneTopbarView() {
        if (this.mTopbarView != null) {
            this.mTopbarView.setVisibility(View.GONE);
        }
    }

    public LinearLayout getRootView() {
        return mRootView;
    }

    /**
     * The unchecked cast means a wrong T only fails where the caller uses the result, as a
     * ClassCastException.
     */
    protected <T extends View> T getView(int id) {
        if (this.mRootView == null) {
            throw new IllegalArgumentException("mRootView must be not null, please call method 'setContentView()' first!");
        } else {
            View view = this.mRootView.findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("view 0x" + Integer.toHexString(id) + " doesn\'t exist");
            } else {
                return (T) view;
            }
        }
    }

}
