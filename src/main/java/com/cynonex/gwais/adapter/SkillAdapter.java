/*
 * Shows skill types as cells with an icon over a rounded background filled with the type's colour
 * and the type name below; update discards the first entry of the list it is given.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.common.SkillType;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.DensityUtil;
import com.cynonex.gwais.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SkillAdapter extends BaseAdapter {
    private ArrayList<SkillType> mSkillList = new ArrayList<SkillType>();
    private Context mContext = null;

    public SkillAdapter(Context context) {
        mContext = context;
    }

    /**
     * Index 0 is removed after copying, so 5 types give 4 cells; an empty list makes remove(0)
     * throw IndexOutOfBoundsException.
     */
    public void update(ArrayList<SkillType> data) {
        mSkillList.clear();
        mSkillList.addAll(data);
        mSkillList.remove(0);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mSkillList.size();
    }

    @Override
    public SkillType getItem(int position) {
        return mSkillList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkillType skillType = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.skill_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
        ImageUtils.getInstance().displayNetImage(imageView, skillType.getIcon());

        CircleImageView circleImageView = (CircleImageView) convertView.findViewById(R.id.skill_bg);
        GradientDrawable drawable =new GradientDrawable();
        // getmColor must give hex digits without the hash: "FF8800" becomes "#FF8800"; text
        // Color.parseColor cannot read throws IllegalArgumentException.
        drawable.setColor(Color.parseColor("#" + skillType.getmColor()));
        // A fresh drawable is built on every bind, so recycled cells take the colour of their new
        // item; the radius argument is 50 here and 100 in SkillTypeAdapter.
        drawable.setCornerRadius(DensityUtil.dip2px(mContext,50));
        circleImageView.setBackgroundDrawable(drawable);
        TextView skillName = (TextView) convertView.findViewById(R.id.skill_name);
        skillName.setText(skillType.getTypeName());

        return convertView;


    }
}
