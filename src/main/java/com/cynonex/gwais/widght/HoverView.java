/*
 * Floating button that can be dragged around its parent view and settles at a side dock.
 * Construction inflates the tab, sets a default dock, then replaces it with one from XML
 * attributes if any. A posted runnable then moves the tab to the dock and activates the dragger.
 * Drags move the tab point by point; a release picks a new dock from where the tab was dropped and
 * animates it there, with the dragger off until it docks again. Taps go to the Listener.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;

/**
 * 悬浮球
 */

public class HoverView extends RelativeLayout {
  private static final String TAG = "HoverView";
  private Listener mListener;
  public Screen mScreen;
  /*添加一个拖动手势感应器*/
  final Dragger mDragger;
  /*添加一个夹具*/
  SideDock mCollapsedDock;
  private Dragger.DragListener mDragListener;
  private int mTabSize;
  private Context mContext;

  public HoverView(Context context) {
    this(context, null);
  }

  public HoverView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    bringToFront();
    // init runs before mDragger is assigned and before applyAttributes; it touches neither
    // directly, and the dragger is first used from the posted runnable, after the constructor has
    // finished.
    init();

    mDragger = createInViewDragger(context);

    if (attrs != null) {
      applyAttributes(attrs);
    }
  }

  @NonNull private Dragger createInViewDragger(@NonNull Context context) {
    int mExitRadius = context.getResources().getDimensionPixelSize(R.dimen.hover_exit_radius);
    int mClickToExpand =
        ViewConfiguration.get(context).getScaledTouchSlop();//.getScaledTouchSlop() 定义拖动的阈值，单位是像素
    return new InViewDragger(this, mExitRadius, mClickToExpand);
  }

  /*
  获取xml对于该控件的属性
   */
  private void applyAttributes(@NonNull AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HoverView);
    try {
      createCollapsedDockFromAttrs(a);
    } finally {
      a.recycle();
    }
  }

  /*设置回调*/
  public void setmListener(Listener listener) {
    this.mListener = listener;
  }

  /*
  根据xml属性创建夹具
   */
  private void createCollapsedDockFromAttrs(@NonNull TypedArray a) {
    int tabSizePx = getResources().getDimensionPixelSize(R.dimen.hover_tab_size);
    // Styleable index 1 gives the side, default 0, and index 0 a fraction with base 1, default
    // 0.8, the same values initDockPosition uses.
    SideDock.SidePosition sidePosition = new SideDock.SidePosition(a.getInt(
        1,
        0),
        a.getFraction(0, 1, 1, 0.8f));
    mCollapsedDock = new SideDock(this, tabSizePx, sidePosition);
  }

  private void init() {
    mScreen = new Screen(this);
    mDragListener = new FloatingTabDragListener();
    View tab = View.inflate(getContext(), R.layout.float_tab, null);
    mRotateView = (ImageView) tab.findViewById(R.id.hover_image);
    mScreen.creatTabChainedTab(tab);
    // mCollapsedDock is always null at this point, so the default dock is created and mTabSize
    // set; applyAttributes may replace the dock afterwards.
    initDockPosition();

    /*吸附浮窗到停靠位置*/
    post(new Runnable() {
      @Override public void run() {
        moveToDock();
        onDocked();
      }
    });
  }

  public ImageView getmRotateView() {
    return mRotateView;
  }

  /*未配置夹具时使用默认停靠位置*/
  private void initDockPosition() {
    if (mCollapsedDock == null) {
      mTabSize = getResources().getDimensionPixelSize(R.dimen.hover_tab_size);
      mCollapsedDock = new SideDock(this,
          mTabSize,
          new SideDock.SidePosition(0, 0.8f));
    }
  }

  private ImageView mRotateView;

  private final class FloatingTabDragListener implements Dragger.DragListener {

    @Override public void onPress(float x, float y) {

    }

    @Override public void onDragStart(float x, float y) {

    }

    @Override public void onDragTo(float x, float y) {
      mScreen.getmFloatingTab().moveTo(new Point((int) x, (int) y));
    }

    @Override public void onReleasedAt(float x, float y) {
      onDroppedByUser();
    }

    @Override public void onTap() {
      if (mListener != null) {
        mListener.onTap();
      }
    }
  }

  private void moveToDock() {
    Log.d(TAG, "Moving floating tag to dock.");
    Point dockPosition = mCollapsedDock.sidePosition()
        .calculateDockPosition(new Point(mScreen.getWidth(), mScreen.getHeight()), mTabSize);
    mScreen.getmFloatingTab().moveTo(dockPosition);
  }

  private void onDocked() {
    Log.d(TAG, "Docked. Activating dragger.");
    activateDragger();
  }

  private void activateDragger() {
    mDragger.activate(mDragListener, mScreen.getmFloatingTab().getPosition());
  }

  /*松手发送浮窗移动到指定位置*/
  private void onDroppedByUser() {
    int tabSizePx = getResources().getDimensionPixelSize(R.dimen.hover_tab_size);
    Point screenSize = new Point(mScreen.getWidth(), mScreen.getHeight());
    // Example: on a 1080 by 1920 screen, a drop at (700, 480) gives xForce 0.65 and yForce 0.25,
    // so side 1 at a quarter of the height; any x up to half the width picks side 0.
    final float xForce = mScreen.getmFloatingTab().getPosition().x / (float) screenSize.x;
    final float yForce = mScreen.getmFloatingTab().getPosition().y / (float) screenSize.y;
    Log.d(TAG, "Dropped at horizontal " + xForce + ", vertical " + yForce);
    SideDock.SidePosition sidePosition =
        new SideDock.SidePosition(xForce <= 0.5 ? 0 : 1, yForce);
    mCollapsedDock = new SideDock(this, tabSizePx, sidePosition);
    sendToDock();
  }

  private void sendToDock() {
    Log.d(TAG, "Sending floating tab to dock.");
    // The dragger is switched off while the tab animates and is reactivated only in onDocked, from
    // the dock callback.
    mDragger.deactivate();
    mScreen.getmFloatingTab().setDock(mCollapsedDock);
    mScreen.getmFloatingTab().dock(new Runnable() {
      @Override public void run() {
        onDocked();
      }
    });
  }

  public interface Listener {
    public void onTap();
  }
}
