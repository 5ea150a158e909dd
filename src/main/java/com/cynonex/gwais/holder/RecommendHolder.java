/*
 * Renders one music recommendation section of a RecyclerView: a title, a "more" area and a grid of
 * track covers. The owner first hands in the full list of MusicMsg sections with setmMusicListMsg,
 * then calls bindHolder with the adapter position, which picks the section at that position minus
 * two and refreshes the grid. The inner RecommendAdapter re-reads the shared list and
 * currentPositon on every count, row and click, so the grid always shows the tracks of the most
 * recently bound section. Tapping the "more" area opens RecommendPlayListActivity for the section,
 * and tapping a cover plays that track and opens CynonexMusicActivity.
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
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.activity.RecommendPlayListActivity;

import java.util.List;

public class RecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView mRecommendTitle;
    private GridView mGridView;
    private Context mContext;
    private RecommendAdapter mRecommendAdapter;
    private List<MusicBothMsgProto.MusicMsg> mMusicListMsg;
    /**
     * Index into mMusicListMsg of the section on show; bindHolder sets it, and the adapter and
     * both click handlers read it.
     */
    private int currentPositon;
    private RelativeLayout mRelativeLayout;
    MusicMoudle mMusicMoudle;
    private ResoucePoolMoudle mResoucePoolMoudle;


    public RecommendHolder(View itemView, Context context) {
        super(itemView);
        // Both modules come from the ModuleManager singleton by numeric flag and are cast to their
        // concrete types, so a different module under either flag throws ClassCastException here.
        mMusicMoudle = (MusicMoudle) ModuleManager.getInstance(context).findModuleByModuleFlag(10);
        mResoucePoolMoudle = (ResoucePoolMoudle) ModuleManager.getInstance(context).findModuleByModuleFlag(6);
        mGridView = (GridView) itemView.findViewById(R.id.grid_view_type);
        mRecommendTitle = (TextView) itemView.findViewById(R.id.recommend_title);
        mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_more);
        mRelativeLayout.setOnClickListener(this);
        mContext = context;
        // Created once per holder; later binds only notify it, so it rebinds against whatever
        // section currentPositon names.
        mRecommendAdapter = new RecommendAdapter();
        mGridView.setAdapter(mRecommendAdapter);
    }

    public void setmMusicListMsg(List<MusicBothMsgProto.MusicMsg> mMusicListMsg) {
        this.mMusicListMsg = mMusicListMsg;
    }

    public void bindHolder(int position) {
        // List indexes trail adapter positions by two, e.g. position 2 reads section 0 and
        // position 5 reads section 3, so the list needs at least position - 1 entries.
        currentPositon = position - 2;
        // Before a list is set the title keeps its old text, but the grid is still refreshed and
        // getCount reports zero.
        if (mMusicListMsg != null) {
            mRecommendTitle.setText(mMusicListMsg.get(currentPositon).getTitle());
        }
        if (mRecommendAdapter != null) {
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, RecommendPlayListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("classfy_id", mMusicListMsg.get(currentPositon).getId());
        bundle.putString("type_name", mMusicListMsg.get(currentPositon).getTitle());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    class RecommendAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Item count is the number of MusicInfo entries in the current section, or zero while
            // no list is set.
            return mMusicListMsg == null ? 0 : mMusicListMsg.get(currentPositon).getMusicInfoListMsg().getMusicInfoMsgListList().size();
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

            // Rows are inflated once and then reused through convertView, with their image and
            // text views cached in the view's tag.
            ViewHolder viewHolder;
            if(convertView ==null){
                convertView = View.inflate(mContext, R.layout.music_item_type,null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView)convertView.findViewById(R.id.music_pic);
                viewHolder.textView = (TextView)convertView.findViewById(R.id.music_name);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Title and cover URL come from the track at this grid position; Glide loads the cover
            // into the cached ImageView.
            if (mMusicListMsg != null) {
                viewHolder.textView.setText(mMusicListMsg.get(currentPositon).getMusicInfoListMsg().getMusicInfoMsgList(position).getTitle());
                Glide.with(mContext).load(mMusicListMsg.get(currentPositon).getMusicInfoListMsg().getMusicInfoMsgList(position).getCoverUrl()).into(viewHolder.imageView);
            }
            // A new listener is set on each bind so it captures this call's position, while
            // currentPositon is only read when the row is tapped.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the tapped track's id under the CURRENT list type with 0 as the last
                    // argument, syncs the resource pool module's media player, then opens the
                    // player screen.
                    MusicBothMsgProto.MusicListTypeEnum mlte = MusicBothMsgProto.MusicListTypeEnum.CURRENT;
                    mMusicMoudle.playMusic(mMusicListMsg.get(currentPositon).getMusicInfoListMsg().getMusicInfoMsgList(position).getId(),mlte,0);
                    mResoucePoolMoudle.syncMeidaPlayer();
                    Intent intent = new Intent(mContext, CynonexMusicActivity.class);
                    mContext.startActivity(intent);
                }
            });
            return convertView;
        }
        class ViewHolder{
            public ImageView imageView;
            public TextView textView;
        }

    }
}
