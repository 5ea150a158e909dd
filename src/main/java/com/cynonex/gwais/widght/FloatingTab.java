/*
 * A square tab that can be placed by its centre and slid back to a dock. Its size and inner
 * padding come from dimension resources, and its single child view fills it. Positions passed in
 * or out are centres, converted to the top-left x and y that the view moves by. dock animates to
 * the centre reported by the SideDock given through setDock, which must be set before docking.
 */
package com.cynonex.gwais.widght;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.cynonex.gwais.R;

public class FloatingTab extends FrameLayout {

    private static final String TAG = "FloatingTab";

    private View mTabView;
    private int mTabSize;
    private SideDock mDock;

    public FloatingTab(@NonNull Context context) {
        super(context);

        mTabSize = getResources().getDimensionPixelSize(R.dimen.hover_tab_size);
        int padding = getResources().getDimensionPixelSize(R.dimen.hover_tab_margin);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The size is set here rather than in the constructor because layout params exist only
        // once the view has a parent; it overrides whatever size the parent gave.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = mTabSize;
        params.height = mTabSize;
        setLayoutParams(params);
    }

    public void setTabView(@Nullable View tabView) {
        // Passing the current view does nothing. Any other value, including null, first removes
        // every child, so the tab holds at most one view.
        if (tabView == mTabView) {
            return;
        }

        removeAllViews();

        mTabView = tabView;
        if (mTabView != null) {
            LayoutParams tabViewParams = new LayoutParams(-1, -1);
            addView(mTabView, tabViewParams);
        }
    }

    /**
     * The position, in px, of the center of this tab.
     */
    @NonNull
    public Point getPosition() {
        // With a 60 px tab at x 100 and y 40, the centre is (130, 70); an odd size rounds the half
        // down.
        return new Point((int) (getX() + (getTabSize() / 2)),
                (int) (getY() + (getTabSize() / 2)));
    }

    public int getTabSize() {
        return mTabSize;
    }

    public void moveTo(@NonNull Point p) {
        Point topLeftCorner = convertCenterToCorner(p);
        setX(topLeftCorner.x);
        setY(topLeftCorner.y);
    }

    private Point convertCenterToCorner(@NonNull Point center) {
        return new Point(center.x - (getTabSize() / 2),
                center.y - (getTabSize() / 2));
    }

    public void setDock(@NonNull SideDock dock) {
        mDock = dock;
    }

    public void dock() {
        dock(null);
    }

    public void dock(@Nullable final Runnable onDocked) {
        final Point position = convertCenterToCorner(mDock.position());
        Log.d(TAG, "Docking to destination point: " + position);

        // Both axes animate together over 500 ms with an overshoot, so the tab passes the dock
        // point slightly before settling on it.
        ObjectAnimator xMover = ObjectAnimator.ofFloat(this, "x", position.x);
        xMover.setDuration(500);
        xMover.setInterpolator(new OvershootInterpolator());
        ObjectAnimator yMover = ObjectAnimator.ofFloat(this, "y", position.y);
        yMover.setDuration(500);
        yMover.setInterpolator(new OvershootInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(xMover).with(yMover);
        set.start();

        // onDocked runs when the set ends. Android animators also report the end after a cancel,
        // so it runs then too.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onDocked != null) {
                    onDocked.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
