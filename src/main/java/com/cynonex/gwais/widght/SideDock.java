/*
 * Describes where a tab of a given size docks: against the left or right edge of a parent view, at
 * a fraction of its height. position measures the parent each time it is called and lets
 * SidePosition turn that size into the tab's centre point.
 */
package com.cynonex.gwais.widght;

import android.graphics.Point;
import android.view.View;

/**
 * 悬浮标签在屏幕左侧或右侧的停靠位置
 */
public class SideDock {

    private final View mParent;
    private final int mTabSize;
    private final SidePosition mSidePosition;

    public SideDock(View parent, int tabSizePx, SidePosition sidePosition) {
        mParent = parent;
        mTabSize = tabSizePx;
        mSidePosition = sidePosition;
    }

    public SidePosition sidePosition() {
        return mSidePosition;
    }

    /**
     * 停靠时标签中心的位置（px）
     */
    public Point position() {
        // Uses the parent's size at call time, so it follows later size changes.
        return mSidePosition.calculateDockPosition(new Point(mParent.getWidth(), mParent.getHeight()), mTabSize);
    }

    public static class SidePosition {

        public static final int LEFT = 0;
        public static final int RIGHT = 1;

        private final int mSide;
        private final float mVerticalDockPositionPercentage;

        /**
         * @param side                   LEFT 或 RIGHT
         * @param verticalDockPositionPercentage 中心在屏幕高度上的比例（0～1）
         */
        public SidePosition(int side, float verticalDockPositionPercentage) {
            mSide = side;
            mVerticalDockPositionPercentage = verticalDockPositionPercentage;
        }

        /**
         * 标签贴边，竖直方向按比例，且整个标签留在屏幕内
         */
        public Point calculateDockPosition(Point screenSize, int tabSize) {
            int half = tabSize / 2;
            // The centre sits half a tab in from the chosen edge; any side value other than LEFT
            // is treated as right.
            int x = mSide == LEFT ? half : screenSize.x - half;
            int y = (int) (screenSize.y * mVerticalDockPositionPercentage);
            // Clamped so the tab stays on screen; e.g. height 1000, tab 100 and 0.98 give 980,
            // clamped to 950.
            y = Math.max(half, Math.min(screenSize.y - half, y));
            return new Point(x, y);
        }
    }
}
