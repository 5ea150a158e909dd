package com.cynonex.gwais.callback;

import com.cynonex.gwais.widght.WheelView;

/**
 * 滚轮点击的回调接口
 */
public interface OnWheelClickedListener
{
    /**
     * 当项目被点击时回调
     * 
     * @param wheel the wheel view
     * @param itemIndex item 的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
