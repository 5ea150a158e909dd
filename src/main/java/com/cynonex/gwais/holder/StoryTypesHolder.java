/*
 * Shows a grid of story categories plus a "more" link inside a RecyclerView row.
 * setmStoryClassifyListMsgs hands in the category list, and bindHolder only tells the grid adapter
 * to re-read it, so the whole list fills the grid no matter which row is bound. Each cell shows
 * the category title and a color drawable chosen by its icon name. Tapping a cell opens
 * StoryPlayListActivity with that category's id and title, and tapping the "more" text opens
 * StoryTypesDetailActivity with no extras.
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

import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.StoryPlayListActivity;
import com.cynonex.gwais.activity.StoryTypesDetailActivity;

import java.util.List;

public class StoryTypesHolder extends RecyclerView.ViewHolder {
    private TextView mTvMoreType;
    private GridView mGridView;


    private Context mContext;
    /**
     * One grid cell per category; null until setmStoryClassifyListMsgs is called, which keeps the
     * grid empty.
     */
    private List<StoryBothMsgProto.StoryClassifyMsg> mStoryClassifyListMsgs;
    TypesAdapter mTypesAdapter;

    public StoryTypesHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mGridView = (GridView) itemView.findViewById(R.id.grid_view_type);

        mTvMoreType = (TextView) itemView.findViewById(R.id.tv_more_type);
        mTvMoreType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoryTypesDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        mTypesAdapter = new TypesAdapter();
        mGridView.setAdapter(mTypesAdapter);
        // Grid positions map straight onto list indexes here, with no offset, and the category's
        // id and title go out as "classfy_id" and "type_name".
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, StoryPlayListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("classfy_id", mStoryClassifyListMsgs.get(position).getId());
                bundle.putString("type_name", mStoryClassifyListMsgs.get(position).getTitle());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public void bindHolder(int position) {
        // The position argument plays no part, because the grid always shows the whole category
        // list; notifying makes the adapter pick up a newly set list.
        mTypesAdapter.notifyDataSetChanged();
    }

    public void setmStoryClassifyListMsgs(List<StoryBothMsgProto.StoryClassifyMsg> mStoryClassifyListMsgs) {
        this.mStoryClassifyListMsgs = mStoryClassifyListMsgs;
    }
    class TypesAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Zero before a list is set, so the grid draws nothing and getView is never reached
            // with a null list.
            return mStoryClassifyListMsgs == null ? 0 : mStoryClassifyListMsgs.size();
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

            // A fresh cell is inflated on every call and its views are looked up each time;
            // convertView is not reused.
            View view = View.inflate(mContext,R.layout.type_music_info,null);
            TextView tvType =(TextView)view.findViewById(R.id.tv_type);
            ImageView imgeview =(ImageView)view.findViewById(R.id.imgeview);
            // The icon string selects the drawable of the same name, e.g. "green1" gives
            // R.drawable.green1; any other value, null included, matches none of the branches and
            // leaves the layout's own image.
            if("blue".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.blue);
            }else if("blue1".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.blue1);
            }else if("orange".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.orange);
            }else if("red".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.red);
            }else if("yellow".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.yellow);
            }else if("green".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.green);
            }else if("green1".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.green1);
            }else if("purple".equals(mStoryClassifyListMsgs.get(position).getIcon())){
                imgeview.setImageResource(R.drawable.purple);
            }

            // The title is set after the icon, whether or not a drawable matched.
            tvType.setText(mStoryClassifyListMsgs.get(position).getTitle());
            return view;
        }
    }

}
