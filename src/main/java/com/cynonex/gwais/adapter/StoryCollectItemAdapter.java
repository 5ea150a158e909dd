/*
 * Shows collected story albums with author, album title and a heart toggle, and turns heart taps
 * into collect or cancel requests to the server. A tap sends a message carrying the album id; the
 * story module later calls collectStory(SynBoolMsg) or cancelCollectStory with the result. The
 * adapter records the confirmed id in mCollectList or mCancelList, so the heart state is correct
 * on rebinding without reloading the list. On the collect history page a confirmed cancel also
 * removes the album's rows and, once none remain, notifies the CancelStoryListener. Tapping a row
 * opens StoryChapterListActivity for that album.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto.IntMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryInfoMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryListTypeEnum;
import com.cynonex.control.protoc.StoryBothMsgProto.SynBoolMsg;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.StoryChapterListActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.xsocket.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StoryCollectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements INewMediaStoryModule.CollectStoryListener, INewMediaStoryModule.CancelCollectStoryListener {
    private static final String TAG = "StoryCollectItemAdapter";
    /**
     * Copy-on-write list, so cancelCollectStory can remove rows while iterating over it.
     */
    CopyOnWriteArrayList<StoryInfoMsg> mStoryInfoMsgListList;
    private Context mContext;
    private StoryListTypeEnum mStoryListTypeEnum;
    /**
     * When true, confirmed cancels also drop the album's rows from the list.
     */
    private boolean isCollectHistoryPage = false;
    private StoryMoudle mStoryMoudle;
    /**
     * Album ids confirmed as collected or as cancelled since this adapter was created; each
     * confirmation moves the id out of the other list. onBindViewHolder lets these lists override
     * the collection flag from the server.
     */
    private List<Integer> mCollectList;
    private List<Integer> mCancelList;
    private CancelStoryListener mCancelStoryListener;
    private ResoucePoolMoudle mResoucePoolMoudle;
    private int mReferId = 0;

    public StoryCollectItemAdapter(Context context, StoryListTypeEnum storyListTypeEnum) {
        this.mContext = context;
        this.mStoryListTypeEnum = storyListTypeEnum;
        // module flags: 11 = story module, 6 = resource pool module
        mStoryMoudle = (StoryMoudle) ModuleManager.getInstance(mContext).findModuleByModuleFlag(11);
        mResoucePoolMoudle = (ResoucePoolMoudle) ModuleManager.getInstance(mContext).findModuleByModuleFlag(6);
        mCollectList = new ArrayList<>();
        mCancelList = new ArrayList<>();
        mStoryInfoMsgListList = new CopyOnWriteArrayList<>();
        // Registers this adapter to receive the results of the collect and cancel requests it
        // sends.
        mStoryMoudle.setmCollectStoryListener(this);
        mStoryMoudle.setmCancelCollectStoryListener(this);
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

    public void setmCancelStoryListener(CancelStoryListener mCancelStoryListener) {
        this.mCancelStoryListener = mCancelStoryListener;
    }

    public void setCollectHistoryPage(boolean collectHistoryPage) {
        isCollectHistoryPage = collectHistoryPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.music_collect_item_layout, null);
        return new StoryItemHolder(view);
    }

    public void setmReferId(int mReferId) {
        this.mReferId = mReferId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StoryItemHolder itemHolder = (StoryItemHolder) holder;
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, mStoryListTypeEnum.name() + "");
                toChapterList(position);
            }
        });
        Log.e(TAG, mStoryInfoMsgListList.get(position).getAuthor() + "　　" + mStoryInfoMsgListList.get(position).getTitle());
        itemHolder.mTvAuthor.setText(mStoryInfoMsgListList.get(position).getAuthor());
        itemHolder.mTvName.setText(mStoryInfoMsgListList.get(position).getAlbumTitle());
        // The server's collection flag sets the heart first and the local lists then override it,
        // with mCancelList checked last so it wins. For example, album 42 loaded as collected and
        // then confirmed cancelled is in mCancelList and shows unselected.
        if (mStoryInfoMsgListList.get(position).getCollection())
            itemHolder.mImageView.setSelected(true);
        else
            itemHolder.mImageView.setSelected(false);
        for (Integer integer : mCollectList) {
            // The Integer is unboxed, so album ids are compared by value.
            if (integer == mStoryInfoMsgListList.get(position).getAlbumId()) {
                itemHolder.mImageView.setSelected(true);
            }
        }
        for (Integer integer : mCancelList) {
            if (integer == mStoryInfoMsgListList.get(position).getAlbumId()) {
                itemHolder.mImageView.setSelected(false);
            }
        }

        itemHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the request; the heart changes later, when the confirmation callback
                // records the id and redraws.
                if (!itemHolder.mImageView.isSelected()) {
                    collectStory(mStoryInfoMsgListList.get(position).getAlbumId(), true);
                } else {
                    collectStory(mStoryInfoMsgListList.get(position).getAlbumId(), false);
                }

            }
        });
    }

    private void toChapterList(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("album_id", mStoryInfoMsgListList.get(position).getAlbumId());
        bundle.putString("type_name", mStoryInfoMsgListList.get(position).getAlbumTitle());
        bundle.putInt("refer_id", mReferId);
        // Copies list type numbers 1 to 5 into enum_id; any other number leaves enum_id unset.
        switch (mStoryListTypeEnum.getNumber()) {
            case 1:
                bundle.putInt("enum_id", 1);
                break;
            case 2:
                bundle.putInt("enum_id", 2);
                break;
            case 3:
                bundle.putInt("enum_id", 3);
                break;
            case 4:
                bundle.putInt("enum_id", 4);
                break;
            case 5:
                bundle.putInt("enum_id", 5);
                break;
        }
        Intent intent = new Intent(mContext, StoryChapterListActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Builds an IntMsg with the album id under a collect code when flag is true and a cancel code
     * otherwise; with no connection the request is dropped without notice.
     */
    public void collectStory(int albumId, boolean flag) {
        Message message;
        if (flag) {
            message = Message.createMessage((byte) 2, (short) 711);
        } else {
            message = Message.createMessage((byte) 2, (short) 713);
        }
        IntMsg.Builder builder = IntMsg.newBuilder();
        builder.setValue(albumId);
        message.setBody(builder.build().toByteArray());
        if (((CynonexApplication) (mContext.getApplicationContext())).getConnection() != null) {
            ((CynonexApplication) (mContext.getApplicationContext())).getConnection().sendMessage(message);//建立连接后才能发送消息给后台
        }
    }

    @Override
    public int getItemCount() {
        return mStoryInfoMsgListList.isEmpty() ? 0 : mStoryInfoMsgListList.size();
    }

    @Override
    public void collectStory(SynBoolMsg message) {
        // A null or false result shows a failure toast and leaves both id lists and the rows
        // unchanged.
        if (message == null || !message.getResult()) {
            ToastUtils.showCustom(mContext, R.string.collect_fail, false);
        } else {
            Log.e("StoryCollectItemAdapter", message.getResult() + "  collect");
            mCollectList.add(message.getId());
            if (mCancelList.contains(message.getId())) {
                // The cast selects remove(Object), so the id is removed as a value rather than
                // used as an index.
                mCancelList.remove((Integer) message.getId());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void cancelCollectStory(SynBoolMsg message) {
        if (message == null || !message.getResult()) {
            ToastUtils.showCustom(mContext, R.string.cancel_collect_fail, false);
        } else {
            Log.e(TAG, message.getResult() + "  cancel");
            mCancelList.add(message.getId());
            if (mCollectList.contains(message.getId())) {
                mCollectList.remove((Integer) message.getId());
            }
            if (isCollectHistoryPage) {
                // Removes every row with this album id; the copy-on-write iterator walks a
                // snapshot, so removing inside the loop does not throw.
                for (StoryInfoMsg storyInfoMsg : mStoryInfoMsgListList) {
                    if (message.getId() == storyInfoMsg.getAlbumId())
                        mStoryInfoMsgListList.remove(storyInfoMsg);
                }
                // The fragment is notified only when the list ends up empty, which lets it show
                // its empty hint.
                if (mStoryInfoMsgListList.isEmpty() && mCancelStoryListener != null) {
                    mCancelStoryListener.cancelCollectStoryOver();
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the fragment hosting the collect list, to learn that the last row was
     * cancelled.
     */
    public interface CancelStoryListener {
        void cancelCollectStoryOver();
    }

    class StoryItemHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTvName;
        public TextView mTvAuthor;

        public StoryItemHolder(View item) {
            super(item);
            mImageView = item.findViewById(R.id.iv_love);
            mTvName = item.findViewById(R.id.tv_name);
            mTvAuthor = item.findViewById(R.id.tv_author);
        }
    }

}
