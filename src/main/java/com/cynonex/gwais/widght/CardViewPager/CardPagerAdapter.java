/*
 * Shows one CardView per banner image URL in a ViewPager. The two list setters rebuild the URL
 * list and give mViews one empty slot per URL. instantiateItem builds a card whose ImageView is
 * filled by Glide, stores it in that slot, and destroyItem empties the slot again, so
 * getCardViewAt only returns pages the pager has built. A click on a card passes that card's page
 * position to the registered listener.
 */
package com.cynonex.gwais.widght.CardViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.control.protoc.StoryBothMsgProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播卡片的适配器：每个 banner 一张 CardView，显示 banner 图片
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final Context mContext;
    private final List<String> mImgUrls = new ArrayList<String>();
    /**
     * Parallel to mImgUrls and always the same length. A slot holds the card only while the pager
     * has that page built; otherwise it is null.
     */
    private final List<CardView> mViews = new ArrayList<CardView>();
    /**
     * Used as both the maximum and the current elevation of each card. It is passed to CardView as
     * pixels with no density scaling. A new value only reaches cards built after the change.
     */
    private int mMaxElevationFactor = 7;
    private OnCardItemClickListener mOnCardItemClickListener;

    public CardPagerAdapter(Context context) {
        mContext = context;
    }

    public void setOnCardItemClickListener(OnCardItemClickListener listener) {
        mOnCardItemClickListener = listener;
    }

    /** Replaces the banners with the list's. */
    public void addImgUrlList(List<MusicBothMsgProto.MusicBannerMsg> bannerList) {
        mImgUrls.clear();
        // Both lists are cleared together so they stay the same length. This method does not call
        // notifyDataSetChanged, so the pager sees the new banners only after the caller notifies
        // it.
        mViews.clear();
        for (MusicBothMsgProto.MusicBannerMsg banner : bannerList) {
            addImgUrl(banner.getImgUrl());
        }
    }

    public void addImgStoryUrlList(List<StoryBothMsgProto.StoryBannerMsg> bannerList) {
        mImgUrls.clear();
        mViews.clear();
        for (StoryBothMsgProto.StoryBannerMsg banner : bannerList) {
            addImgUrl(banner.getImgUrl());
        }
    }

    private void addImgUrl(String url) {
        mImgUrls.add(url);
        // The null placeholder gives instantiateItem an index to replace with mViews.set; without
        // it, set would throw IndexOutOfBoundsException.
        mViews.add(null);
    }

    @Override
    public int getMaxElevationFactor() {
        return mMaxElevationFactor;
    }

    @Override
    public void setMaxElevationFactor(int factor) {
        mMaxElevationFactor = factor;
    }

    @Override
    public int getCount() {
        return mImgUrls.size();
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Out-of-range positions give null. An in-range position can also give null when that page
        // is not built.
        return position >= 0 && position < mViews.size() ? mViews.get(position) : null;
    }

    /** Every card is made again on notifyDataSetChanged, so replaced banners show. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        CardView cardView = new CardView(mContext);
        float density = mContext.getResources().getDisplayMetrics().density;
        // The radius is 3 dp converted to pixels, for example 6 px at density 2.
        cardView.setRadius(3 * density);
        cardView.setUseCompatPadding(true);
        cardView.setMaxCardElevation(mMaxElevationFactor);
        cardView.setCardElevation(mMaxElevationFactor);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(mContext).load(mImgUrls.get(position)).into(imageView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCardItemClickListener != null) {
                    // The position is fixed when the card is built. Because every page is rebuilt
                    // on a data change, it matches the current list.
                    mOnCardItemClickListener.onClick(position);
                }
            }
        });
        container.addView(cardView);
        mViews.set(position, cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The lists may already have been cleared and shortened by a new banner list before the
        // pager destroys its old pages. For example, after 3 banners are replaced by 1, destroying
        // position 2 would otherwise throw.
        if (position < mViews.size()) {
            mViews.set(position, null);
        }
    }

    public interface OnCardItemClickListener {
        void onClick(int position);
    }
}
