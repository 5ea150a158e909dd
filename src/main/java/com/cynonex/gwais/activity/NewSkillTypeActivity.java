/*
 * Shows the skills of one category, read from the launching intent's "skilltype" extra, in a
 * vertical RecyclerView with spacing between items. The top bar shows the category name and a back
 * button that closes the activity.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynonex.control.common.SkillType;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.NewSkillTypeAdapter;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.gwais.widght.SpaceItemDecoration;

/**
 * 技能分类列表
 */
public class NewSkillTypeActivity extends CynonexBaseV4Activity {
    private NewSkillTypeAdapter mNewSkillTypeAdapter;
    private RecyclerView mRecyclerView; // 技能分類
    private TextView mTopTitle; // 标题

    private SkillType mSkillType; // 技能分类对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 获取分类信息
        // Read before initView, because initView calls methods on this object; the launching
        // intent must put a SkillType under "skilltype".
        mSkillType = (SkillType) getIntent().getSerializableExtra("skilltype");
        initView(); // 初始化

    }

    /**
     * 初始化
     * 
     */
    private void initView() {
        mTopTitle = (TextView) findViewById(R.id.title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNewSkillTypeAdapter = new NewSkillTypeAdapter(this);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30));// 列表间的空隙
        mRecyclerView.setAdapter(mNewSkillTypeAdapter);
        // The adapter is attached to the RecyclerView before it receives the category's skill
        // list.
        mNewSkillTypeAdapter.setmList(mSkillType.getSkillList()); // 填充数据
        mTopTitle.setText(mSkillType.getTypeName());
        // The top bar's back view is shown, and tapping it finishes this activity.
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int onSetTopBarHeight() {
        // Top bar height comes from the same 88px dimension that MusicTypesDetailActivity uses.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.skill_fragment_layout;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_skill_topbar;
    }

}
