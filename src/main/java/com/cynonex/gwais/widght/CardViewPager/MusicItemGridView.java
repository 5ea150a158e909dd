/*
 * Grid view that always measures to the full height of its rows.
 */
package com.cynonex.gwais.widght.CardViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @describe Gridview不能正常显示item的高度，所以需要流传为自适应高度，这里重写一下控制高度
 */

public class MusicItemGridView extends GridView {
    public MusicItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two fits the largest size a measure spec can carry, since its top two
        // bits hold the mode, and AT_MOST lets the grid report the full height of its content
        // instead of one row.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
