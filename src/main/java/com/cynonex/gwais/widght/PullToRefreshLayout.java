/*
 * Wraps one scrolling child and lets the user drag it down to refresh or up to load more, with
 * text tip views above and below it. dispatchTouchEvent sees every gesture before the child. Once
 * the child cannot scroll further in the drag direction, it takes over, moves head, content and
 * footer together by half the finger distance, and cancels the child's gesture. The state goes
 * from INIT to RELEASE_TO_REFRESH or RELEASE_TO_LOAD when the pull reaches the tip's height, then
 * to REFRESHING or LOADING on release, which calls the listener. When the caller reports the
 * result through refreshFinish or loadmoreFinish it becomes DONE, and one second later the tips
 * animate away and the state returns to INIT.
 */
package com.cynonex.gwais.widght;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;

/**
 * 下拉刷新、上拉加载更多的容器。
 * 布局里只放一个子视图（列表本身，如 PullableRecyclerView 或 ListView），头部和底部由本控件自己添加。
 * 子视图实现 Pullable 时按它判断能否拉动，否则按能否继续滚动判断。
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Result codes passed in by the caller; SUCCEED shares the value 0 with INIT but they are used
     * in different places.
     */
    public static final int SUCCEED = 0;
    public static final int NO_MORE = 10;

    /**
     * Only INIT and the two RELEASE_* states accept new pulling; REFRESHING, LOADING and DONE
     * freeze the gesture.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** 手指移动距离与拉动距离之比 */
    private static final float RATIO = 2f;

    /**
     * Shared by touch handling, onRelease and the finish methods; changeState updates it together
     * with the tip text.
     */
    private int mState = INIT;
    private OnRefreshListener mListener;
    private boolean mPullDownEnable = true;
    private boolean mPullUpEnable = true;

    private View mContent;
    private TextView mHeadView;
    private TextView mFooterView;

    /** 下拉距离（>=0）与上拉距离（<=0） */
    private float mPullDownY;
    /**
     * At most one of the two is non-zero at a time, because each pull branch requires the other to
     * be 0 before starting.
     */
    private float mPullUpY;

    /**
     * mDownY tests the slop from the gesture start; mLastY gives the per-event delta.
     */
    private float mDownY;
    private float mLastY;
    /**
     * True once this layout has taken the gesture from the child; it then consumes the rest of it.
     */
    private boolean mDragged;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child from the layout, taken before the two tip views are
        // appended.
        mContent = getChildAt(0);
        mHeadView = createTipView();
        mFooterView = createTipView();
        addView(mHeadView);
        addView(mFooterView);
        changeState(INIT);
        // Both pull distances start at 0, so this hides both tips and clears any translation.
        applyOffset();
    }

    private TextView createTipView() {
        TextView tip = new TextView(getContext());
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(14);
        tip.setTextColor(0xFF888888);
        // Tips are 50dp tall; this height is also the pull distance needed to trigger refresh or
        // load.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setPullDownToRefreshEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpToLoadEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    /**
     * 刷新结束
     *
     * @param refreshResult SUCCEED 成功，其它为失败
     */
    public void refreshFinish(int refreshResult) {
        // Ignored unless a refresh is in progress, so calling it twice or after a load has no
        // effect.
        if (mState != REFRESHING) {
            return;
        }
        mHeadView.setText(refreshResult == SUCCEED ? R.string.widget_refresh_succeed : R.string.widget_refresh_fail);
        mState = DONE;
        // Leaves the result text visible for one second before collapsing.
        postDelayed(mHideRunnable, 1000);
    }

    /**
     * 加载结束
     *
     * @param loadResult SUCCEED 成功，NO_MORE 没有更多数据，其它为失败
     */
    public void loadmoreFinish(int loadResult) {
        if (mState != LOADING) {
            return;
        }
        int text = loadResult == SUCCEED ? R.string.widget_load_succeed
                : loadResult == NO_MORE ? R.string.widget_load_no_more : R.string.widget_load_fail;
        mFooterView.setText(text);
        mState = DONE;
        postDelayed(mHideRunnable, 1000);
    }

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            // Collapses both pulls to 0 and only then returns to INIT, which resets both tip
            // texts.
            animateTo(0, new Runnable() {
                @Override
                public void run() {
                    changeState(INIT);
                }
            });
        }
    };

    /**
     * DONE has no case here; it is set directly so the result text stays in place.
     */
    private void changeState(int state) {
        mState = state;
        switch (state) {
            case INIT:
                mHeadView.setText(R.string.widget_pull_to_refresh);
                mFooterView.setText(R.string.widget_pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                mHeadView.setText(R.string.widget_release_to_refresh);
                break;
            case REFRESHING:
                mHeadView.setText(R.string.widget_refreshing);
                break;
            case RELEASE_TO_LOAD:
                mFooterView.setText(R.string.widget_release_to_load);
                break;
            case LOADING:
                mFooterView.setText(R.string.widget_loading);
                break;
        }
    }

    private boolean canPullDown() {
        // A Pullable child decides; otherwise "cannot scroll up any more" means the top has been
        // reached.
        return mContent instanceof Pullable ? ((Pullable) mContent).canPullDown() : !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mContent instanceof Pullable ? ((Pullable) mContent).canPullUp() : !mContent.canScrollVertically(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContent == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int l = getPaddingLeft();
        int t = getPaddingTop();
        // Used as the right edge for the tips, while the content keeps its own measured width.
        int w = right - left - getPaddingRight();
        int h = mContent.getMeasuredHeight();
        // The head sits just above the padding top and the footer just below the content, both off
        // view until translated.
        mHeadView.layout(l, t - mHeadView.getMeasuredHeight(), w, t);
        mContent.layout(l, t, l + mContent.getMeasuredWidth(), t + h);
        mFooterView.layout(l, t + h, w, t + h + mFooterView.getMeasuredHeight());
    }

    /** 按拉动距离平移头部、内容和底部 */
    private void applyOffset() {
        // Since only one distance is non-zero, this is simply the active pull: down is positive,
        // up is negative.
        float offset = mPullDownY + mPullUpY;
        mHeadView.setTranslationY(offset);
        mContent.setTranslationY(offset);
        mFooterView.setTranslationY(offset);
        // Hidden when their side is not pulled, so they cannot show if the content is shorter than
        // the layout.
        mHeadView.setVisibility(mPullDownY > 0 ? VISIBLE : INVISIBLE);
        mFooterView.setVisibility(mPullUpY < 0 ? VISIBLE : INVISIBLE);
    }

    /** 把下拉或上拉距离动画地移到 target（下拉为正，上拉为负，0 为收起） */
    private void animateTo(float target, final Runnable onEnd) {
        // A new animation replaces any running one; the cancelled one's onEnd is suppressed below.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float startDown = mPullDownY;
        final float startUp = mPullUpY;
        // A positive target opens the head and a negative one the footer; the other side always
        // goes to 0.
        final float endDown = target > 0 ? target : 0;
        final float endUp = target < 0 ? target : 0;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Interpolates from the distances at start, so an animation can begin from a
                // partial pull.
                mPullDownY = startDown + (endDown - startDown) * f;
                mPullUpY = startUp + (endUp - startUp) * f;
                applyOffset();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Cancelling also triggers onAnimationEnd, so this flag keeps a replaced animation
            // from running its onEnd.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContent == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged; the child receives the down as usual through
                // super below.
                mDownY = mLastY = ev.getY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Delta since the previous event, not since down, so the pull follows the finger
                // each step.
                float dy = y - mLastY;
                mLastY = y;
                // Until the finger has moved the slop from down, events pass to the child
                // untouched.
                if (!mDragged && Math.abs(y - mDownY) < mTouchSlop) {
                    break;
                }
                boolean pulled = false;
                // 正在刷新、加载或显示结果时不再响应拉动
                if (mState == INIT || mState == RELEASE_TO_REFRESH || mState == RELEASE_TO_LOAD) {
                    // An open pull keeps following the finger in both directions; a new pull down
                    // needs a downward move, no open pull up, the feature enabled and the child at
                    // its top.
                    if (mPullDownY > 0 || (dy > 0 && mPullUpY == 0 && mPullDownEnable && canPullDown())) {
                        // Half the finger movement, clamped at 0; e.g. dy 30 adds 15, and a 150px
                        // head switches to RELEASE_TO_REFRESH after about 300px of finger travel.
                        mPullDownY = Math.max(0, mPullDownY + dy / RATIO);
                        changeState(mPullDownY >= mHeadView.getHeight() ? RELEASE_TO_REFRESH : INIT);
                        pulled = true;
                    } else if (mPullUpY < 0 || (dy < 0 && mPullDownY == 0 && mPullUpEnable && canPullUp())) {
                        // Mirror of the pull-down case, with the distance kept at or below 0.
                        mPullUpY = Math.min(0, mPullUpY + dy / RATIO);
                        changeState(-mPullUpY >= mFooterView.getHeight() ? RELEASE_TO_LOAD : INIT);
                        pulled = true;
                    }
                }
                if (pulled) {
                    applyOffset();
                    if (!mDragged) {
                        // 开始拉动：取消子视图上的点击、滚动
                        mDragged = true;
                        // A copy of this event recast as ACTION_CANCEL tells the child to drop its
                        // press or scroll once the layout takes over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragged) {
                    // Consumed while dragging, so the child gets no more of this gesture.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures this layout took over are settled here; others end in the child as
                // usual.
                if (mDragged) {
                    mDragged = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onRelease() {
        if (mState == RELEASE_TO_REFRESH) {
            changeState(REFRESHING);
            // Keeps the head open at exactly its height while refreshing; collapsing waits for
            // refreshFinish.
            animateTo(mHeadView.getHeight(), null);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (mState == RELEASE_TO_LOAD) {
            changeState(LOADING);
            // Keeps the footer open at its height while loading.
            animateTo(-mFooterView.getHeight(), null);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            // Released short of the threshold: the pull springs back with no callback.
            animateTo(0, null);
        }
    }

    public interface OnRefreshListener {
        /** 下拉刷新 */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** 上拉加载更多 */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
