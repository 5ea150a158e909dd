/*
 * Wraps a HoverView, gives its current size, and creates and holds one FloatingTab inside it.
 */
package com.cynonex.gwais.widght;

import android.view.View;

/**
 * 悬浮球所在的屏幕区域（即 HoverView 本身），持有其中的悬浮标签
 */
public class Screen {

    private final HoverView mContainer;
    private FloatingTab mFloatingTab;

    public Screen(HoverView container) {
        mContainer = container;
    }

    /**
     * 创建悬浮标签，放入 tab 视图并加到容器中
     */
    public void creatTabChainedTab(View tab) {
        // Each call makes a new tab and overwrites the field; an earlier tab is not removed from
        // the container here.
        mFloatingTab = new FloatingTab(mContainer.getContext());
        mFloatingTab.setTabView(tab);
        mContainer.addView(mFloatingTab);
    }

    public FloatingTab getmFloatingTab() {
        return mFloatingTab;
    }

    /**
     * Reads the container's current size, which is 0 before it has been laid out.
     */
    public int getWidth() {
        return mContainer.getWidth();
    }

    public int getHeight() {
        return mContainer.getHeight();
    }
}
