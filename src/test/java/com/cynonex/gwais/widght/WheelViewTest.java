/*
 * Checks how WheelView's setCurrentItem treats indexes outside 0 to 11 for a 12-item adapter, both
 * cyclic and not. It also checks that a slow drag past the last item wraps in cyclic mode.
 */
package com.cynonex.gwais.widght;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cynonex.gwais.adapter.ArrayWheelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 循环滚轮的下标取模（闹钟、日程页传入 -1 或越界的下标） */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private WheelView mWheel;

    @Before
    public void setUp() {
        mWheel = new WheelView(RuntimeEnvironment.getApplication());
        String[] hours = new String[12];
        for (int i = 0; i < 12; i++) {
            hours[i] = Integer.toString(i + 1);
        }
        mWheel.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(), hours));
    }

    @Test
    public void cyclicWrapsOutOfRangeIndexes() {
        mWheel.setCyclic(true);
        // Cyclic indexes wrap modulo 12: -1 gives 11, 14 gives 2, and -25 gives 11 since -25 = -3
        // × 12 + 11.
        mWheel.setCurrentItem(-1);
        assertEquals(11, mWheel.getCurrentItem());
        mWheel.setCurrentItem(14);
        assertEquals(2, mWheel.getCurrentItem());
        mWheel.setCurrentItem(-25);
        assertEquals(11, mWheel.getCurrentItem());
    }

    @Test
    public void nonCyclicIgnoresOutOfRangeIndexes() {
        mWheel.setCyclic(false);
        mWheel.setCurrentItem(5);
        // When not cyclic, an index outside 0 to 11 is dropped and the item stays 5; 12 is already
        // out of range.
        mWheel.setCurrentItem(-1);
        assertEquals(5, mWheel.getCurrentItem());
        mWheel.setCurrentItem(12);
        assertEquals(5, mWheel.getCurrentItem());
    }

    @Test
    public void draggingPastLastItemWrapsToFirst() {
        mWheel.setCyclic(true);
        // The wheel is measured and laid out by hand at 100 × 500, so it has item heights against
        // which to turn a drag into steps.
        mWheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        mWheel.layout(0, 0, 100, 500);
        mWheel.setCurrentItem(11);
        long t = SystemClock.uptimeMillis();
        // 5 项可见，每项 100px：手指慢慢上移 100px 即滚动一项
        mWheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // The 100 px move is spread over 1000 ms so the motion is slow; from item 11 one step
        // wraps to 0.
        mWheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 200, 0));
        mWheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 200, 0));
        assertEquals(0, mWheel.getCurrentItem());
    }
}
