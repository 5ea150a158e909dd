/*
 * Holds a list's scroll state as the index of the first visible item plus that item's top offset,
 * so a list can be put back where it was.
 */
package com.cynonex.gwais.ui.booking.model;

/**
 * 列表滚动位置：第一个可见项及其顶部偏移
 */
public class ScrollPositionInfo {

    /**
     * Both fields default to 0, which means the very top of the list.
     */
    private int firstVisiblePosition;
    private int topDistance;

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public void setFirstVisiblePosition(int firstVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
    }

    public int getTopDistance() {
        return topDistance;
    }

    public void setTopDistance(int topDistance) {
        this.topDistance = topDistance;
    }
}
