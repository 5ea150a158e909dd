/*
 * Shows every skill type as a cell with icon, rounded colour background and name; unlike
 * SkillAdapter, update keeps all entries including the first. Each getView builds the background
 * from the type's hex colour and loads the icon from its URL.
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

public class SkillTypeAdapter extends BaseAdapter {

    private ArrayList<SkillType> mSkillTypeList = new ArrayList<SkillType>();
    private Context mContext = null;
    private int[] mBackColors = new int[]{R.mipmap.ic_blue_bg,R.mipmap.ic_pink_bg,R.mipmap.ic_purple_bg,R.mipmap.ic_red_bg,R.mipmap.ic_green_bg,R.mipmap.ic_orange_bg};


    public SkillTypeAdapter(Context context) {
        mContext = context;

    }

    /**
     * Replaces the contents with a copy of data; null makes addAll throw.
     */
    public void update(ArrayList<SkillType> data) {
        mSkillTypeList.clear();
        mSkillTypeList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SkillType skillType = getItem(position);

        if (convertView == null) {
            // With a null parent the layout attributes on the item's root are not applied at
            // inflate time, so the cell gets the AdapterView's default layout parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.skill_type_item, null);

        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
        CircleImageView circleImageView = (CircleImageView) convertView.findViewById(R.id.skill_bg);
        GradientDrawable drawable = new GradientDrawable();
        // The colour text is prefixed with a hash, so "4A90E2" becomes "#4A90E2"; anything
        // Color.parseColor rejects throws IllegalArgumentException.
        drawable.setColor(Color.parseColor("#"+skillType.getmColor()));
        // A new drawable per bind keeps recycled cells from showing an old colour.
        drawable.setCornerRadius(DensityUtil.dip2px(mContext, 100));
        circleImageView.setBackgroundDrawable(drawable);
        ImageUtils.getInstance().displayNetImage(imageView, skillType.getIcon());
        TextView title = (TextView) convertView.findViewById(R.id.skill_name);
        title.setText(skillType.getTypeName());
        return convertView;

    }

    @Override
    public SkillType getItem(int position) {
        return mSkillTypeList.get(position);
    }

    @Override
    public int getCount() {
        return mSkillTypeList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
