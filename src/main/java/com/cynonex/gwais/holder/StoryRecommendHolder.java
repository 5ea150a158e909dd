/*
 * Renders one story recommendation section of a RecyclerView: a title, a story icon, a "more" area
 * and a grid of album covers. The owner hands in the full list of StoryMsg sections with
 * setmStoryListMsg, then bindHolder selects the section at the adapter position minus two and
 * refreshes the grid. The inner RecommendAdapter reads that list and currentPositon on every
 * count, row and click, so the grid tracks the most recently bound section. The "more" area opens
 * StoryRecommendPlayListActivity for the whole section, while a cover tap goes through
 * toChapterList to open StoryChapterListActivity for that album.
 */
package com.cynonex.gwais.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.StoryChapterListActivity;
import com.cynonex.gwais.activity.StoryRecommendPlayListActivity;

import java.util.List;

public class StoryRecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView mRecommendTitle;
    private GridView mGridView;
    private Context mContext;
    private RecommendAdapter mRecommendAdapter;
    private List<StoryBothMsgProto.StoryMsg> mStoryListMsg;
    /**
     * Index into mStoryListMsg of the section on show; set by bindHolder and read by the adapter,
     * onClick and toChapterList.
     */
    private int currentPositon;
    private RelativeLayout mRelativeLayout;
    StoryMoudle mStoryMoudle;
    private ImageView mImageIcon;


    public StoryRecommendHolder(View itemView, Context context) {
        super(itemView);
        // Looked up from the ModuleManager singleton by numeric flag and cast, so a different
        // module under that flag throws ClassCastException here.
        mStoryMoudle = (StoryMoudle) ModuleManager.getInstance(context).findModuleByModuleFlag(11);
        mGridView = (GridView) itemView.findViewById(R.id.grid_view_type);
        mRecommendTitle = (TextView) itemView.findViewById(R.id.recommend_title);
        mImageIcon = (ImageView) itemView.findViewById(R.id.music_icon);
        // Set once at construction, so every section bound to this holder shows the story icon as
        // the header image's background.
        mImageIcon.setBackgroundResource(R.drawable.story_icon);
        mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_more);
        mRelativeLayout.setOnClickListener(this);
        mContext = context;
        mRecommendAdapter = new RecommendAdapter();
        mGridView.setAdapter(mRecommendAdapter);
    }

    public void setmStoryListMsg(List<StoryBothMsgProto.StoryMsg> mStoryListMsg) {
        this.mStoryListMsg = mStoryListMsg;
    }

    public void bindHolder(int position) {
        // Same two-row offset as the list index, e.g. adapter position 3 reads section 1; the list
        // must hold at least position - 1 entries.
        currentPositon = position - 2;
        // With no list yet the title is left as is, yet the grid still refreshes and getCount
        // returns zero.
        if (mStoryListMsg != null) {
            mRecommendTitle.setText(mStoryListMsg.get(currentPositon).getTitle());
        }
        if (mRecommendAdapter != null) {
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the section id as "classfy_id" and its title as "type_name"; needs the list set
        // and bindHolder run first, since it reads the list at currentPositon.
        Intent intent = new Intent(mContext, StoryRecommendPlayListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("classfy_id", mStoryListMsg.get(currentPositon).getId());
        bundle.putString("type_name", mStoryListMsg.get(currentPositon).getTitle());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
    /**
     * Grid adapter over the albums of the section at currentPositon; it holds no data of its own
     * and re-reads the outer list on each call.
     */
    class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Uses the protobuf repeated-field count of the current section's StoryInfo entries,
            // or zero while no list is set.
            return mStoryListMsg == null ? 0 : mStoryListMsg.get(currentPositon).getStoryInfoListMsg().getStoryInfoMsgListCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are inflated once and reused through convertView, with their views cached in
            // the tag to skip repeated lookups.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.music_item_type, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.music_pic);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.music_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (mStoryListMsg != null) {
                // The row label is the album title, not a chapter title, and Glide loads the album
                // cover URL into the cached ImageView.
                viewHolder.textView.setText(mStoryListMsg.get(currentPositon).getStoryInfoListMsg().getStoryInfoMsgList(position).getAlbumTitle());
                Glide.with(mContext).load(mStoryListMsg.get(currentPositon).getStoryInfoListMsg().getStoryInfoMsgList(position).getCoverUrl()).into(viewHolder.imageView);
            }
            // A new listener is attached on each bind so that it captures this call's grid
            // position for toChapterList.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toChapterList(position);
                }
            });
            return convertView;
        }

        class ViewHolder {
            public ImageView imageView;
            public TextView textView;
        }

    }

    /**
     * Reads the album at the given grid position inside the current section and sends its album id
     * and title, with fixed values 0 for "refer_id" and 1 for "enum_id"; requires a set list and a
     * prior bindHolder.
     */
    private void toChapterList(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("album_id", mStoryListMsg.get(currentPositon).getStoryInfoListMsg().getStoryInfoMsgList(position).getAlbumId());
        bundle.putString("type_name", mStoryListMsg.get(currentPositon).getStoryInfoListMsg().getStoryInfoMsgList(position).getAlbumTitle());
        bundle.putInt("refer_id", 0);
        bundle.putInt("enum_id", 1);
        Intent intent = new Intent(mContext, StoryChapterListActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
