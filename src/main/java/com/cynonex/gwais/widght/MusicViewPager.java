/*
 * ViewPager subclass with no added behaviour; both constructors only pass through to ViewPager.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 资源页（音乐、故事、绘本）的 ViewPager
 */
public class MusicViewPager extends ViewPager {

    public MusicViewPager(Context context) {
        super(context);
    }

    public MusicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
