/*
 * Turns touches on a small invisible square inside a container into press, drag, release and tap
 * callbacks. activate adds the square centred on the start point and stores the listener,
 * deactivate removes it, and a second activate while one is active is ignored. The touch listener
 * converts each event to container coordinates and treats movement under the slop distance as a
 * possible tap. Once the finger passes the slop it reports onDragStart, then moves the square
 * under the finger and reports every position until release. Debug mode only tints the square so
 * it can be seen.
 */
package com.cynonex.gwais.widght;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在容器内实现拖拽：激活时在起点处放一块透明的触摸区域，按下、拖动、松开、点击都通过 DragListener 回调，
 * 坐标为容器内的坐标。
 */
public class InViewDragger implements Dragger {

    private final ViewGroup mContainer;
    private final int mTouchAreaSize;
    private final int mTouchSlop;
    /**
     * Non-null exactly while activated; it also serves as the "is active" flag.
     */
    private View mDragView;
    private DragListener mDragListener;
    /**
     * True from the first move past the slop until up or cancel.
     */
    private boolean mIsDragging;
    private boolean mDebugMode;
    /**
     * Down point in container coordinates, truncated to whole pixels.
     */
    private final Point mDownPosition = new Point();

    /**
     * @param container     拖拽所在的容器
     * @param touchAreaSize 触摸区域的边长（px）
     * @param touchSlop     移动超过此距离（px）才算拖动，否则算点击
     */
    public InViewDragger(@NonNull ViewGroup container, int touchAreaSize, int touchSlop) {
        mContainer = container;
        mTouchAreaSize = touchAreaSize;
        mTouchSlop = touchSlop;
    }

    @Override
    public void activate(@NonNull DragListener listener, @NonNull Point startPosition) {
        // Already active: the new listener and start point are ignored, not swapped in.
        if (mDragView != null) {
            return;
        }
        mDragListener = listener;
        mDragView = new View(mContainer.getContext());
        mDragView.setOnTouchListener(mOnTouchListener);
        mContainer.addView(mDragView, new ViewGroup.LayoutParams(mTouchAreaSize, mTouchAreaSize));
        // Positioned after addView; moveDragViewTo needs the view to exist.
        moveDragViewTo(startPosition.x, startPosition.y);
        // Applies the current debug tint to the newly created view.
        updateDebugMode();
    }

    @Override
    public void deactivate() {
        if (mDragView != null) {
            mDragView.setOnTouchListener(null);
            mContainer.removeView(mDragView);
            mDragView = null;
        }
    }

    @Override
    public void enableDebugMode(boolean enableDebugMode) {
        mDebugMode = enableDebugMode;
        updateDebugMode();
    }

    private void updateDebugMode() {
        if (mDragView != null) {
            // 调试时把触摸区域显示出来
            mDragView.setBackgroundColor(mDebugMode ? 0x44FF0000 : 0x00000000);
        }
    }

    /** 使触摸区域中心位于 (x, y) */
    private void moveDragViewTo(float x, float y) {
        // Offsets by half the side so the point given is the centre; e.g. size 60 at (100, 200)
        // puts the top-left at (70, 170).
        mDragView.setX(x - mTouchAreaSize / 2f);
        mDragView.setY(y - mTouchAreaSize / 2f);
    }

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 换算成容器内坐标
            float x = v.getX() + event.getX();
            float y = v.getY() + event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mIsDragging = false;
                    // Each gesture starts as a possible tap until movement exceeds the slop.
                    mDownPosition.set((int) x, (int) y);
                    mDragListener.onPress(x, y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!mIsDragging) {
                        float dx = x - mDownPosition.x;
                        float dy = y - mDownPosition.y;
                        // Straight-line distance from the down point; with slop 8, a move of (3,
                        // 4) gives 5 and is still treated as a tap.
                        if (Math.hypot(dx, dy) < mTouchSlop) {
                            return true;
                        }
                        mIsDragging = true;
                        // Fired only once per gesture, at the first position beyond the slop.
                        mDragListener.onDragStart(x, y);
                    }
                    // Keeping the square under the finger means later events stay on this view and
                    // remain near its centre.
                    moveDragViewTo(x, y);
                    mDragListener.onDragTo(x, y);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (mIsDragging) {
                        mIsDragging = false;
                        mDragListener.onReleasedAt(x, y);
                    } else {
                        // Up without ever passing the slop counts as a tap; no onReleasedAt is
                        // sent.
                        mDragListener.onTap();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (mIsDragging) {
                        mIsDragging = false;
                        // A cancelled drag still ends with onReleasedAt; a cancelled tap reports
                        // nothing.
                        mDragListener.onReleasedAt(x, y);
                    }
                    return true;
            }
            // Other actions, such as extra pointers, are not consumed.
            return false;
        }
    };
}
