package com.cynonex.gwais.callback;

import android.os.Bundle;

/**
 * 
 * <br>类描述:按tag切换fragment的回调接口
 */
public interface OnShowFragmentListener
{
    /**
     * <br>功能简述:传递fragment的tag，切换到对应的fragment
     * @param fragmentTag
     */
    void onShowFragmentByTag(String fragmentTag);
    
    /**
     * <br>功能简述:传递fragment的tag和初始化数据的bundle
     * @param fragmentTag
     * @param bundle
     */
    void onShowFragmentByTagWithData(String fragmentTag, Bundle bundle);
}
