/*
 * Shows story chapters as rows with a cover picture and title; update replaces the whole list and
 * redraws, and getView fills each row from the chapter at that position.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.common.StoryChapter;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.ImageUtils;

import java.util.ArrayList;

public class ResoursePoolStoryChapterAdapter extends BaseAdapter {

    private ArrayList<StoryChapter> mStoryChapter = new ArrayList<>();
    private Context mContext = null;

    public ResoursePoolStoryChapterAdapter(Context context) {
        mContext = context;
    }

    /**
     * The items are copied into the adapter's own list, so the caller may reuse its list
     * afterwards; null data makes addAll throw.
     */
    public void update(ArrayList<StoryChapter> data) {
        mStoryChapter.clear();
        mStoryChapter.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mStoryChapter.size();
    }

    @Override
    public StoryChapter getItem(int position) {
        return mStoryChapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.resource_pool_story_chapter_item, parent, false);
        }

        StoryChapter storyChapter = getItem(position);

        // Views are looked up on every bind because rows keep no holder, and the cover is
        // requested again even when a recycled row already shows it.
        ImageView pic = (ImageView) convertView.findViewById(R.id.pic);
        ImageUtils.getInstance().displayNetImage(pic, storyChapter.getCoverUrl());

        TextView storyInfo = (TextView) convertView.findViewById(R.id.story_info);
        storyInfo.setText(storyChapter.getTitle());
        return convertView;
    }
}
