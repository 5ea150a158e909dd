/*
 * Groups a StoryClassifyListMsg's entries by their type string and shows one row per type, each
 * with a title and a grid of that type's entries. setmStoryClassifyListMsg must run before any
 * rows appear, because it fills the ordered type list, the type-to-entries map and the mTypes
 * array that getCount and getView read. Each row's grid gets its own inner StoryTypeItemAdapter
 * over that type's list. Tapping a grid cell opens StoryPlayListActivity with the entry's id and
 * title.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.StoryPlayListActivity;
import com.cynonex.gwais.widght.CardViewPager.MusicItemGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoryTypeDetialAdapter extends BaseAdapter {
    private Context mContext;
    private StoryBothMsgProto.StoryClassifyListMsg mStoryClassifyListMsg;
    /**
     * Distinct type names in order of first appearance; it is an ArrayList guarded by contains
     * checks, so insertion order is kept.
     */
    private ArrayList<String> mHashSet;
    private HashMap<String,List<StoryBothMsgProto.StoryClassifyMsg>> mHashMap;
    /**
     * Array copy of mHashSet taken at the end of setmStoryClassifyListMsg; row positions index
     * into it.
     */
    private Object[] mTypes;
    private TextView mTitle;
    private MusicItemGridView mGridView;

    public StoryTypeDetialAdapter(Context context) {
        this.mContext = context;
        mHashSet=new ArrayList<>();
        mHashMap = new HashMap<String, List<StoryBothMsgProto.StoryClassifyMsg>>();
    }

    /**
     * Works in two passes: it first collects the distinct types, then for each type scans every
     * entry again and gathers the matching ones. Example: types A, B, A give mTypes [A, B], with A
     * mapped to entries 0 and 2 and B mapped to entry 1.
     */
    public void setmStoryClassifyListMsg(StoryBothMsgProto.StoryClassifyListMsg mStoryClassifyListMsg) {
        this.mStoryClassifyListMsg = mStoryClassifyListMsg;
        for (int i=0;i<mStoryClassifyListMsg.getStoryClassifyMsgCount();i++)
        {
            //保存分类的名字
            if (!mHashSet.contains(mStoryClassifyListMsg.getStoryClassifyMsg(i).getType()))
            {
                mHashSet.add(mStoryClassifyListMsg.getStoryClassifyMsg(i).getType());
            }
        }

        for (String s:mHashSet)
        {
            ArrayList<StoryBothMsgProto.StoryClassifyMsg> arrayList=new ArrayList<>();
            for (int i=0;i<mStoryClassifyListMsg.getStoryClassifyMsgCount();i++)
            {
                //遍历歌单，保存这个分类的分类-歌单
                if (mStoryClassifyListMsg.getStoryClassifyMsg(i).getType().equals(s))
                {
                    arrayList.add(mStoryClassifyListMsg.getStoryClassifyMsg(i));
                }
            }
            //保存每个分类对应的歌单
            mHashMap.put(s,arrayList);
        }
        mTypes=mHashSet.toArray();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns zero until a message is set, which also keeps mTypes, still null before then,
        // from being read.
        return mStoryClassifyListMsg == null ? 0 : mTypes.length;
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
        View view = View.inflate(mContext, R.layout.types_detail_layout, null);
        mTitle = (TextView) view.findViewById(R.id.tv_name);
        mTitle.setText((String) mTypes[position]);
        mGridView = (MusicItemGridView) view.findViewById(R.id.grid_view_type);
        // The row's grid gets a fresh inner adapter over the list stored under this row's type.
        mGridView.setAdapter(new StoryTypeItemAdapter(mHashMap.get(mTypes[position])));
        return view;
    }

    /**
     * Adapter for one type's grid; it uses the outer adapter's mContext both to inflate cells and
     * to start the activity.
     */
    class StoryTypeItemAdapter extends BaseAdapter {
        private List<StoryBothMsgProto.StoryClassifyMsg> mStoryClassifyList;

        public StoryTypeItemAdapter(List<StoryBothMsgProto.StoryClassifyMsg> mStoryClassifyList) {
            this.mStoryClassifyList = mStoryClassifyList;
        }

        @Override
        public int getCount() {
            // A null list shows an empty grid.
            return mStoryClassifyList == null ? 0 : mStoryClassifyList.size();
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
            View convertView1 = View.inflate(mContext, R.layout.music_item_tag, null);
            TextView tv_name = (TextView) convertView1.findViewById(R.id.tv_name);
            tv_name.setText(mStoryClassifyList.get(position).getTitle());
            // position is final so the listener reads the same entry when tapped.
            convertView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StoryPlayListActivity.class);
                    Bundle bundle = new Bundle();
                    // The playlist screen receives the entry's id under "classfy_id" and its title
                    // under "type_name".
                    bundle.putInt("classfy_id", mStoryClassifyList.get(position).getId());
                    bundle.putString("type_name", mStoryClassifyList.get(position).getTitle());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            return convertView1;
        }
    }

}
