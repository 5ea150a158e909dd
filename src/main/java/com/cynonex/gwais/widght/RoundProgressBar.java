/*
 * Draws a percentage as a grey ring with a blue arc over it and the number in the centre.
 * setProgress clamps the value to 0-100 and redraws, and onDraw sizes the ring to the smaller side
 * of the view.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上按百分比画蓝色圆弧，中间显示百分数
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private int mProgress;
    private final float mRingWidth;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingWidth = 5 * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(0xFFDDDDDD);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mRingWidth);
        mArcPaint.setColor(0xFF2196F3);
        mTextPaint.setColor(0xFF2196F3);
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置进度
     *
     * @param progress 0～100
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by half the stroke so the full ring width stays inside the view.
        float radius = Math.min(cx, cy) - mRingWidth / 2;
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 从正上方顺时针
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mArcPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Offsets by half of ascent plus descent so the text sits centred on cy.
        canvas.drawText(mProgress + "%", cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
