/*
 * Lists story chapters by title in a RecyclerView and starts playback when a row is tapped.
 * Callers fill the list with addStoryList to replace it or addLoadeMoreStoryList to append a page,
 * and may set a refer id that is passed along with each play request. A tap asks the story module
 * to play that chapter's id under the adapter's list type. It then asks the resource pool module
 * to sync its media player and opens CynonexMusicActivity.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryInfoMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryListTypeEnum;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexMusicActivity;

import java.util.ArrayList;
import java.util.List;

public class StoryChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "StoryChapterAdapter";
    /**
     * Backing list for all rows; only the two add methods change it, and each then redraws every
     * row.
     */
    List<StoryInfoMsg> mStoryInfoMsgListList;
    private StoryListTypeEnum mStoryListTypeEnum;
    private Context mContext;
    private StoryMoudle mStoryMoudle;
    private ResoucePoolMoudle mResoucePollMoudle;
    /**
     * Passed unchanged to playStory on every tap; stays 0 unless setmReferId is called before the
     * tap.
     */
    private int mReferId = 0;

    public StoryChapterAdapter(Context context, StoryListTypeEnum storyListTypeEnum) {
        this.mContext = context;
        this.mStoryListTypeEnum = storyListTypeEnum;
        // module flags: 11 = story module, 6 = resource pool module
        this.mStoryMoudle = (StoryMoudle) ModuleManager.getInstance(mContext).findModuleByModuleFlag(11);
        mResoucePollMoudle = (ResoucePoolMoudle) ModuleManager.getInstance(mContext).findModuleByModuleFlag(6);
        mStoryInfoMsgListList = new ArrayList<>();
    }

    public void addStoryList(List<StoryInfoMsg> messageList) {
        mStoryInfoMsgListList.clear();
        mStoryInfoMsgListList.addAll(messageList);
        notifyDataSetChanged();
    }

    public void addLoadeMoreStoryList(List<StoryInfoMsg> messageList) {
        mStoryInfoMsgListList.addAll(messageList);
        notifyDataSetChanged();
    }

    public void setmReferId(int mReferId) {
        this.mReferId = mReferId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without the parent, so the layout root's own layout_ attributes are not
        // applied.
        View view = View.inflate(mContext, R.layout.story_chapter_layout, null);
        return new StoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StoryItemHolder itemHolder = (StoryItemHolder) holder;
        // The listener keeps the position it was bound with and reads the list only when tapped,
        // so it plays whatever story sits at that index at click time.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is requested first, then the player is synced, and only then is the
                // player screen opened.
                mStoryMoudle.playStory(mStoryInfoMsgListList.get(position).getId(), mStoryListTypeEnum, mReferId);
                mResoucePollMoudle.syncMeidaPlayer();
                Intent intent = new Intent(mContext, CynonexMusicActivity.class);
                mContext.startActivity(intent);
            }
        });
        itemHolder.mTvName.setText(mStoryInfoMsgListList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Logs the row count at error level on every call; the returned count is the list size, 0
        // when empty.
        Log.e("StoryChapterAdapter", mStoryInfoMsgListList.size() + "");
        return mStoryInfoMsgListList.isEmpty() ? 0 : mStoryInfoMsgListList.size();
    }

    class StoryItemHolder extends RecyclerView.ViewHolder {
        public TextView mTvName;

        public StoryItemHolder(View item) {
            super(item);
            mTvName = item.findViewById(R.id.tv_name);
        }
    }

}
