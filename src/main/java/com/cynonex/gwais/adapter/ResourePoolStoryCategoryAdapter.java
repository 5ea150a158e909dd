/*
 * Lists story categories with a cover, title, announcer, story count and a collect (love) toggle.
 * Tapping the toggle sends a collect or cancel request over the application's connection. The
 * story module fetched in the constructor reports results back through collectStory(SynBoolMsg)
 * and cancelCollectStory. Confirmed results are kept in mCollectList and mCancelList, which
 * getView applies over each category's own isCollect flag, so the icon changes only after a
 * successful callback, not on the tap itself.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.common.Music;
import com.cynonex.control.common.StoryCategory;
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.xsocket.Message;

import java.util.ArrayList;
import java.util.List;

public class ResourePoolStoryCategoryAdapter extends BaseAdapter implements INewMediaStoryModule.CollectStoryListener,
        INewMediaStoryModule.CancelCollectStoryListener{

    //资源池界面故事收听的那个列表
    private ArrayList<StoryCategory> mStoryCategoryList= new ArrayList<>();
    private Context mContext = null;
    private ArrayList<Music> mMusicList = new ArrayList<>();
    private StoryMoudle mStoryMoudle;
    //因为可能后台返回 收藏或者取消收藏失败 那么本地模拟 收藏列表 取消列表
    private List<Integer> mCollectList;
    /**
     * Ids confirmed as collected or cancelled since this adapter was created. The callbacks keep
     * each id in at most one of the two lists.
     */
    private List<Integer> mCancelList;

    class ViewHolder{
        public ImageView pic;
        public TextView storyName;
        public TextView storyArist;
        public ImageView ivLoveImage;
        public TextView storyCount;
    }

    public ResourePoolStoryCategoryAdapter(Context context){
        mContext = context;
        //初始化 Story Module
        mStoryMoudle= (StoryMoudle) ModuleManager.getInstance(mContext).findModuleByModuleFlag(11);
        mCollectList=new ArrayList<>();
        mCancelList=new ArrayList<>();
        // Registers this adapter as both result listeners on the story module. The cast above
        // throws ClassCastException if that module is not a StoryMoudle.
        mStoryMoudle.setmCollectStoryListener(this);
        mStoryMoudle.setmCancelCollectStoryListener(this);
    }

    //刷新资源池界面故事收听的那个列表
    public void update(ArrayList<StoryCategory> list){
            //设置新的数据源
            mStoryCategoryList.clear();
            // Copies the items into the adapter's own list after clearing it. The local collect
            // and cancel overlays survive updates.
            mStoryCategoryList.addAll(list);
            //提醒刷新界面
            notifyDataSetChanged();
        }


    @Override
    public int getCount() {
        return mStoryCategoryList.size();
    }

    @Override
    public StoryCategory getItem(int i) {
        return mStoryCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View conventView, ViewGroup viewGroup) {

        ViewHolder holder;
        if(conventView==null){
            conventView= LayoutInflater.from(mContext).inflate(R.layout.resource_pool_story_category_item,viewGroup,false);

            holder = new ViewHolder();
            holder.pic = (ImageView)conventView.findViewById(R.id.pic);
            holder.storyName = (TextView) conventView.findViewById(R.id.story_name);
            holder.storyArist = (TextView) conventView.findViewById(R.id.annoumcerName);
            holder.ivLoveImage = (ImageView) conventView.findViewById(R.id.iv_love);
            holder.storyCount = (TextView) conventView.findViewById(R.id.storyCount);
            // Saves the layout's initial count text as a template, only once at inflation. Later
            // binds read this tag, so the template stays intact after setText replaces the visible
            // text.
            holder.storyCount.setTag(holder.storyCount.getText().toString().trim());
            conventView.setTag(holder);
        }else{
            holder= (ViewHolder) conventView.getTag();
        }
        StoryCategory storyCategory=getItem(i);

        // The selected state is always set, because a recycled holder still carries the previous
        // row's state.
        if (storyCategory.isCollect()){
            holder.ivLoveImage.setSelected(true);
        }else {
            //因为view.setTag 绑定的前一个tag的selected状态
            holder.ivLoveImage.setSelected(false);
        }

        //防止图片闪烁 加判断 如果不相等才加载图片
        if(!storyCategory.getCoverUrl().equals(holder.ivLoveImage.getTag())) {
            // The love icon's tag caches the cover URL last loaded into this row's picture, so a
            // recycled row showing the same cover skips the reload. A null cover URL throws in the
            // equals check above.
            ImageUtils.getInstance().displayNetImage(holder.pic, storyCategory.getCoverUrl());
            holder.ivLoveImage.setTag(storyCategory.getCoverUrl());
        }

        // The overlays run after isCollect, with cancel last, so confirmed local results win over
        // the server flag. Comparing Integer with int unboxes, so ids compare by value.
        for (Integer id: mCollectList) {
            if (id==mStoryCategoryList.get(i).getId()){
                holder.ivLoveImage.setSelected(true);
            }
        }
        for (Integer id: mCancelList) {
            if (id==mStoryCategoryList.get(i).getId()){
                holder.ivLoveImage.setSelected(false);
            }
        }

        final StoryCategory finalStoryCategory = storyCategory;
        final ViewHolder finalHolder = holder;
        // A new listener is set on each bind so it refers to this row's category and holder. It
        // reads the current selected state to choose between collect and cancel.
        holder.ivLoveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据收藏状态执行收藏或取消收藏操作
                if(!finalHolder.ivLoveImage.isSelected()){
                    collectStory(finalStoryCategory.getId(),true);
                }else {
                    collectStory(finalStoryCategory.getId(),false);
                }
            }
        });

        holder.storyName.setText(storyCategory.getTitle());
        holder.storyArist.setText(storyCategory.getAnnoumcerName());
        //TextView 动态添加获取故事的数量
        String storyCountNow =((String) holder.storyCount.getTag()).replace("X",Integer.toString(storyCategory.getStoryCount()));
        // Replaces each X in the template with the count: a template containing X and a count of
        // 12 shows 12 in its place. A template without X is shown unchanged.
        holder.storyCount.setText(storyCountNow);
        return conventView;
    }

    /**
     * 收藏或取消收藏
     */
    public void collectStory(int id, boolean type) {
        // When type is true the collect code is sent, otherwise the cancel code. The body is an
        // IntMsg holding the category id. With no connection the request is dropped, no callback
        // follows, and the icon stays as it was.
        Message msg;
        if(type) {
            msg = Message.createMessage((byte) 2, (short) 711);
        }else {
            msg = Message.createMessage((byte) 2, (short) 713);
        }
        MusicBothMsgProto.IntMsg.Builder builder = MusicBothMsgProto.IntMsg.newBuilder();
        builder.setValue(id);
        msg.setBody(builder.build().toByteArray());
        //判断连接
        //发送数据
        if (((CynonexApplication)mContext.getApplicationContext()).getConnection() != null) {
            ((CynonexApplication)mContext.getApplicationContext()).getConnection().sendMessage(msg);
        }

    }


    /**
     * Called by the story module with the collect result. Null or failed results change nothing,
     * so the icon keeps its previous state.
     */
    @Override
    public void collectStory(StoryBothMsgProto.SynBoolMsg synBoolMsg) {
        if (synBoolMsg!=null){
            if (synBoolMsg.getResult()){
                //成功后 修改mCollects
                mCollectList.add(synBoolMsg.getId());
                if (mCancelList.contains(synBoolMsg.getId())){
                    // Integer.valueOf makes remove take an object, so the id is removed by value;
                    // remove(int) would treat it as an index.
                    mCancelList.remove(Integer.valueOf(synBoolMsg.getId()));
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirror of the collect callback: on success the id moves into mCancelList and out of
     * mCollectList.
     */
    @Override
    public void cancelCollectStory(StoryBothMsgProto.SynBoolMsg synBoolMsg) {
        if (synBoolMsg!=null){
            if (synBoolMsg.getResult()){
                //成功后 修改mCollects
                mCancelList.add(synBoolMsg.getId());
                if (mCollectList.contains(synBoolMsg.getId())){
                    // Removes the id by value, for the same reason as in the collect callback.
                    mCollectList.remove(Integer.valueOf(synBoolMsg.getId()));
                }
                notifyDataSetChanged();
            }
        }
    }
}
