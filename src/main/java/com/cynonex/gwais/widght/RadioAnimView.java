/*
 * Draws seven vertical bars whose heights move as phase-shifted sine waves over time. Each onDraw
 * computes heights from the uptime clock rather than stored state, then schedules another redraw
 * 50ms later while the view is visible, so the animation keeps itself going.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音中的动画：一排起伏的音量条，可见时持续刷新
 */
public class RadioAnimView extends View {

    private static final int BAR_COUNT = 7;
    /**
     * Delay between frames, in milliseconds, giving about 20 redraws per second.
     */
    private static final long FRAME_DELAY = 50;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadioAnimView(Context context) {
        this(context, null);
    }

    public RadioAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF29B6F6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot / 2;
        float centerY = getPaddingTop() + height / 2f;
        // Time-based phase, so the motion speed does not depend on how often frames are drawn.
        double phase = SystemClock.uptimeMillis() / 150.0;
        for (int i = 0; i < BAR_COUNT; i++) {
            // 每条按不同相位正弦起伏，高度在 20%～100% 之间
            float level = 0.6f + 0.4f * (float) Math.sin(phase + i * 0.9);
            float half = height * level / 2;
            // Each bar takes half its slot and is centred in it; e.g. width 140 gives slots of 20,
            // bars of 10 and a 5px margin on each side.
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, mPaint);
        }
        if (getVisibility() == VISIBLE) {
            // Any other visibility stops the loop; invalidating the view again later restarts it.
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
