/*
 * Base activity that builds each screen in onCreate. On KitKat and later it may make the status
 * and navigation bars translucent. It then fills the root LinearLayout with an optional topbar and
 * an optional content layout, each picked by a subclass hook that returns a layout id or 0 for
 * none. With a translucent status bar, the topbar is made taller and padded by the status bar
 * height. Pause and resume are reported to ReporterFacade, and destroy clears the root and asks
 * HttpUtils to cancel requests for this activity.
 */
package com.cynonex.gwais.widght;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cynonex.gwais.R;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ApiUtils;
import com.cynonex.mobile.libcommon.utils.DimenUtil;
import com.cynonex.mobile.libstatistics.ReporterFacade;
import com.cynonex.mobile.net.utils.HttpUtils;

/**
 * app Activity基类
 */
public class CynonexBaseV4Activity extends FragmentActivity {
  /**
   * TAG takes its name from CynonexBaseActivity, not from this class, so log lines show that other
   * class name.
   */
  private static final String TAG = CynonexBaseActivity.class.getSimpleName();
  /**
   * Nothing in this class changes these two flags, so initDecorView always reads the defaults:
   * status bar translucent from KitKat on, navigation bar not.
   */
  private boolean mTranslucentNavigation = false; // 虚拟导航栏是否透明，默认不透明
  private boolean mTranslucentStatus = true; // 系统状态栏是否透明，默认透明
  private View mTopbarView; // topbar 布局
  private LinearLayout mRootView; // activity本身的布局
  private int mFullTopbarHeight; // topbar 含状态栏的完整高度
  private int mTopbarPaddingTop; // topbar 因透明状态栏增加的顶部padding

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The subclass hooks onSetTopbarView, onSetTopBarHeight and onSetContentView run here, inside
    // super.onCreate, so they must not rely on fields a subclass sets after its own super.onCreate
    // call.
    initDecorView();
  }

  @Override protected void onDestroy() {
    if (mRootView != null) {
      mRootView.removeAllViews();
    }

    HttpUtils.getInstance().cancelRequest(this, true);
    super.onDestroy();
  }

  @Override protected void onPause() {
    // Reported before super.onPause and, in onResume, after super.onResume, so the reported
    // interval lies inside the framework's resumed state.
    ReporterFacade.onPauseActivity(this);
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    ReporterFacade.onResumeActivity(this);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  /*
    初始化布局，分加载topbar，主布局
   */
  private void initDecorView() {
    // Set only when the translucent-status flag was actually applied; below KitKat it stays false,
    // so the topbar gets no extra padding.
    boolean transparentStatus = false;
    if (ApiUtils.hasKitkat()) { // 4.4版本开始可以设置状态栏透明
      Window win = this.getWindow();
      if (mTranslucentNavigation) {
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); // 虚拟导航栏半透明
      }

      if (mTranslucentStatus) {
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 状态栏半透明
        transparentStatus = true;
      }
    }

    // 基类内容布局
    setContentView(R.layout.cynonex_base_activity);
    // 跟布局
    LinearLayout rootView = (LinearLayout) findViewById(R.id.cynonex_base_layout);
    // The topbar is added before the content, so it is the root's first child; mRootView is set
    // only after both are in place.
    initTopbarView(rootView, transparentStatus);
    // 加载子类布局
    initContentView(rootView);
    mRootView = rootView;
  }

  /*
    初始化topBar
   */
  private void initTopbarView(LinearLayout rootView, boolean transparentStatus) {
    int topbarLayoutRes = onSetTopbarView();
    if (topbarLayoutRes != 0) {
      // Inflating against rootView without attaching gives the topbar layout params taken from its
      // XML, which getLayoutTopbarHeight reads.
      View topbarView = getLayoutInflater().inflate(topbarLayoutRes, rootView, false);
      // With the default of 0, the topbar uses the height of its own layout.
      int topbarHeight = onSetTopBarHeight();
      if (topbarHeight == 0) {
        topbarHeight = getLayoutTopbarHeight(topbarView);
      }
      // 若状态栏是透明的，添加padding
      if (transparentStatus) {
        int statusbarHeight = DimenUtil.getStatusBarHeight(this);
        // Example: a topbar 120 px tall under a 60 px status bar becomes 180 px tall with 60 px
        // more top padding, so its content still fills the lower 120 px beneath the translucent
        // bar.
        topbarHeight += statusbarHeight;

        int paddingLeft = topbarView.getPaddingLeft();
        int paddingRight = topbarView.getPaddingRight();
        int paddingTop = topbarView.getPaddingTop();
        int paddingBottom = topbarView.getPaddingBottom();

        mTopbarPaddingTop += statusbarHeight;
        topbarView.setPadding(paddingLeft, paddingTop + statusbarHeight, paddingRight,
            paddingBottom);
      }

      mFullTopbarHeight = topbarHeight;
      // The final height, including any status bar share, is set as an exact height on new params,
      // replacing the params from the XML.
      ViewGroup.LayoutParams topbarLayoutParams =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topbarHeight);
      mTopbarView = topbarView;
      rootView.addView(mTopbarView, topbarLayoutParams);
    }
  }

  /*
    子类布局
   */
  private void initContentView(LinearLayout rootView) {
    int contentLayout = onSetContentView();
    if (contentLayout != 0) {
      ViewGroup.LayoutParams layoutParams =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      View contentView = getLayoutInflater().inflate(contentLayout, rootView, false);
      rootView.addView(contentView, layoutParams);
    }
  }

  /**
   * topBar初始化，若该Activity有topBar，重写该方法
   */
  protected int onSetTopbarView() {
    // Returning 0 means no topbar: nothing is inflated, and showTopbarView and goneTopbarView do
    // nothing.
    return 0;
  }

  /**
   * 子类布局初始化，需要layout时重写该方法
   */
  protected int onSetContentView() {
    return 0;
  }

  protected void showLoadingDialog() {
  }

  protected void dismissLoadingDialog() {
  }

  /**
   * 若子类的topBar高度不是默认高度，需要设置
   */
  protected int onSetTopBarHeight() {
    // Return a pixel height to override the topbar layout; it is used as-is, before any status bar
    // height is added.
    return 0;
  }

  private int getLayoutTopbarHeight(View topbarView) {
    ViewGroup.LayoutParams lp = topbarView.getLayoutParams();
    // Only an exact height counts here; MATCH_PARENT and WRAP_CONTENT are negative and fall
    // through to measuring the view with no size limits.
    if (lp != null && lp.height > 0) {
      return lp.height;
    }
    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    topbarView.measure(spec, spec);
    return topbarView.getMeasuredHeight();
  }

  /*
  显示topbar
   */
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
   * 获取当前布局
   * */
  public LinearLayout getRootView(){
    return mRootView;
  }
}
