/*
 * Draws a drawable as the separator between RecyclerView items, laid out for a vertical or a
 * horizontal list. getItemOffsets reserves the drawable's intrinsic height below every item, or
 * its intrinsic width to the right, and onDraw paints the drawable into those gaps. With the
 * first-line flag, the first adapter item also gets a gap above it or to its left, and a divider
 * is painted at the list's leading padding edge.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc recycleview divider decoration
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;
    //是否显示第一个分割线
    private boolean bShowFirstLine;

    private int mOrientation;

    /**
     * The orientation check runs through setOrientation, so an invalid value also throws from the
     * constructor.
     */
    public DividerItemDecoration(Context context, int orientation, int drawableid, boolean isShowFirstLine) {
        mDivider = context.getResources().getDrawable(drawableid);
        setOrientation(orientation, isShowFirstLine);
    }

    public void setOrientation(int orientation, boolean isShowFirstLine) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
        bShowFirstLine = isShowFirstLine;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 纵向
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Dividers span the list's width inside its left and right padding. Each one starts at the
        // child's bottom plus its bottom margin; with a 2 px drawable and a child ending at 100
        // with a 4 px margin, it covers 104 to 106.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // The leading divider is placed at the top padding edge, not at a child, and is painted
        // whenever at least one child is attached.
        if (bShowFirstLine && childCount > 0) {
            int top = parent.getPaddingTop();
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 横向
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Mirrors drawVertical across the axes: dividers span the height inside the padding and
        // sit to the right of each child's right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        if (bShowFirstLine && childCount > 0) {
            int left = parent.getPaddingLeft();
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position, not the child index, decides the leading gap, so only the first
        // adapter item gets it. Other items, and views that have no position, get only the
        // trailing gap.
        int position = parent.getChildAdapterPosition(view);
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            if (bShowFirstLine && (position == 0)) {
                outRect.top = mDivider.getIntrinsicHeight();
            }
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            if (bShowFirstLine && (position == 0)) {
                outRect.left = mDivider.getIntrinsicWidth();
            }
        }
    }
}
