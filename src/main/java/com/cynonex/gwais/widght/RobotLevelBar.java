/*
 * Draws an experience bar as a rounded grey track, a blue fill for current over required
 * experience, and the text "current/required" centred on top. setExperence stores both numbers and
 * only triggers a redraw. onMeasure asks for a 16dp-high bar plus padding and takes the width from
 * the parent.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 机器人宠物经验条：按当前经验/升级所需经验填充，中间显示 "当前/所需"
 */
public class RobotLevelBar extends View {

    private int mCurExperience;
    private int mMaxExperience;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RobotLevelBar(Context context) {
        this(context, null);
    }

    public RobotLevelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(0xFFDDDDDD);
        mFillPaint.setColor(0xFF2196F3);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置经验
     *
     * @param curExperience 当前经验
     * @param maxExperience 升到下一级所需经验
     */
    public void setExperence(int curExperience, int maxExperience) {
        mCurExperience = curExperience;
        mMaxExperience = maxExperience;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is 16dp plus vertical padding; resolveSize lets an exact or smaller
        // parent limit win.
        int desired = (int) (16 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        // Width has no content-based size: the suggested minimum unless the parent gives one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height as corner radius makes both ends fully round.
        float radius = (bottom - top) / 2;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // Zero or negative values draw no fill, which also avoids dividing by a zero maximum.
        if (mMaxExperience > 0 && mCurExperience > 0) {
            // Capped at a full bar; e.g. 30 of 120 fills a quarter, and 150 of 120 fills the whole
            // bar.
            float fraction = Math.min(1f, (float) mCurExperience / mMaxExperience);
            mRect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent so the text is centred vertically on
        // the bar.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        // Shows the raw values, so the text can differ from the capped fill.
        canvas.drawText(mCurExperience + "/" + mMaxExperience, (left + right) / 2, baseline, mTextPaint);
    }
}
