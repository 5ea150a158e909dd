/*
 * Static user agreement page with a back button that closes it, plus its own top bar layout and a
 * dimension-based top bar height.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.View;

import com.cynonex.gwais.R;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

/**
 * 用户协议界面
 */
public class UserAgreementActivity extends CynonexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back view comes from the top bar layout returned below; tapping it only finishes
        // this page.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_user_agreement_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        // Same top bar height resource as the other simple pages, converted to whole pixels.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }
}
