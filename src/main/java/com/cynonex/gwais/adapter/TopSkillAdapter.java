/*
 * Shows skill types in a RecyclerView, each item with a network icon, a rounded coloured
 * background and a name, and opens NewSkillTypeActivity for the tapped type. update replaces the
 * whole list and redraws. Binding reads the item at the position and wires its views and click
 * handler.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.common.SkillType;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.NewSkillTypeActivity;
import com.cynonex.gwais.util.DensityUtil;
import com.cynonex.gwais.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TopSkillAdapter extends RecyclerView.Adapter {

    private ArrayList<SkillType> mSkillList = new ArrayList<>();
    private Context mContext = null;

    public TopSkillAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't show until the next update.
     */
    public void update(ArrayList<SkillType> skillList) {
        mSkillList.clear();
        mSkillList.addAll(skillList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.skill_item, parent, false);
        TopViewHolder viewHolder = new TopViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        final SkillType skill = mSkillList.get(position);

        // The listener captures the SkillType for this position, so a recycled holder opens the
        // type it was last bound to.
        topViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, NewSkillTypeActivity.class);
                intent.putExtra("skilltype", skill);
                mContext.startActivity(intent);
            }
        });

        ImageUtils.getInstance().displayNetImage(topViewHolder.iv, skill.getIcon());

        GradientDrawable drawable = new GradientDrawable();
        // The stored colour has no leading '#': "FF8800" becomes "#FF8800". Color.parseColor
        // throws IllegalArgumentException if the result is not a valid colour string.
        drawable.setColor(Color.parseColor("#"+skill.getmColor()));
        // Uses a 50dp radius, converted to pixels for this device's density.
        drawable.setCornerRadius(DensityUtil.dip2px(mContext, 50));

        topViewHolder.skillBg.setBackgroundDrawable(drawable);

        topViewHolder.typeName.setText(skill.getTypeName());
    }

    @Override
    public int getItemCount() {
        return mSkillList.size();
    }

    /**
     * Looks up the item's views once when the holder is made, so binding only sets data.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView typeName;
        CircleImageView skillBg;

        public TopViewHolder(View itemView) {
            super(itemView);

            iv = (ImageView) itemView.findViewById(R.id.iv);
            skillBg = (CircleImageView) itemView.findViewById(R.id.skill_bg);

            typeName = (TextView) itemView.findViewById(R.id.skill_name);
        }
    }
}
