package com.cynonex.gwais.fragment;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主页底部的选项卡：每个标签对应一个 Fragment，Fragment 的 tag 即标签的 tag。
 * setup(context, fragmentManager, containerId) 中的容器若在本控件之外，须在布局里排在本控件之前
 * （本控件会自建同 id 的内部容器，Fragment 放入按 id 先找到的那个）。
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
