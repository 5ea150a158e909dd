package com.cynonex.gwais.widght;

/**
 * PullToRefreshLayout 的内容视图：告诉布局当前能否下拉、上拉
 */
public interface Pullable {

    /** 已滑到顶部，可以下拉刷新 */
    boolean canPullDown();

    /** 已滑到底部，可以上拉加载 */
    boolean canPullUp();
}
