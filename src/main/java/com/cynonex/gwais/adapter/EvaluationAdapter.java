/*
 * Lists evaluation lessons by title and, when one is tapped, hands its id and title to the rest of
 * the app through a local broadcast before closing the hosting screen. Data comes in through
 * setmEvaluationLessonListMsg, which replaces the list, or addMore, which appends; both refresh
 * every row. The robot module looked up in the constructor decides at tap time whether the
 * broadcast is sent.
 */
package com.cynonex.gwais.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.impl.RobotModule;
import com.cynonex.control.protoc.EnglishTestProto;
import com.cynonex.gwais.R;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EvaluationAdapter extends RecyclerView.Adapter {

    private Context mContext;


    private EnglishTestProto.EvaluationLessonListMsg mEvaluationLessonListMsg;
    /**
     * Copy-on-write, so reads in bind and click handlers work on a consistent snapshot while the
     * list is replaced or extended.
     */
    CopyOnWriteArrayList<EnglishTestProto.EvaluationLessonMsg> mList;
    private RobotModule module;



    public EvaluationAdapter(Context context) {
        mContext = context;
        // Looked up once by flag; a null getOnlineRobotSN on it is treated as no robot connected.
        module = (RobotModule) ModuleManager.getInstance(mContext).findModuleByModuleFlag(4);
        mList = new CopyOnWriteArrayList<>();
    }


    public void setmEvaluationLessonListMsg(List<EnglishTestProto.EvaluationLessonMsg> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    public void addMore(List<EnglishTestProto.EvaluationLessonMsg> list) {
        // A null list is ignored without a refresh; mList itself is created in the constructor.
        if(mList != null && list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.evaluation_adapter_layout, null);
        return new EvaViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EvaViewHolder evaHolder = (EvaViewHolder) holder;
        evaHolder.mTextView.setText(mList.get(position).getTitle());

        evaHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only with a robot online is the lesson broadcast under the action
                // "EVALUATION_REVEIVER" with "Id" and "Title" extras; otherwise a toast says robot
                // and client are not connected. The screen is finished in both cases, so mContext
                // must be an Activity.
                if(module.getOnlineRobotSN() != null) {
                    Intent intent = new Intent();
                    intent.setAction("EVALUATION_REVEIVER");
                    // position is the one captured at bind time, so the entry read is whatever
                    // sits at that index when tapped.
                    intent.putExtra("Id",mList.get(position).getId());
                    intent.putExtra("Title",mList.get(position).getTitle());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }else {
                    ToastUtils.showCustom(mContext,"机器人和客户端未连接",false);
                }
                ((Activity)mContext).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class EvaViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public EvaViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
