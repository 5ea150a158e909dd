/*
 * Abstract base fragment that builds its own view tree. onCreateView calls initDecorView. On
 * KitKat and later, that method may set translucent status and navigation flags. It then inflates
 * one of two base layouts, chosen by hasBlurBgLayout(), and appends an optional top bar and an
 * optional content layout to the inner cynonex_base_layout LinearLayout. Finally it hands that
 * LinearLayout to the subclass's initView. Subclasses supply layouts through onSetTopbarView and
 * onSetContentView, and a return of 0 skips that part. initData runs later, from
 * onActivityCreated. onCreate must run first, because view building uses mActivity.
 */
package com.cynonex.gwais.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cynonex.gwais.R;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libcommon.utils.ApiUtils;
import com.cynonex.mobile.libcommon.utils.DimenUtil;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private static final String TAG = "BaseFragment";
    /**
     * Starts at 0 and grows by the status bar height each time initTopbarView pads the bar.
     */
    private int mTopbarPaddingTop;
    /** 标题栏设置的高度 */
    private int mFullTopbarHeight;
    private LinearLayout mRootView;
    private View mContentView;
    protected CynonexLoadingDialog mCynonexLoadingDialog;

    /**
     * Stays null when no top bar layout is supplied, which is why the show and gone methods check
     * it.
     */
    private View mTopbarView;

    /** 是否启用状态栏被盖 */
    private boolean mTranslucentStatus = true;
    /** 是否启用导航栏沉浸 */
    private boolean mTranslucentNavigation = false;

    /** 是否有带透明效果的背景 */
    private boolean mHasBlurBg = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mCynonexLoadingDialog = new CynonexLoadingDialog(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View decorView = initDecorView();
        return decorView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected void initData() {

    }


    protected boolean hasBlurBgLayout() {
        return mHasBlurBg;
    }

    private View initDecorView() {
        boolean statusPadded = false;
        if (ApiUtils.hasKitkat()) {
            // These flags are set on the hosting activity's window, so they affect the whole
            // activity, and this class never clears them.
            Window window = mActivity.getWindow();
            if (mTranslucentNavigation) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            if (mTranslucentStatus) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // This signals initTopbarView to extend the bar under the now-translucent status
                // bar.
                statusPadded = true;
            }
        }

        // Subclasses override hasBlurBgLayout() to pick the alternate base layout; both layouts
        // must contain cynonex_base_layout as a LinearLayout.
        if (hasBlurBgLayout()) {
            mContentView = View.inflate(mActivity, R.layout.cynonex_base2_activity, null);
        } else {
            mContentView = View.inflate(mActivity, R.layout.cynonex_base_activity, null);
        }
        // The cast assumes both base layouts define this id as a LinearLayout.
        LinearLayout rootView = (LinearLayout) mContentView.findViewById(R.id.cynonex_base_layout);

        // Children are appended in call order, so the top bar is added before the content view.
        initTopbarView(rootView, statusPadded);
        initContentView(rootView);

        mRootView = rootView;
        // initView gets the inner LinearLayout, while the outer inflated view is what the
        // framework receives.
        initView(mRootView);
        return mContentView;
    }


    private void initTopbarView(LinearLayout rootView, boolean statusPadded) {
        int layoutId = onSetTopbarView();
        // With a return of 0, mTopbarView stays null and mFullTopbarHeight stays 0.
        if (layoutId == 0) {
            return;
        }
        View topbar = View.inflate(mActivity, layoutId, null);
        // Example: a bar height of 120 px and a status bar of 60 px give a 180 px bar whose top
        // padding grows by 60, so its content still gets 120 px below the status bar. If the
        // default height of 0 is kept without padding, the bar has zero height.
        int topbarHeight = onSetTopBarHeight();

        if (statusPadded) {
            int statusBarHeight = DimenUtil.getStatusBarHeight(mActivity);
            topbarHeight += statusBarHeight;
            // 顶部状态栏被盖后导致内容布局高度被加引，此处需要做padding
            int left = topbar.getPaddingLeft();
            int right = topbar.getPaddingRight();
            int top = topbar.getPaddingTop();
            int bottom = topbar.getPaddingBottom();

            mTopbarPaddingTop += statusBarHeight;
            top += statusBarHeight;
            topbar.setPadding(left, top, right, bottom);
        }
        mFullTopbarHeight = topbarHeight;

        // The bar gets an exact pixel height instead of wrapping its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topbarHeight);
        mTopbarView = topbar;
        rootView.addView(mTopbarView, params);
    }



    /**
     * 获取标题栏高度
     */
    protected int onSetTopBarHeight() {
        return 0;
    }

    /**
     * 设定标题栏布局
     */
    protected int onSetTopbarView() {
        return 0;
    }

    /**
     * 初始化内容布局
     */
    private void initContentView(LinearLayout rootView) {
        int layoutId = onSetContentView();
        if (layoutId == 0) {
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflating against rootView with attachToRoot false resolves the XML layout params.
        // addView below then replaces them with MATCH_PARENT in both directions.
        View contentView = inflater.inflate(layoutId, rootView, false);
        rootView.addView(contentView, params);
    }

    /**
     * 设定内容布局
     */
    protected int onSetContentView() {
        return 0;
    }

    public void showTopbarView() {
        if (mTopbarView != null) {
            mTopbarView.setVisibility(View.VISIBLE);
        }
    }

    public void goneTopbarView() {
        if (mTopbarView != null) {
            mTopbarView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public LinearLayout getRootView() {
        return mRootView;
    }

    protected void showLoadingDialog() {
    }

    protected void dismissLoadingDialog() {
    }


    /**
     * Called during onCreateView, after the top bar and content are attached, so lookups on the
     * given root can find their views.
     */
    public abstract void initView(View view);

}
