/*
 * Builds one story page in a RecyclerView from a single StoryPageMsg: position 0 is an
 * auto-scrolling card banner, position 1 the story classification row and each later position a
 * recommended story. getItemCount is 0 until a message is set. The Context is kept in a static
 * field shared with dp2px and BannerHolder, so every instance uses the context of the adapter
 * constructed last, and BannerHolder needs it to be an Activity. BannerHolder moves its pager
 * every five seconds while its view is attached.
 */
package com.cynonex.gwais.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.StoryRecommendPlayListActivity;
import com.cynonex.gwais.holder.StoryRecommendHolder;
import com.cynonex.gwais.holder.StoryTypesHolder;
import com.cynonex.gwais.widght.CardViewPager.BezierViewPager;
import com.cynonex.gwais.widght.CardViewPager.CardPagerAdapter;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "StoryAdapter";

    /**
     * View types are chosen purely by position in getItemViewType; onCreateViewHolder returns null
     * for any other value.
     */
    private static final int BANNER = 1;
    private static final int TYPES = 2;
    private static final int RECOMEND = 3;

    /**
     * Static so the static BannerHolder and dp2px can use it; constructing another adapter
     * replaces it for all instances.
     */
    private static Context mContext = null;
    private StoryBothMsgProto.StoryPageMsg mStoryPageMsg;
    private static List<Object> imgList;

    public StoryAdapter(Context context, StoryBothMsgProto.StoryPageMsg storyPageMsg) {
        mContext = context;
        mStoryPageMsg = storyPageMsg;
    }

    /**
     * Passing null empties the list, because getItemCount then returns 0.
     */
    public void setmStoryPageMsg(StoryBothMsgProto.StoryPageMsg storyPageMsg) {
        mStoryPageMsg = storyPageMsg;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        Log.e("onCreateViewHolder", viewType + "");
        switch (viewType) {

            case BANNER:
                // Holders copy their data from the message when they are created and again in
                // bind, so a message set later reaches the holders that already exist.
                viewHolder = new BannerHolder(View.inflate(mContext, R.layout.banner_layout, null));
                if (null != mStoryPageMsg) {
                    ((BannerHolder) viewHolder).setmStoryBannerListMsg(mStoryPageMsg.getStoryBannerMsgList());
                }
                break;
            case TYPES:
                viewHolder = new StoryTypesHolder(View.inflate(mContext, R.layout.music_types_layout, null), mContext);
                if (null != mStoryPageMsg) {
                    ((StoryTypesHolder) viewHolder).setmStoryClassifyListMsgs(mStoryPageMsg.getStoryClassifyMsgList());
                }
                break;
            case RECOMEND:
                viewHolder = new StoryRecommendHolder(View.inflate(mContext, R.layout.music_recommend, null), mContext);
                if (null != mStoryPageMsg) {
                    ((StoryRecommendHolder) viewHolder).setmStoryListMsg(mStoryPageMsg.getStoryMsgList());
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived from the position again, so the cast matches the holder that
        // onCreateViewHolder made for the same type.
        int type = getItemViewType(position);
        switch (type) {
            case BANNER:
                if (null != mStoryPageMsg) {
                    ((BannerHolder) holder).setmStoryBannerListMsg(mStoryPageMsg.getStoryBannerMsgList());
                }
                ((BannerHolder) holder).bindHolder(position);
                break;
            case TYPES:
                if (null != mStoryPageMsg) {
                    ((StoryTypesHolder) holder).setmStoryClassifyListMsgs(mStoryPageMsg.getStoryClassifyMsgList());
                }
                ((StoryTypesHolder) holder).bindHolder(position);
                break;
            case RECOMEND:
                if (null != mStoryPageMsg) {
                    ((StoryRecommendHolder) holder).setmStoryListMsg(mStoryPageMsg.getStoryMsgList());
                }
                ((StoryRecommendHolder) holder).bindHolder(position);

                break;
        }
    }


    @Override
    public int getItemCount() {
        // With 10 stories the count is 12: the banner, the classification row and 10 recommended
        // rows at positions 2 to 11.
        return mStoryPageMsg == null ? 0 : 2 + mStoryPageMsg.getStoryMsgCount();
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, rounding to the nearest
     * pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5. Needs an adapter to have been constructed,
     * since mContext starts null.
     */
    public static int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return BANNER;
        } else if (position == 1) {
            return TYPES;
        } else {
            return RECOMEND;
        }
    }


    /**
     * Auto-scrolling card banner. The static ViewPager field holds the most recently created
     * banner; each holder's handler drives its own pager while its view is attached.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {

        private CardPagerAdapter cardAdapter;
        private List<StoryBothMsgProto.StoryBannerMsg> mStoryBannerListMsg;
        /**
         * Each new BannerHolder overwrites this shared field; mPager keeps the holder's own pager
         * so its handler never moves another banner.
         */
        public static BezierViewPager mViewPager;

        private BezierViewPager mPager;

        public void setmStoryBannerListMsg(List<StoryBothMsgProto.StoryBannerMsg> mStoryBannerListMsg) {
            // Another page's list loads its banners again at the next bind.
            isRefresh = isRefresh && mStoryBannerListMsg == this.mStoryBannerListMsg;
            this.mStoryBannerListMsg = mStoryBannerListMsg;
        }

        /**
         * Only the handler advances this index, so after a manual swipe the next automatic step
         * still counts from the handler's last card.
         */
        private int currentItem;

        /**
         * Advances one card every 5 seconds with wraparound: with 3 banners the index goes 0, 1,
         * 2, 0. The message is rescheduled unconditionally; detaching the view stops the loop.
         */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mStoryBannerListMsg != null) {
                    // The size check guards the modulo against division by zero; an empty list
                    // keeps the index, and a null list skips moving the pager.
                    if (mStoryBannerListMsg.size() != 0) {
                        currentItem = (currentItem + 1) % mStoryBannerListMsg.size();
                    }
                    mPager.setCurrentItem(currentItem, true);
                }
                mHandler.sendEmptyMessageDelayed(1, 5000);
            }


        };

        public BannerHolder(View view) {

            super(view);
            mViewPager = (BezierViewPager) view.findViewById(R.id.viewpager);
            mPager = mViewPager;

            // The context must be an Activity or the cast throws; the width is the display width
            // in pixels.
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            int width = display.getWidth();

            // For a 1000 px wide display: pageMargin 40, height 565, pagerPadding 125; with
            // dp2px(3) = 5, paddingVertical = 70.625 - (65 - 45 * 0.565) = 31.05, truncated to 31.
            final int pageMargin = width / 25;
            final int height = (int) (width * 0.565f);
            final int pagerPadding = width / 8;
            final int paddingVertical = (int) (pagerPadding * 0.565f - (pageMargin * 1.5f + dp2px(3) - (pageMargin + dp2px(3)) * (1 - 0.435f)));

            if (cardAdapter == null) {
                cardAdapter = new CardPagerAdapter(mContext);
            }
            cardAdapter.setOnCardItemClickListener(new CardPagerAdapter.OnCardItemClickListener() {
                @Override
                public void onClick(final int pos) {

                    // Only STORY banners react to a click: the playlist screen gets the banner's
                    // reference id as classfy_id and its title as type_name; other banner types do
                    // nothing.
                    if (mStoryBannerListMsg.get(pos).getType() == StoryBothMsgProto.StoryBannerTypeEnum.STORY) {
                        Intent intent = new Intent(mContext, StoryRecommendPlayListActivity.class);
                        Bundle bundle =new Bundle();
                        bundle.putInt("classfy_id",mStoryBannerListMsg.get(pos).getReferenceId());
                        bundle.putString("type_name",mStoryBannerListMsg.get(pos).getTitle());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });

            cardAdapter.setMaxElevationFactor(pageMargin);
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            mViewPager.setPadding(pagerPadding, paddingVertical, pagerPadding, paddingVertical);
            // Turning off padding clipping lets the neighbouring cards show inside the side
            // padding.
            mViewPager.setClipToPadding(false);
            mViewPager.setAdapter(cardAdapter);
            mViewPager.showTransformer(0.2f);
            // Clearing first leaves only one tick pending, so the banner starts with a full
            // 5-second wait.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 5000);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Each attach restarts the countdown from 5 seconds, for example when the
                    // banner scrolls back into view.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 5000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeMessages(1);
                }
            });

        }

        /**
         * True once the current banner list has been passed to cardAdapter. The setter compares
         * lists by reference, so an equal but newly built list still counts as new and is loaded
         * again.
         */
        private boolean isRefresh = false;

        /**
         * Banner data is handed to the card adapter once per banner list; a rebind with the same
         * list is ignored, and another page's list replaces the banners.
         */
        public void bindHolder(int pos) {
            if (null != mStoryBannerListMsg && !isRefresh) {
                Log.e(TAG, "bindHolder  ");
                cardAdapter.addImgStoryUrlList(mStoryBannerListMsg);
                cardAdapter.notifyDataSetChanged();
                isRefresh = true;
            }
        }
    }

}
