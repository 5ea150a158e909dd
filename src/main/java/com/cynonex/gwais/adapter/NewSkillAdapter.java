/*
 * Feeds a RecyclerView with three kinds of rows: a horizontal strip of skill types at position 0,
 * a middle text line at position 1, and then every skill from all types, flattened and sorted.
 * setmList rebuilds the flat skills list and the row count. getItemViewType maps each position to
 * a row kind, and onCreateViewHolder and onBindViewHolder dispatch on that kind. The top strip
 * uses one shared TopSkillAdapter, which each bind refreshes with the whole type list.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.common.Skill;
import com.cynonex.control.common.SkillType;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.DensityUtil;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.gwais.widght.MeasuredLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewSkillAdapter extends Adapter{
    private Context mContext;
    private  ArrayList<SkillType> mList;
    /**
     * Flat list of every skill; skill rows read it at their position minus 2.
     */
    private ArrayList<Skill> skills = new ArrayList<>();

    /**
     * Sets the text shown in the position-1 row; a null message is shown as empty text.
     */
    public void setmMiddleMessage(String message) {
        mMiddleMessage = message;
        notifyDataSetChanged();
    }

    private String mMiddleMessage;

    /**
     * These view-type ids come from getItemViewType, and each has a case in onCreateViewHolder.
     * Any other id would produce a null holder.
     */
    private static final int TOP_SKILL = 1;
    private static final int SKILL_TYPES = 3;
    /**
     * Total number of skills across all types, which setmList keeps equal to skills.size().
     */
    private int mItemCount;
    private static final int SECOND_TITLE = 2;


    /**
     * Created by the first TopSkillTypeHolder and reused by every later one.
     */
    private TopSkillAdapter mTopSkill;

    /**
     * Clears skills and the count first, so a second call replaces the data rather than adding to
     * it.
     */
    public void setmList(ArrayList<SkillType> list) {
        mList = list;
        skills.clear();
        mItemCount = 0;
        for (SkillType skillType : list) {
            mItemCount += skillType.getSkillList().size();
            List<Skill> list1 = skillType.getSkillList();
            skills.addAll(list1);
            // The comparator returns the second skillOrder minus the first, which sorts in
            // descending order: orders 1, 3, 2 become 3, 2, 1. Sorting after each type is appended
            // still ends with all skills in that order. Because the sort is stable, equal orders
            // keep their insertion order.
            Collections.sort(skills, new Comparator<Skill>() {
                @Override
                public int compare(Skill rhs, Skill lhs) {
                    return lhs.getSkillOrder() - rhs.getSkillOrder();
                }
            });
        }
        notifyDataSetChanged();
    }

    public NewSkillAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("NewSkillAdapter", viewType + "");
        ViewHolder viewHolder = null;
        switch (viewType) {
            case TOP_SKILL:
                viewHolder = new TopSkillTypeHolder(View.inflate(mContext, R.layout.top_skill_type, null));
                break;
            case SKILL_TYPES:
                viewHolder = new SkillTypesDetilHolder(LayoutInflater.from(mContext).inflate(R.layout.skill_list_item, parent, false));
                break;
            case SECOND_TITLE:
                viewHolder = new SecondTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.skill_second_tiltle, parent,false));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case TOP_SKILL:
                ((TopSkillTypeHolder) holder).bindHolder(position);
                break;
            case SKILL_TYPES:
                ((SkillTypesDetilHolder) holder).bindHolder(position);
                break;
            case SECOND_TITLE:
                ((SecondTitleHolder) holder).mInnerText.setText(mMiddleMessage==null?"":mMiddleMessage);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per skill; types with 3 and 4 skills give 9 rows. Before
        // setmList it returns zero, so the headers do not show without data.
        return mList == null ? 0 : 2 + mItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the strip, 1 is the middle text, and 2 onward are skills.
        if (position == 0) {
            return TOP_SKILL;
        }else if(position==1){
            //显示中间消息文字
            return SECOND_TITLE;
        } else {
            return SKILL_TYPES;
        }
    }

    class TopSkillTypeHolder extends ViewHolder {
        private RecyclerView mInnerGridView;
        public TopSkillTypeHolder(View itemView) {
            super(itemView);

            // Created lazily inside the holder because holders are built only when the
            // RecyclerView asks for them.
            if (mTopSkill == null) {
                mTopSkill = new TopSkillAdapter(mContext);
            }

            mInnerGridView = (RecyclerView) itemView.findViewById(R.id.hoz_grid_view);
            MeasuredLinearLayoutManager gridlayoutmanager=new MeasuredLinearLayoutManager(mContext);
            gridlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mInnerGridView.setLayoutManager(gridlayoutmanager);
            mInnerGridView.setAdapter(mTopSkill);
        }

        public void bindHolder(int position) {
            if (mList != null) {
                // Passes the whole type list on every bind, so the shared strip adapter always
                // shows the latest list.
                mTopSkill.update(mList);
            }
        }
    }

    class SecondTitleHolder extends ViewHolder {
        public TextView mInnerText;
        public SecondTitleHolder(View itemView) {
            super(itemView);
            mInnerText= (TextView) itemView.findViewById(R.id.text);
        }
    }

    class SkillTypesDetilHolder extends ViewHolder {
        ImageView iv;
        CircleImageView skillBg;
        TextView textDes;
        TextView typeName;

        public SkillTypesDetilHolder(View view) {
            super(view);

            iv = (ImageView) view.findViewById(R.id.iv);
            skillBg = (CircleImageView) view.findViewById(R.id.skill_bg);
            textDes = (TextView) view.findViewById(R.id.text_display);
            typeName = (TextView) view.findViewById(R.id.skill_name);
        }

        public void bindHolder(int position) {
            // Offsets past the two header rows: row 2 reads skills[0] and row 5 reads skills[3].
            Skill skill = skills.get(position - 2);//前两个是头布局和中间标题

            ImageUtils.getInstance().displayNetImage(iv, skill.getSkillIcon());
            // A new drawable is made for each bind, so rows never share one mutable background.
            GradientDrawable drawable = new GradientDrawable();
            // getmColor must be hex digits without the '#'. Color.parseColor throws
            // IllegalArgumentException on any value it cannot parse.
            drawable.setColor(Color.parseColor("#" + skill.getmColor()));
            drawable.setCornerRadius(DensityUtil.dip2px(mContext, 50f));
            skillBg.setBackgroundDrawable(drawable);
            typeName.setText(skill.getSkillName());
            textDes.setText(skill.getSkillDesc());
        }
    }

}
