/*
 * LinearLayoutManager that always reports auto-measure as enabled, so a wrap_content RecyclerView
 * sizes itself from its children.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在列表项里的 RecyclerView 用的 LinearLayoutManager：按子项测量自身大小，
 * 使 wrap_content 的内层列表（如横向技能列表）高度随子项自适应。
 * 支持库 23.2 起的自动测量（auto-measure）即完成此事，这里保持开启。
 */
public class MeasuredLinearLayoutManager extends LinearLayoutManager {

    public MeasuredLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Forced true regardless of what the base class would return.
        return true;
    }
}
