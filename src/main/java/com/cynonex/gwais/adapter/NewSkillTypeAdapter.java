/*
 * Shows a flat list of skills in a RecyclerView, each row with a network icon, a colored rounded
 * background, a name and a description. setmList sorts the given list and makes it the data, and
 * onBindViewHolder reads it by position.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.common.Skill;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.DensityUtil;
import com.cynonex.gwais.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewSkillTypeAdapter extends Adapter {

    /**
     * Starts empty, so getItemCount returns zero before setmList is called.
     */
    private List<Skill> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's own list, so later changes the caller makes reach this adapter without a
     * notify.
     */
    public void setmList(List<Skill> list) {
        mList = list;
        // Sorts the caller's list in place, so the caller also sees the new order. The result is
        // descending by skillOrder: 5, 1, 3 becomes 5, 3, 1. A null list throws here.
        Collections.sort(list, new Comparator<Skill>() {
            @Override
            public int compare(Skill rhs, Skill lhs) {
                return lhs.getSkillOrder() - rhs.getSkillOrder();
            }
        });
        notifyDataSetChanged();
    }

    public NewSkillTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row kind, so viewType is ignored.
        return new SkillTypesHolder(LayoutInflater.from(mContext).inflate(R.layout.skill_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SkillTypesHolder skillTypesHolder= (SkillTypesHolder) holder;
        Skill skill = mList.get(position);
        ImageUtils.getInstance().displayNetImage(skillTypesHolder.iv, skill.getSkillIcon());
        GradientDrawable drawable = new GradientDrawable();
        // The color string is prefixed with '#' and must then parse, or Color.parseColor throws
        // IllegalArgumentException.
        drawable.setColor(Color.parseColor("#" + skill.getmColor()));
        drawable.setCornerRadius(DensityUtil.dip2px(mContext, 50f));
        skillTypesHolder.skillBg.setBackgroundDrawable(drawable);
        skillTypesHolder.typeName.setText(skill.getSkillName());
        skillTypesHolder.textDes.setText(skill.getSkillDesc());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class SkillTypesHolder extends ViewHolder {
        ImageView iv;
        CircleImageView skillBg;
        TextView textDes;
        TextView typeName;

        public SkillTypesHolder(View view) {
            super(view);

            iv = (ImageView) view.findViewById(R.id.iv);
            skillBg = (CircleImageView) view.findViewById(R.id.skill_bg);
            textDes = (TextView) view.findViewById(R.id.text_display);
            typeName = (TextView) view.findViewById(R.id.skill_name);
        }
    }

}
