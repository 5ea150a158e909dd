/*
 * Shows a list of Music rows with a heart toggle and tracks collect changes reported back by the
 * music module. Tapping the heart sends a collect or cancel request over the application's
 * connection; the row does not change until the module calls collectMusic(SynBoolMsg) or
 * cancelCollectMusic, which record the id in mCollectList or mCancelList and redraw. getView
 * starts from each Music's own isCollect flag, then applies the collect ids and then the cancel
 * ids, so a cancel entry wins. The constructor registers the adapter with the module, and
 * removeListenre unregisters it.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.common.Music;
import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.xsocket.Message;

import java.util.ArrayList;
import java.util.List;

public class ResoursePoolMusicAdapter extends BaseAdapter implements INewMediaModule.CollectMusicListener, INewMediaModule.CancelCollectMusicListener {

    private static final String TAG = "ResoursePoolMusicAdapter";
    private ArrayList<Music> mMusicList = new ArrayList<>();

    private Context mContext = null;
    /**
     * Ids confirmed collected or cancelled since this adapter was created; they override
     * Music.isCollect in getView and are kept across update calls.
     */
    private List<Integer> mCollectList;
    private List<Integer> mCancelList;
    private MusicMoudle mMusicMoudle;

    public ResoursePoolMusicAdapter(Context mContext) {
        this.mContext = mContext;
        // The cast requires the module found under flag 10 to be a MusicMoudle; any other type
        // throws ClassCastException.
        mMusicMoudle = (MusicMoudle) ModuleManager.getInstance(mContext).findModuleByModuleFlag(10);
        mCollectList = new ArrayList<>();
        mCancelList = new ArrayList<>();
        mMusicMoudle.setmCollectMusicListener(this);
        mMusicMoudle.setmCancelCollectMusicListener(this);
    }

    /**
     * Copies the new items into the adapter's own list while the collect and cancel overrides stay
     * as they are; a null argument makes addAll throw.
     */
    public void update(ArrayList<Music> data) {
        mMusicList.clear();
        mMusicList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMusicList.size();
    }

    @Override
    public Music getItem(int position) {
        return mMusicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeListenre() {
        mMusicMoudle.removeCancelCollectListener(this);
        mMusicMoudle.removeCollectListener(this);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.resource_pool_music_item, parent, false);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.musicName = (TextView) convertView.findViewById(R.id.music_name);
            holder.artist = (TextView) convertView.findViewById(R.id.singer_name);
            holder.ivLoveImage = (ImageView) convertView.findViewById(R.id.iv_love);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Music music = getItem(position);

        // The last loaded cover URL is kept as the tag of ivLoveImage, so a recycled row already
        // showing this URL skips the image load; a null URL leaves the row's previous picture.
        if (music.getCoverUrl() != null && !music.getCoverUrl().equals(holder.ivLoveImage.getTag())) {
            ImageUtils.getInstance().displayNetImage(holder.pic, music.getCoverUrl());
           holder.ivLoveImage.setTag(music.getCoverUrl());
        }

        holder.musicName.setText(music.getTitle());
        holder.artist.setText(music.getAnnounceName());
        if (music.isCollect()) {
            holder.ivLoveImage.setSelected(true);
        } else {
            holder.ivLoveImage.setSelected(false);
        }

        // For example, a Music with isCollect false whose id was just confirmed collected shows
        // selected, unless the id is also in mCancelList.
        for (Integer collect : mCollectList) {

            if (collect == mMusicList.get(position).getMusicId()) {
                holder.ivLoveImage.setSelected(true);
            }
        }
        for (Integer cancel : mCancelList) {
            if (cancel == mMusicList.get(position).getMusicId()) {
                holder.ivLoveImage.setSelected(false);
            }
        }

        holder.ivLoveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice follows what the heart shows now, overrides included; the selected
                // state itself only changes once the result callback arrives.
                if (!holder.ivLoveImage.isSelected()) {
                    collectMusic(music.getMusicId(), true);
                } else {
                    collectMusic(music.getMusicId(), false);
                }
            }
        });

        return convertView;
    }


    /**
     * Sends a request with command 811 to collect or 813 to cancel, carrying the music id as an
     * IntMsg body. With no connection nothing is sent and no failure toast appears.
     */
    public void collectMusic(int id, boolean isCollect) {
        Message message = null;
        if (isCollect) {
            message = Message.createMessage((byte) 2, (short) 811);
        } else {
            message = Message.createMessage((byte) 2, (short) 813);
        }
        MusicBothMsgProto.IntMsg.Builder intMsg = MusicBothMsgProto.IntMsg.newBuilder();
        intMsg.setValue(id);
        message.setBody(intMsg.build().toByteArray());
        if (((CynonexApplication) mContext.getApplicationContext()).getConnection() != null) {
            ((CynonexApplication) mContext.getApplicationContext()).getConnection().sendMessage(message);
        }
    }

    @Override
    public void collectMusic(MusicBothMsgProto.SynBoolMsg synBoolMsg) {


        // A null message or a false result counts as failure, shows a toast and leaves both lists
        // as they are.
        if (null != synBoolMsg && synBoolMsg.getResult()) {
            Log.e(TAG, synBoolMsg.getResult() + "" + "  collect");

            mCollectList.add(Integer.valueOf(synBoolMsg.getId()));
            if (mCancelList.contains(synBoolMsg.getId())) {
                // Integer.valueOf makes remove match by value; an int argument would call
                // remove(int index) instead.
                mCancelList.remove(Integer.valueOf(synBoolMsg.getId()));
            }
            notifyDataSetChanged();
        } else {
            ToastUtils.showCustom(mContext, R.string.collect_fail, false);
        }
    }

    @Override
    public void cancelCollectMusic(MusicBothMsgProto.SynBoolMsg synBoolMsg) {
        if (null != synBoolMsg && synBoolMsg.getResult()) {
            Log.e(TAG, synBoolMsg.getResult() + "" + "  cancel");
            // Added only once, so repeated cancel results leave a single entry.
            if (!mCancelList.contains(synBoolMsg.getId())) {
                mCancelList.add(Integer.valueOf(synBoolMsg.getId()));
            }
            if (mCollectList.contains(synBoolMsg.getId())) {
                mCollectList.remove(Integer.valueOf(synBoolMsg.getId()));
            }
            notifyDataSetChanged();
        } else {
            ToastUtils.showCustom(mContext, R.string.cancel_collect_fail, false);
        }
    }

}
