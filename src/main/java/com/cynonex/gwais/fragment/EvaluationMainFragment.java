/*
 * Builds the English test home screen on top of BaseFragment by supplying the content layout, the
 * shared top bar layout and the bar height, then wiring views in initView. The back control is
 * hidden and the title is set from a string resource. The info button opens EvaluationDetail. Both
 * image views share this fragment's onClick, which opens EvaluationListActivity with a type extra
 * that tells which image was tapped.
 */
package com.cynonex.gwais.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.EvaluationDetail;
import com.cynonex.gwais.activity.EvaluationListActivity;

/**
 * 英语测试主页
 */
public class EvaluationMainFragment extends BaseFragment implements View.OnClickListener {


    private FrameLayout mBack;
    private TextView mTitleView;
    private ImageView mWordRead;
    private ImageView mTextRead;
    private Button mButton;

    @Override
    protected int onSetContentView() {
        return R.layout.enlish_test_layout;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_parner_pet_topbar;
    }

    @Override
    public void initView(View contentView) {
        mTitleView = (TextView) contentView.findViewById(R.id.title);
        mTitleView.setText(getActivity().getResources().getString(R.string.english));
        mBack = (FrameLayout) contentView.findViewById(R.id.back);
        mBack.setVisibility(View.GONE);
        mWordRead = (ImageView) contentView.findViewById(R.id.word_read);
        mTextRead = (ImageView) contentView.findViewById(R.id.title_read);
        mButton = (Button)contentView.findViewById(R.id.info);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity,EvaluationDetail.class);
                mActivity.startActivity(intent);
            }
        });
        mWordRead.setOnClickListener(this);
        mTextRead.setOnClickListener(this);
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), EvaluationListActivity.class);
        // Only word_read and title_read register this listener, so one case always sets type: 1
        // for word_read and 2 for title_read; any other id would start the list without the extra.
        switch (v.getId()) {
            case R.id.word_read:
                intent.putExtra("type", 1);
                break;
            case R.id.title_read:
                intent.putExtra("type", 2);
                break;
        }
        getActivity().startActivity(intent);
    }
}
