/*
 * Drives PullToRefreshLayout with synthetic touch events inside a bare Robolectric activity and
 * counts the refresh and load-more callbacks. Each pull goes through drag. Between two triggers
 * there must be a finish call followed by two seconds of idle main looper.
 */
package com.cynonex.gwais.widght;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 拉过头部（底部）高度再松手才触发刷新（加载），结束后可再次拉动 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout mLayout;
    private int mRefreshCount;
    private int mLoadCount;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mLayout = new PullToRefreshLayout(activity);
        mLayout.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The layout is built in code, so the inflation callback is invoked by hand, and only
        // after its child has been added.
        mLayout.onFinishInflate();
        activity.setContentView(mLayout);
        mLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mRefreshCount++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                mLoadCount++;
            }
        });
        // Runs what was posted to the main looper during setup, before any drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        mLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        // Moves in 10 px steps up to and including toY: drag(50, 80) sends DOWN at 50, MOVE at 60,
        // 70 and 80, then UP at 80.
        float step = toY > fromY ? 10 : -10;
        for (float y = fromY + step; Math.abs(y - fromY) <= Math.abs(toY - fromY); y += step) {
            mLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        mLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void shortPullDoesNotRefresh() {
        drag(50, 80);
        assertEquals(0, mRefreshCount);
    }

    @Test
    public void pullDownRefreshesOnceUntilFinished() {
        drag(50, 400);
        assertEquals(1, mRefreshCount);
        // A second pull while the first refresh is still open does not fire again.
        drag(50, 400);
        assertEquals(1, mRefreshCount);
        mLayout.refreshFinish(0);
        // Two seconds of idle looper let whatever refreshFinish posts run before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(50, 400);
        assertEquals(2, mRefreshCount);
    }

    @Test
    public void pullUpLoadsMoreOnlyWhenEnabled() {
        // An upward pull of 350 px triggers load-more only, and the refresh count stays 0, as
        // asserted at the end.
        drag(400, 50);
        assertEquals(1, mLoadCount);
        mLayout.loadmoreFinish(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mLayout.setPullUpToLoadEnable(false);
        drag(400, 50);
        assertEquals(1, mLoadCount);
        assertEquals(0, mRefreshCount);
    }
}
