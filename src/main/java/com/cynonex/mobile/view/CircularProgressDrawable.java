/*
 * Draws a progress ring. draw fits a circle inside the bounds, strokes an optional full outline,
 * then strokes a clockwise arc whose sweep follows the stored progress. setProgress clamps the
 * value and asks for a redraw. The Builder collects stroke widths and colors, and the private
 * constructor turns them into two fixed stroke paints. After creation, only alpha and the color
 * filter can change how it looks.
 */
package com.cynonex.mobile.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 圆环进度 Drawable：底部一圈外环（outline），上面从 12 点方向顺时针画出进度弧（ring）
 * progress 取值 [0,1]
 */
public class CircularProgressDrawable extends Drawable {

    private final Paint mRingPaint;
    private final Paint mOutlinePaint;
    private final int mRingWidth;
    private final int mOutlineWidth;
    private final RectF mArcRect = new RectF();
    private float mProgress;

    private CircularProgressDrawable(int ringWidth, int ringColor, int outlineWidth, int outlineColor) {
        mRingWidth = ringWidth;
        mOutlineWidth = outlineWidth;
        mRingPaint = createPaint(ringWidth, ringColor);
        mOutlinePaint = createPaint(outlineWidth, outlineColor);
    }

    private static Paint createPaint(int width, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 1.5 draws a full ring and -0.2 draws nothing.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A stroke straddles its path, so the radius is pulled in by half the wider stroke to keep
        // both strokes inside the bounds; for example, 100x80 bounds with ring 8 and outline 4
        // give 40 - 4 = 36.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - Math.max(mRingWidth, mOutlineWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        if (mOutlineWidth > 0) {
            canvas.drawCircle(cx, cy, radius, mOutlinePaint);
        }
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees (12 o'clock), so progress 0.25 sweeps 90 degrees to 3 o'clock;
        // useCenter false draws only the arc, not a wedge.
        canvas.drawArc(mArcRect, -90f, 360f * mProgress, false, mRingPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mRingPaint.setAlpha(alpha);
        mOutlinePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mRingPaint.setColorFilter(colorFilter);
        mOutlinePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the strokes are painted and the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Any field left unset stays 0, and draw skips the outline when its width is 0.
     */
    public static class Builder {
        private int mRingWidth;
        private int mRingColor;
        private int mOutlineWidth;
        private int mOutlineColor;

        public Builder setRingWidth(int ringWidth) {
            mRingWidth = ringWidth;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            mRingColor = ringColor;
            return this;
        }

        public Builder setOutlineWidth(int outlineWidth) {
            mOutlineWidth = outlineWidth;
            return this;
        }

        public Builder setOutlineColor(int outlineColor) {
            mOutlineColor = outlineColor;
            return this;
        }

        public CircularProgressDrawable create() {
            return new CircularProgressDrawable(mRingWidth, mRingColor, mOutlineWidth, mOutlineColor);
        }
    }
}
