/*
 * Lists voice messages in a ListView, each row showing a name, a formatted creation time, a
 * duration and a speaker icon. update either replaces or extends the backing list, and getView
 * reads rows by position, choosing the name by the state passed at construction. The icon shows
 * only for selected messages while isShowIcon is true; showIcon and hideIcon toggle that flag.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.common.MasterMessage;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.TimeUtil;

import java.util.ArrayList;

public class RadioAdapter extends BaseAdapter {

    //存储对话的数据
    private ArrayList<MasterMessage> mMasterMessageList= new ArrayList<>();

    //上下文对象
    private Context mContext = null;
    private MediaPlayer mMediaPlayer = null;

    private int mState = -1;
    private static final int MESSAGE_STATE = 1;
    private static final int ASKED_STATE = 2;

    //是否显示喇叭
    private boolean isShowIcon=true;

    /**
     * 构造函数
     * @param context
     * @param state
     */
    public RadioAdapter(Context context, int state, MediaPlayer mediaPlayer) {
        mContext = context;
        mState = state;
        mMediaPlayer = mediaPlayer;
    }

    //通过调用该方法来跟新界面
    public void update(ArrayList<MasterMessage> list,boolean isClear) {
        // A null list is ignored and triggers no refresh. With isClear false, new messages go
        // after the existing ones, so [a, b] plus [c] gives [a, b, c].
        if(list!=null) {
            if(isClear) {
                //设置新的数据源
                mMasterMessageList.clear();
                mMasterMessageList.addAll(list);
            }else{
                mMasterMessageList.addAll(list);
            }
            //提醒刷新界面
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mMasterMessageList.size();
    }

    @Override
    public MasterMessage getItem(int i) {
        return mMasterMessageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids do not stay with a message across updates.
        return i;
    }

    @Override
    public View getView(int i, View coverView, ViewGroup viewGroup) {
        // Recycled rows are reused, and the time, duration and icon are all set again below.
        if(coverView == null) {
            coverView = LayoutInflater.from(mContext).inflate(R.layout.master_message_item, viewGroup, false);
        }
        MasterMessage masterMessage = (MasterMessage) getItem(i);
        TextView name = (TextView) coverView.findViewById(R.id.name);
        TextView time = (TextView) coverView.findViewById(R.id.time);
        //把时间转化为特定格式再传回time控件
        String messageTime = TimeUtil.getCOMMON_DEFAULT_TIME_SUPER2(
                TimeUtil.parseDateAndTime(masterMessage.getCreateTime()));
        // createTime is parsed by TimeUtil and reformatted before display.
        time.setText(messageTime);

        // Only MESSAGE_STATE and ASKED_STATE set the name. Any other state leaves the name view as
        // it was inflated or recycled.
        switch (mState) {
            case MESSAGE_STATE:
                //若是消息界面，则显示发信人的姓名
                name.setText(masterMessage.getSendNickName());
                break;
            case ASKED_STATE:
                //若是询问界面
                name.setText("好妹妹");
                break;
            default:
                break;
        }
        //时长控件
        TextView duration = (TextView) coverView.findViewById(R.id.duration);
        // Appends an apostrophe to the number, so a duration of 12 shows as 12'.
        duration.setText(Integer.toString(masterMessage.getDuration()) + "'");

        //那个喇叭
        ImageView bigTalk = (ImageView) coverView.findViewById(R.id.big_talk);
        boolean select = masterMessage.getSelect();
        // The icon is VISIBLE only when both flags are true. Every other case sets GONE, so a
        // recycled row never keeps a stale icon.
        if(isShowIcon) {
            if (select) {
                bigTalk.setVisibility(View.VISIBLE);
            } else {
                bigTalk.setVisibility(View.GONE);
            }
        }else{
            bigTalk.setVisibility(View.GONE);
        }
        return coverView;
    }

    //显示喇叭
    public void showIcon(){
        // Unlike hideIcon, this does not call notifyDataSetChanged, so icons reappear only at the
        // next refresh.
        isShowIcon=true;
    }

    //隐藏喇叭
    public void hideIcon(){
        isShowIcon=false;
        notifyDataSetChanged();
    }

    //语音的接口
    public interface OnVadioListener {
        public void onVadio(String urlPath);
    }
}
