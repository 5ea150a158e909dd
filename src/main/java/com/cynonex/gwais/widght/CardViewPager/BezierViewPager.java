/*
 * A ViewPager that, when its adapter is a CardAdapter, scales and raises each card by how centred
 * it is. transformCards runs on every scroll callback and after every layout, and it remembers the
 * last position and offset so cards created during a layout pass get the same look. Nothing is
 * scaled until showTransformer sets a positive scale.
 */
package com.cynonex.gwais.widght.CardViewPager;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

/**
 * 卡片轮播：当前卡片为原大、阴影最高，两侧卡片按比例缩小、阴影降低，滑动时平滑过渡
 */
public class BezierViewPager extends ViewPager {

    /**
     * Defaults to 0, which leaves the effect off.
     */
    private float mScale;
    private int mLastPosition;
    private float mLastOffset;

    public BezierViewPager(Context context) {
        super(context);
    }

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开启卡片缩放效果
     *
     * @param scale 两侧卡片缩小的比例，如 0.2 即缩小到 80%
     */
    public void showTransformer(float scale) {
        mScale = scale;
        // Applies the effect at once to the resting page, so the cards do not wait for the first
        // scroll.
        transformCards(getCurrentItem(), 0);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        transformCards(position, offset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 新生成的卡片按最近一次的滑动位置处理
        transformCards(mLastPosition, mLastOffset);
    }

    private void transformCards(int position, float offset) {
        mLastPosition = position;
        mLastOffset = offset;
        // Position and offset are saved before this check so a later layout pass can reuse them
        // once a scale or a CardAdapter is in place.
        if (mScale <= 0 || !(getAdapter() instanceof CardAdapter)) {
            return;
        }
        CardAdapter adapter = (CardAdapter) getAdapter();
        int maxElevation = adapter.getMaxElevationFactor();
        for (int i = 0; i < adapter.getCount(); i++) {
            CardView card = adapter.getCardViewAt(i);
            // Cards the adapter has not created yet come back as null and are skipped.
            if (card == null) {
                continue;
            }
            // 居中程度：当前页 1-offset，下一页 offset，其余 0
            float focus = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            // For example, with mScale 0.2 at position 2 and offset 0.25, card 2 has focus 0.75
            // and scale 0.95, card 3 has focus 0.25 and scale 0.85, and every other card is at
            // 0.8.
            float scale = 1 - mScale * (1 - focus);
            card.setScaleX(scale);
            card.setScaleY(scale);
            // Elevation runs from the full factor on the centred card down to a floor of 1; for
            // example, a factor of 8 with focus 0.25 gives 2.
            card.setCardElevation(Math.max(1f, maxElevation * focus));
        }
    }
}
