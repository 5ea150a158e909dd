/*
 * Shows a list of songs with a favourite toggle on each row, plays a song when its row is tapped,
 * and keeps the toggles in step with collect and uncollect replies from the server. Tapping the
 * heart only sends a request over the application connection; the UI changes when the music module
 * calls back collectMusic or cancelCollectMusic on this adapter, which registers in the
 * constructor and unregisters in onDetachedFromRecyclerView. Successful replies are remembered as
 * id lists that override each song's own collection flag when rows bind. On a history page a
 * cancelled song is also removed, and the owner is told once the list is empty.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.xsocket.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicCollectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements INewMediaModule.CollectMusicListener,
        INewMediaModule.CancelCollectMusicListener{

    private static final String TAG = "MusicCollectItemAdapter";

    /**
     * Copy-on-write, so cancelCollectMusic can remove entries while iterating over it.
     */
    CopyOnWriteArrayList<MusicBothMsgProto.MusicInfoMsg> mMusicInfoMsgListList;

    private Context mContext;

    private boolean isCollectHistoryPage = false;

    /**
     * Passed with every play request; 0 until setmReferId is called.
     */
    private int mReferId = 0;


    /**
     * Ids collected or uncollected since the adapter was made; each reply removes its id from the
     * other list, and both survive addMusicList, so they keep overriding fresh server data.
     */
    private List<Integer> mCollectList;
    private List<Integer> mCancelList;

    private MusicMoudle mMusicMoudle;

    private ResoucePoolMoudle mResoucePoolMoudle;

    private MusicBothMsgProto.MusicListTypeEnum mMusicListTypeEnum;

    private CancelMusicListener mCancelMusicListener;

    public MusicCollectItemAdapter(Context context, MusicBothMsgProto.MusicListTypeEnum musicListTypeEnum) {
        mContext = context;
        mMusicListTypeEnum = musicListTypeEnum;
        // Both modules are found by flag and cast; the music module must be present, since the
        // adapter registers itself on it below.
        mMusicMoudle = (MusicMoudle) ModuleManager.getInstance(mContext)
                .findModuleByModuleFlag(10);
        mResoucePoolMoudle = (ResoucePoolMoudle) ModuleManager.getInstance(mContext).
                findModuleByModuleFlag(6);
        mCollectList = new ArrayList<>();
        mCancelList = new ArrayList<>();
        mMusicInfoMsgListList = new CopyOnWriteArrayList<>();
        mMusicMoudle.setmCollectMusicListener(this);
        mMusicMoudle.setmCancelCollectMusicListener(this);
    }



    /**
     * Replaces the rows; addLoadeMoreMusicList below appends instead, for paging.
     */
    public void addMusicList(List<MusicBothMsgProto.MusicInfoMsg> list) {
        mMusicInfoMsgListList.clear();
        mMusicInfoMsgListList.addAll(list);
        notifyDataSetChanged();
    }

    public void addLoadeMoreMusicList(List<MusicBothMsgProto.MusicInfoMsg> list) {
        mMusicInfoMsgListList.addAll(list);
        notifyDataSetChanged();
    }

    public void setmCancelMusicListener(CancelMusicListener mCancelMusicListener) {
        this.mCancelMusicListener = mCancelMusicListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicItemHolder(View.inflate(mContext, R.layout.music_collect_item_layout, null));

    }

    public void setCollectHistoryPage(boolean collectHistoryPage) {
        isCollectHistoryPage = collectHistoryPage;
    }

    public void setmReferId(int mReferId) {
        this.mReferId = mReferId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MusicItemHolder itemHolder = (MusicItemHolder)holder;
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,""+ mMusicListTypeEnum.name());
                // Plays by id with this list's type and refer id, asks the resource pool to sync
                // the player, then opens the player screen.
                mMusicMoudle.playMusic(mMusicInfoMsgListList.get(position).getId(),
                        mMusicListTypeEnum,mReferId);
                mResoucePoolMoudle.syncMeidaPlayer();
                Intent intent = new Intent(mContext,CynonexMusicActivity.class);
                mContext.startActivity(intent);
            }
        });
        itemHolder.mTvAuthor.setText(mMusicInfoMsgListList.get(position).getSinger());
        itemHolder.mTvName.setText(mMusicInfoMsgListList.get(position).getTitle());

        // Starts from the song's own flag; the local reply lists then override it, with
        // mCancelList checked last.
        if (mMusicInfoMsgListList.get(position).getCollection()) {
            itemHolder.mImageView.setSelected(true);
        } else {
            itemHolder.mImageView.setSelected(false);
        }

        for (Integer id : mCollectList) {
            // id unboxes here, so the comparison is by value.
            if (id == mMusicInfoMsgListList.get(position).getId()) {
                itemHolder.mImageView.setSelected(true);
            }
        }

        for (Integer id : mCancelList) {
            if (id == mMusicInfoMsgListList.get(position).getId()) {
                itemHolder.mImageView.setSelected(false);
            }
        }


        itemHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,""+ itemHolder.mImageView.isSelected());

                // The request sent is the opposite of the current state; the heart itself changes
                // only when the reply arrives.
                if (!itemHolder.mImageView.isSelected()) {
                    collectMusic(mMusicInfoMsgListList.get(position).getId(),true);
                } else {
                    collectMusic(mMusicInfoMsgListList.get(position).getId(),false);
                }

            }
        });

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregisters so the module stops calling an adapter no longer shown.
        mMusicMoudle.removeCollectListener(this);
        mMusicMoudle.removeCancelCollectListener(this);
    }

    /**
     * Opcode 811 collects and 813 cancels, both with type 2 and the song id as an IntMsg body.
     * With no connection the request is dropped without notice.
     */
    public void collectMusic(int id,boolean isCollect){
        Message message = null;
        if(isCollect){
            message =  Message.createMessage((byte) 2, (short) 811);
        }else{
            message =  Message.createMessage((byte) 2, (short) 813);
        }

        MusicBothMsgProto.IntMsg.Builder reqBuilder = MusicBothMsgProto.IntMsg.newBuilder();
        reqBuilder.setValue(id);
        message.setBody(reqBuilder.build().toByteArray());
        if(((CynonexApplication)mContext.getApplicationContext()).getConnection() != null) {
            ((CynonexApplication) mContext.getApplicationContext()).getConnection().sendMessage(message);
        }

    }

    @Override
    public int getItemCount() {
        return mMusicInfoMsgListList.isEmpty() ? 0 : mMusicInfoMsgListList.size() ;
    }

    class MusicItemHolder extends RecyclerView.ViewHolder {

        public TextView mTvAuthor;
        public TextView mTvName;
        public ImageView mImageView;

        public MusicItemHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_love);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
        }
    }



    @Override
    public void collectMusic(MusicBothMsgProto.SynBoolMsg msg) {
        Log.e(TAG, msg.getResult() + "" + "  collect");

        if (null != msg && msg.getResult()) {
            // remove takes an Integer so it drops the value, not the entry at that index: id 3
            // with mCancelList [7, 3] leaves [7], where remove(3) would have meant index 3.
            mCollectList.add(msg.getId());
            if (mCancelList.contains(msg.getId())) {
                mCancelList.remove(Integer.valueOf(msg.getId()));
            }
            notifyDataSetChanged();

        } else {
            ToastUtils.showCustom(mContext, R.string.collect_fail, false);
        }
    }

    @Override
    public void cancelCollectMusic(MusicBothMsgProto.SynBoolMsg msg) {
        Log.e(TAG, msg.getResult() + "" + "  cancelCollectMusic");

        if (null != msg && msg.getResult()) {
            mCancelList.add(msg.getId());
            if (mCollectList.contains(msg.getId())) {
                mCollectList.remove(Integer.valueOf(msg.getId()));
            }

            // On the history page the song leaves the list entirely; the copy-on-write iterator
            // runs over a snapshot, so removing inside the loop is allowed.
            if (isCollectHistoryPage) {
                for (MusicBothMsgProto.MusicInfoMsg musicInfoMsg : mMusicInfoMsgListList) {
                    if (msg.getId() == musicInfoMsg.getId()) {
                        mMusicInfoMsgListList.remove(musicInfoMsg);
                    }
                }

                // Fires only once the last song is gone, and only if a listener is set.
                if(mMusicInfoMsgListList.isEmpty() && mCancelMusicListener != null) {
                    mCancelMusicListener.cancelCollectMusicOver();
                }
            }

            notifyDataSetChanged();
        } else {
            // A false reply shows a failure toast and leaves both id lists unchanged.
            ToastUtils.showCustom(mContext, R.string.cancel_collect_fail, false);
        }


    }


    /**
     * Lets the owner react when cancelling empties a history page.
     */
    public interface CancelMusicListener{
        void cancelCollectMusicOver();
    }
}
