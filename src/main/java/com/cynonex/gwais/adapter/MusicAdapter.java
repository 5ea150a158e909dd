/*
 * Builds the music home page as one vertical list: a banner carousel at position 0, a category
 * block at position 1, and one recommendation row for each music entry after that. The whole page
 * arrives as a single MusicPageMsg, passed to the constructor or replaced through
 * setmMusicPageMsg, and each holder is handed its slice of it before binding. The banner holder
 * sizes its card pager from the screen width and advances it on a five-second timer that runs only
 * while the row is attached. The context sits in a static field read by dp2px and the banner
 * holder, so the latest adapter's context is the one they use.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.RecommendPlayListActivity;
import com.cynonex.gwais.holder.RecommendHolder;
import com.cynonex.gwais.holder.TypesHolder;
import com.cynonex.gwais.widght.CardViewPager.BezierViewPager;
import com.cynonex.gwais.widght.CardViewPager.CardPagerAdapter;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MusicAdapter";
    /**
     * Static so the static BannerHolder and dp2px can reach it; each new adapter overwrites it for
     * all.
     */
    private static Context mContext;
    private MusicBothMsgProto.MusicPageMsg mMusicPageMsg;

    private static List<Object> imgList;




    /**
     * View types; getItemViewType assigns them purely by position.
     */
    private final static int BANNER = 1;
    private final static int TYPES = 2;
    private final static int RECOMEND = 3;

    public MusicAdapter(Context context, MusicBothMsgProto.MusicPageMsg musicPageMsg) {
        mContext = context;
        mMusicPageMsg = musicPageMsg;
    }

    /**
     * Passing null empties the list, as getItemCount then returns 0.
     */
    public void setmMusicPageMsg(MusicBothMsgProto.MusicPageMsg mMusicPageMsg) {
        this.mMusicPageMsg = mMusicPageMsg;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders get their data here, at creation, and again in bind, so a page set later with
        // setmMusicPageMsg reaches the holders that already exist.
        Log.e("onCreateViewHolder", viewType + "");
        RecyclerView.ViewHolder holder = null;
        // Any other view type leaves holder null; getItemViewType only returns these three.
        switch (viewType) {
            case BANNER:
                holder = new BannerHolder(View.inflate(mContext, R.layout.banner_layout, null));
                if (null != mMusicPageMsg) {
                    ((BannerHolder) holder).setmMusicBannerListMsg(mMusicPageMsg.getMusicBannerMsgList());
                }

                break;
            case TYPES:
                holder = new TypesHolder(View.inflate(mContext, R.layout.music_types_layout, null), mContext);
                if (null != mMusicPageMsg) {
                    ((TypesHolder) holder).setmMusicClassifyListMsgs(mMusicPageMsg.getMusicClassifyMsgList());
                }
                break;
            case RECOMEND:
                holder = new RecommendHolder(View.inflate(mContext, R.layout.music_recommend, null), mContext);
                if (null != mMusicPageMsg) {
                    ((RecommendHolder) holder).setmMusicListMsg(mMusicPageMsg.getMusicMsgList());
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The type is recomputed from the position, matching the one used when this holder was
        // created.
        switch (getItemViewType(i)) {
            case BANNER:
                if (null != mMusicPageMsg) {
                    ((BannerHolder) holder).setmMusicBannerListMsg(mMusicPageMsg.getMusicBannerMsgList());
                }
                ((BannerHolder) holder).bindHolder(i);
                break;
            case TYPES:
                if (null != mMusicPageMsg) {
                    ((TypesHolder) holder).setmMusicClassifyListMsgs(mMusicPageMsg.getMusicClassifyMsgList());
                }
                ((TypesHolder) holder).bindHolder(i);
                break;
            case RECOMEND:
                if (null != mMusicPageMsg) {
                    ((RecommendHolder) holder).setmMusicListMsg(mMusicPageMsg.getMusicMsgList());
                }
                ((RecommendHolder) holder).bindHolder(i);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return BANNER;
        } else if (1 == position) {
            return TYPES;
        } else {
            return RECOMEND;
        }

    }


    @Override
    public int getItemCount() {
        // Two fixed rows plus one per music entry: a page with 3 songs gives 5 rows, positions 2
        // to 4 being recommendations. The banner and category rows appear even when their own
        // lists are empty.
        return null == mMusicPageMsg ? 0 : 2 + mMusicPageMsg.getMusicMsgCount();
    }


    /**
     * Rounds to nearest: at density 3.0, dp2px(3) is (int)(9 + 0.5) = 9, and at density 1.5 it is
     * (int)(4.5 + 0.5) = 5. An adapter must have set mContext first.
     */
    public static int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so the newest banner holder replaces it; each holder's timer moves its own pager.
         */
        public static BezierViewPager mViewPager;

        private BezierViewPager mPager;



        private List<MusicBothMsgProto.MusicBannerMsg> mMusicBannerListMsg;
        private CardPagerAdapter cardAdapter;
        private boolean isRefresh = false;
        /**
         * Index of the banner the timer last moved to; starts at 0 and wraps at the list size.
         */
        private int currentItem;

        // 每5秒自动切换到下一张banner
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // With 3 banners the index goes 0, 1, 2, 0; a missing or empty list skips the move
                // but still reschedules, so the loop keeps ticking until detach.
                if(mMusicBannerListMsg!=null && !mMusicBannerListMsg.isEmpty()){
                    currentItem =   (currentItem+1) % mMusicBannerListMsg.size();
                    mPager.setCurrentItem(currentItem,true);
                }
                mHandler.sendEmptyMessageDelayed(1,5000);
            }
        };


        public BannerHolder(View itemView) {
            super(itemView);
            mViewPager = (BezierViewPager) itemView.findViewById(R.id.viewpager);
            mPager = mViewPager;
            // Casting mContext to Activity means the adapter must be created with an Activity
            // context.
            int screemWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            if (cardAdapter == null) {
                cardAdapter = new CardPagerAdapter(mContext);
            }

            cardAdapter.setOnCardItemClickListener(new CardPagerAdapter.OnCardItemClickListener() {
                @Override
                public void onClick(int position) {

                    // Only banners of type MUSIC react to a tap, opening the play list with the
                    // banner's reference id and title; mMusicBannerListMsg must already be set by
                    // then.
                    if (mMusicBannerListMsg.get(position).getType() == MusicBothMsgProto.MusicBannerTypeEnum.MUSIC) {
                        Intent intent = new Intent(mContext, RecommendPlayListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("classfy_id", mMusicBannerListMsg.get(position).getReferenceId());
                        bundle.putString("type_name", mMusicBannerListMsg.get(position).getTitle());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                }
            });

            // All sizes scale from the screen width W: cards get an elevation factor of W/25 and
            // side padding of W/8.
            int maxElevationFactor = screemWidth / 25;

            cardAdapter.setMaxElevationFactor(maxElevationFactor);
            int paddingLeftOrRight = screemWidth / 8;


            //根据屏幕宽度,设定viewpager的margin,多余的高度
            int paddingH = (int) (paddingLeftOrRight * 0.565f - (maxElevationFactor * 1.5f + dp2px(3) - (maxElevationFactor + dp2px(3)) * 0.565f));

            // viewpager的高度为屏幕宽度的0.565
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(screemWidth, (int) (screemWidth * 0.565f)));

            // With W = 1080 and density 3.0: factor 43, side padding 135, dp2px(3) = 9, so
            // vertical padding is (int)(76.275 - (64.5 + 9 - 52 × 0.565)) = (int)(76.275 - 44.12)
            // = 32.
            mViewPager.setPadding(paddingLeftOrRight, paddingH, paddingLeftOrRight, paddingH);

            // Lets the neighbouring cards draw inside the side padding, so they show beside the
            // current one.
            mViewPager.setClipToPadding(false);

            mViewPager.setAdapter(cardAdapter);
            mViewPager.showTransformer(0.2f);


            // Clearing before sending keeps a single timer chain; two pending messages would make
            // the pager advance twice per period.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1,5000);

            // Attaching restarts the five-second wait and detaching cancels it, so a banner
            // scrolled off screen stops posting.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1,5000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeMessages(1);
                }
            });

        }

        public void setmMusicBannerListMsg(List<MusicBothMsgProto.MusicBannerMsg> mMusicBannerListMsg) {
            // Another page's list loads its banners again at the next bind.
            isRefresh = isRefresh && mMusicBannerListMsg == this.mMusicBannerListMsg;
            this.mMusicBannerListMsg = mMusicBannerListMsg;
        }

        public void bindHolder(int i) {
            if (null != mMusicBannerListMsg) {
                // Images are loaded once per banner list: a rebind with the same list keeps them,
                // and addImgUrlList replaces them with another page's.
                if (!isRefresh) {
                    Log.e(TAG, "bindHolder  ");
                    cardAdapter.addImgUrlList(mMusicBannerListMsg);
                    cardAdapter.notifyDataSetChanged();
                    isRefresh=true;
                }
            }
        }
    }
}
