/*
 * A vertical picker that draws adapter-supplied item views itself, with the current item on the
 * centre row between two lines. mCurrentItem plus a fractional pixel mOffset is the whole scroll
 * state. Touch moves feed scrollBy, which turns each full item height of offset into a change of
 * current item, wrapping in cyclic mode or stopping at the ends otherwise. On release, the fling
 * velocity gives an extra distance, and scrollAndJustify animates to the nearest whole item
 * through the same scrollBy. Item views are cached per visible row and re-bound by the adapter on
 * every draw.
 */
package com.cynonex.gwais.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.cynonex.gwais.adapter.WheelViewAdapter;

/**
 * 竖直滚轮选择器：中间一行为当前项，上下拖动或快速滑动选择，松手后对齐到最近的一项。
 * 循环模式下首尾相接。
 */
public class WheelView extends View {

    /**
     * Visible rows when not set; also sets the natural height as rows times item height.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** 快速滑动时按速度（px/s）乘以此时长（s）估算滑动距离 */
    private static final float FLING_TIME = 0.2f;
    /**
     * Snap animation length in milliseconds.
     */
    private static final int SCROLL_DURATION = 400;

    private WheelViewAdapter mViewAdapter;
    /**
     * Always a valid index while the adapter has items.
     */
    private int mCurrentItem = 0;
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    private boolean mCyclic = false;

