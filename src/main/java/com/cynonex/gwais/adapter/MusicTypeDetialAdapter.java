/*
 * Groups the music classify messages by their type string and shows one row per type, each row
 * holding the type as a title and a grid of that type's entries. setmMusicClassifyListMsg builds
 * an ordered list of distinct types (mHashSet) and a map from each type to its messages
 * (mHashMap). getView reads both by position, so row order follows the list, not the map's key
 * order. Tapping an entry in a row's grid opens MusicPlayListActivity with that entry's id and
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

import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.MusicPlayListActivity;
import com.cynonex.gwais.widght.CardViewPager.MusicItemGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class MusicTypeDetialAdapter extends BaseAdapter {

    private  Context mContext;
    /**
     * Holds the messages for each type; rows are looked up by key, so the TreeMap's sorted order
     * never decides what is shown.
     */
    private TreeMap<String,List<MusicBothMsgProto.MusicClassifyMsg>> mHashMap;
    /**
     * Despite the name, this is a list of distinct types in first-seen order. Uniqueness comes
     * from the contains check, and row i shows mHashSet.get(i).
     */
    private ArrayList<String> mHashSet;
    private MusicBothMsgProto.MusicClassifyListMsg mMusicClassifyListMsg;
    private TextView mTitle;
    private MusicItemGridView mGridView;

    public MusicTypeDetialAdapter(Context context){
        mContext=context;
        mHashSet=new  ArrayList<>();
        mHashMap=new TreeMap<>();
    }
    /**
     * Types from earlier calls stay in mHashSet, and only new ones are appended. Every type's list
     * is rebuilt from the new message, so a type absent from it gets an empty list. Example:
     * entries typed A, B, A give [A, B], with A holding two entries and B one.
     */
    public void setmMusicClassifyListMsg(MusicBothMsgProto.MusicClassifyListMsg mMusicClassifyListMsg) {
        this.mMusicClassifyListMsg = mMusicClassifyListMsg;
        //判断是否存在该分类
        for(int i=0;i<mMusicClassifyListMsg.getMusicClassifyMsgCount();i++){
            if(!mHashSet.contains(mMusicClassifyListMsg.getMusicClassifyMsg(i).getType())){
                mHashSet.add(mMusicClassifyListMsg.getMusicClassifyMsg(i).getType());
            }
        }
        Iterator<String> iterator = mHashSet.iterator();
        while(iterator.hasNext()){
            String deviceId = iterator.next();
            ArrayList<MusicBothMsgProto.MusicClassifyMsg> list = new ArrayList<>();
            for(int i=0;i<mMusicClassifyListMsg.getMusicClassifyMsgCount();i++){
                if(mMusicClassifyListMsg.getMusicClassifyMsg(i).getType().equals(deviceId)){
                    list.add(mMusicClassifyListMsg.getMusicClassifyMsg(i));
                }
            }
            // The put replaces any list left by a previous call for the same type.
            mHashMap.put(deviceId,list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns zero until the first message is set, then one row per distinct type.
        return (mMusicClassifyListMsg==null)?0:mHashSet.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and convertView is ignored, so mTitle and
        // mGridView always point at the row built most recently.
        View view= View.inflate(mContext, R.layout.types_detail_layout,null);
        mTitle= (TextView) view.findViewById(R.id.tv_name);
        mTitle.setText(mHashSet.get(position));
        mGridView= (MusicItemGridView) view.findViewById(R.id.grid_view_type);
        // Each row gets its own inner adapter over that type's list. A null list gives an empty
        // grid through the inner getCount.
        mGridView.setAdapter(new MusicTypeItemAdapter(mHashMap.get(mHashSet.get(position))));

        return view;
    }

    /**
     * Adapter for one type's entries. It uses the outer mContext both to inflate its tiles and to
     * start the activity.
     */
    class MusicTypeItemAdapter extends BaseAdapter{
        private List<MusicBothMsgProto.MusicClassifyMsg> mMusicClassifyList;
        public MusicTypeItemAdapter(List<MusicBothMsgProto.MusicClassifyMsg> musicClassifyList){
            mMusicClassifyList=musicClassifyList;
        }
        @Override
        public int getCount() {
            return (mMusicClassifyList==null)?0:mMusicClassifyList.size();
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
            View view=View.inflate(mContext,R.layout.music_item_tag,null);
            TextView textView= (TextView) view.findViewById(R.id.tv_name);
            textView.setText(mMusicClassifyList.get(position).getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击进入MusicPlayListActivity
                    Intent intent=new Intent(mContext, MusicPlayListActivity.class);
                    Bundle bundle=new Bundle();
                    // The position is captured as final, so each tile's listener sends its own
                    // entry's id and title. The keys must match what the receiving activity reads.
                    bundle.putInt("classfy_id",mMusicClassifyList.get(position).getId());
                    bundle.putString("type_name",mMusicClassifyList.get(position).getTitle());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            return view;
        }
    }
}
