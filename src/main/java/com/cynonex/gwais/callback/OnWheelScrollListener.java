package com.cynonex.gwais.callback;

import com.cynonex.gwais.widght.WheelView;

/**
 * 滚轮滚动监听的回调接口
 */
public interface OnWheelScrollListener
{
    /**
     * 滚动开始时回调
     * 
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动结束时回调
     * 
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