    /** 内容相对当前项的偏移，正值表示向后一项方向滚动 */
    private float mOffset;
    /**
     * Y of the previous touch event, for per-event deltas.
     */
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    /** 适配器生成的条目按所在行缓存复用；mItemsParent 只作为 getItem 的 parent */
    private final SparseArray<View> mItemCache = new SparseArray<View>();
    /**
     * Never attached to the window; it only serves as the parent argument to the adapter.
     */
    private final LinearLayout mItemsParent;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel height of one row, set in onLayout; 0 before layout, and scrolling and drawing are
     * skipped while it is 0.
     */
    private int mItemHeight;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change re-measures, since the widest item or the row height may have changed.
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mItemsParent = new LinearLayout(context);
        mLinePaint.setColor(0xFFCCCCCC);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // Views from the old adapter must not be handed to the new one for reuse.
        mItemCache.clear();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 设置当前项。循环模式下越界的下标（含负数）按条目数取模；非循环模式下越界的下标被忽略。
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // e.g. -1 with 5 items becomes 4, and 7 becomes 2.
            index = wrap(index, count);
        }
        stopScrolling();
        // Drops any partial scroll so the new item sits exactly on the centre row.
        mOffset = 0;
        mCurrentItem = index;
        invalidate();
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        index %= count;
        // Java's % keeps the sign of the dividend, so negative results are shifted into
        // 0..count-1.
        return index < 0 ? index + count : index;
    }

    /** 滚动 delta 像素，跨过整项时移动当前项 */
    private void scrollBy(float delta) {
        int count = getItemsCount();
        if (count == 0 || mItemHeight == 0) {
            return;
        }
        mOffset += delta;
        // Whole items crossed, truncated toward zero; e.g. row height 40 and offset 95 give 2
        // items and leave 15, while -95 gives -2 and leaves -15.
        int items = (int) (mOffset / mItemHeight);
        int target = mCurrentItem + items;
        if (mCyclic) {
            target = wrap(target, count);
        } else if (target < 0) {
            items = -mCurrentItem;
            target = 0;
        } else if (target >= count) {
            items = count - 1 - mCurrentItem;
            target = count - 1;
        }
        // What remains is always less than one row in size unless clamping stopped the move.
        mOffset -= items * mItemHeight;
        mCurrentItem = target;
        if (!mCyclic) {
            // 非循环时不能越过首尾项
            if (mCurrentItem == 0 && mOffset < 0) {
                mOffset = 0;
            }
            if (mCurrentItem == count - 1 && mOffset > 0) {
                mOffset = 0;
            }
        }
        invalidate();
    }

    private void stopScrolling() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** 松手后滚动 distance 像素并对齐到整项 */
    private void scrollAndJustify(float distance) {
        if (mItemHeight == 0) {
            return;
        }
        // Rounds the landing point to whole rows; e.g. row 40, offset 15 and distance 30 give 45,
        // rounded to 40, so 25px is animated.
        float target = Math.round((mOffset + distance) / mItemHeight) * mItemHeight;
        final float total = target - mOffset;
        // Already aligned: zeroing the offset here is correct, because an aligned offset is always
        // 0 after scrollBy.
        if (total == 0) {
            mOffset = 0;
            invalidate();
            return;
        }
        // Animates the total distance; each frame feeds only the change since the previous frame
        // into scrollBy.
        mAnimator = ValueAnimator.ofFloat(0f, total);
        mAnimator.setDuration(SCROLL_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Distance already applied, so updates pass increments rather than the total value.
            private float mDone;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollBy(value - mDone);
                mDone = value;
                if (animation.getAnimatedFraction() >= 1f) {
                    // On the last frame, snaps away float rounding error; scrollBy(0) then turns
                    // any whole row into an item change and leaves offset 0.
                    mOffset = Math.round(mOffset / mItemHeight) * mItemHeight;
                    scrollBy(0);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on down lets a disabled or empty wheel pass the gesture to its parent.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops a running snap where it is, leaving the current offset to
                // continue from.
                stopScrolling();
                mLastY = event.getY();
                if (getParent() != null) {
                    // Stops scrolling parents from taking over vertical drags on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指上移，内容向后一项方向滚动
                scrollBy(mLastY - event.getY());
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; upward flings are negative.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // The sign is flipped to match mOffset; e.g. -2000 px/s gives 400px toward later
                // items before snapping.
                scrollAndJustify(-velocity * FLING_TIME);
                break;
        }
        return true;
    }

    private View getItemView(int slot, int index) {
        View cached = mItemCache.get(slot);
        // A negative index asks the adapter for a filler row past the non-cyclic ends.
        View view = index < 0 ? mViewAdapter.getEmptyItem(cached, mItemsParent)
                : mViewAdapter.getItem(index, cached, mItemsParent);
        if (view != null) {
            // The view returned is cached for its row and given back as the reuse candidate next
            // time.
            mItemCache.put(slot, view);
        }
        return view;
    }

    private int measureItemHeight(int width) {
        // The current item's height, measured unconstrained, stands for the height of every row.
        View item = getItemView(0, mCurrentItem);
        if (item == null) {
            return 0;
        }
        item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact width, every item is measured unconstrained and the widest one, plus
        // padding, is used.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // 宽度取最宽的一项
            int maxWidth = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                View item = getItemView(0, i);
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxWidth = Math.max(maxWidth, item.getMeasuredWidth());
            }
            width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without an exact height, the wheel asks for visible rows times the current item's
            // natural height.
            int itemHeight = getItemsCount() == 0 ? 0 : measureItemHeight(width);
            height = resolveSize(itemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(),
                    heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 可见项平分高度
        mItemHeight = (bottom - top - getPaddingTop() - getPaddingBottom()) / Math.max(mVisibleItems, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || mItemHeight == 0) {
            return;
        }
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        // Vertical centre of the padded area; the current item's row is centred on it.
        float center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // One extra row on each side covers rows partly scrolled into view; e.g. 5 visible rows
        // draw slots -3 to 3.
        int half = mVisibleItems / 2 + 1;
        canvas.save();
        // Rows reaching into the padding are cut off at the content edges.
        canvas.clipRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom());
        for (int slot = -half; slot <= half; slot++) {
            int index = mCurrentItem + slot;
            if (mCyclic) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                // Off the ends in non-cyclic mode: draws the adapter's empty item instead.
                index = -1;
            }
            View item = getItemView(slot, index);
            if (item == null) {
                continue;
            }
            // Rows are re-measured to the exact row size on every frame, since a cached view may
            // now be bound to another item.
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, mItemHeight);
            canvas.save();
            // Places the row's top at its slot position, moved back by the scroll offset, so a
            // positive offset moves content up.
            canvas.translate(left, center + slot * mItemHeight - mOffset - mItemHeight / 2f);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
        // 当前项上下的分隔线
        float top = center - mItemHeight / 2f;
        float bottom = center + mItemHeight / 2f;
        canvas.drawLine(left, top, left + width, top, mLinePaint);
        canvas.drawLine(left, bottom, left + width, bottom, mLinePaint);
    }
}
