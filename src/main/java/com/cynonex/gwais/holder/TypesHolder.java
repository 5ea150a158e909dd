/*
 * Shows a grid of music categories plus a "more" link inside a RecyclerView row.
 * setmMusicClassifyListMsgs hands in the category list, and bindHolder only makes the grid adapter
 * re-read it, so the whole list fills the grid regardless of which row is bound. Each cell shows a
 * title and a color drawable picked from the category's icon name. Tapping a cell opens
 * MusicPlayListActivity with that category's id and title, and tapping the "more" text opens
 * MusicTypesDetailActivity without extras.
 */
package com.cynonex.gwais.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.MusicPlayListActivity;
import com.cynonex.gwais.activity.MusicTypesDetailActivity;

import java.util.List;

public class TypesHolder extends RecyclerView.ViewHolder {
    private TextView mTvMoreType;
    private GridView mGridView;



    private Context mContext;
    /**
     * One grid cell per category; null until setmMusicClassifyListMsgs is called, in which case
     * the grid stays empty.
     */
    private List<MusicBothMsgProto.MusicClassifyMsg> mMusicClassifyListMsgs;
    TypesAdapter mTypesAdapter;

    public TypesHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mGridView = (GridView) itemView.findViewById(R.id.grid_view_type);
        mTvMoreType = (TextView) itemView.findViewById(R.id.tv_more_type);
        // init must follow both findViewById calls, since it attaches listeners to mTvMoreType and
        // mGridView right away.
        init();
    }

    private void init(){
        mTvMoreType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MusicTypesDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The adapter is created once and reads mMusicClassifyListMsgs on each call, so a new list
        // only needs bindHolder to appear.
        mTypesAdapter = new TypesAdapter();
        mGridView.setAdapter(mTypesAdapter);
        // The tapped grid position is used directly as the list index, and the category's id and
        // title go out as "classfy_id" and "type_name".
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,MusicPlayListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("classfy_id",mMusicClassifyListMsgs.get(position).getId());
                bundle.putString("type_name",mMusicClassifyListMsgs.get(position).getTitle());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public void bindHolder(int position) {
        // Position is not used, because the grid always covers the full category list.
        mTypesAdapter.notifyDataSetChanged();
    }

    public void setmMusicClassifyListMsgs(List<MusicBothMsgProto.MusicClassifyMsg> mMusicClassifyListMsgs) {
        this.mMusicClassifyListMsgs = mMusicClassifyListMsgs;
    }

    class TypesAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Zero while no list is set, so getView never runs against a null list.
            return mMusicClassifyListMsgs == null ? 0 : mMusicClassifyListMsgs.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, with its text and image views looked up each
            // time; convertView is not reused.
            View view = View.inflate(mContext,R.layout.type_music_info,null);
            TextView tvType =(TextView)view.findViewById(R.id.tv_type);
            ImageView imgeview =(ImageView)view.findViewById(R.id.imgeview);
            // The icon string picks the drawable of the same name, e.g. "orange" gives
            // R.drawable.orange; unknown or null names match no branch and keep the layout's
            // default image.
            if("blue".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.blue);
            }else if("blue1".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.blue1);
            }else if("orange".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.orange);
            }else if("red".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.red);
            }else if("yellow".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.yellow);
            }else if("green".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.green);
            }else if("green1".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.green1);
            }else if("purple".equals(mMusicClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.purple);
            }

            // The title is set whatever the icon branch did.
            tvType.setText(mMusicClassifyListMsgs.get(position).getTitle());
            return view;
        }
    }

}
