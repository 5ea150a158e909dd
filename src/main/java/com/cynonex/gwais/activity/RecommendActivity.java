/*
 * Static page with a back button that closes it, plus its own top bar layout and a top bar height
 * taken from a dimension resource.
 */
package com.cynonex.gwais.activity;

import android.view.View;
import android.os.Bundle;

import com.cynonex.gwais.R;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

/**
 * 推荐给好友界面
 */
public class RecommendActivity extends CynonexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back view lives in the top bar layout, which the base class inflates before this
        // lookup.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_recommend;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_recommend_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        // Uses the pixel offset of the dimension, so the height scales with screen density.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }
}
