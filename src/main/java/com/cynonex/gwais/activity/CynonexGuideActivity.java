/*
 * Runs a three-page first-launch guide in a ViewPager and reports back to the caller when the user
 * finishes. The pages are fragment instances handed to the adapter in order. The last page has no
 * finish action of its own; it receives one through onAttachFragment. That action saves a
 * preference value and finishes the activity with result code 1.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.ResourePoolViewPagerAdapter;
import com.cynonex.gwais.fragment.CynonexGuidePageFirstFragment;
import com.cynonex.gwais.fragment.CynonexGuidePageSecondFragment;
import com.cynonex.gwais.fragment.CynonexGuidePageThirdFragment;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;

import java.util.ArrayList;

/**
 * 首次启动引导页，最后一页点击"立即体验"后记录已引导并返回初始化界面
 */
public class CynonexGuideActivity extends CynonexBaseV4Activity {

    private static final String TAG = "CynonexGuideActivity";

    /**
     * Shared finish handler given to every attached third-page instance, including ones the
     * fragment manager recreates from saved state.
     */
    private CynonexGuidePageThirdFragment.OnFinishListener mOnFinishListener =
            new CynonexGuidePageThirdFragment.OnFinishListener() {
                @Override
                public void onFinish() {
                    // Writes "no" under key "guide" in the "account" preference store so the guide
                    // is not shown again.
                    CynonexSharedPreferences.SaveSharedPreferences("guide", "no", "account");
                    // CynonexInitActivity只在resultCode为1时继续检查更新
                    setResult(1);
                    finish();
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment order sets the page order: first, second, then the third page that holds the
        // finish button.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CynonexGuidePageFirstFragment());
        fragments.add(new CynonexGuidePageSecondFragment());
        fragments.add(new CynonexGuidePageThirdFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_pager);
        // A restored instance builds new fragments here, but the listener is still wired through
        // onAttachFragment, which fires for both new and restored fragments.
        viewPager.setAdapter(new ResourePoolViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * 第三页（含恢复的实例）挂载时设置完成监听，否则点击"立即体验"会空指针
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the third page takes a listener; the other pages are attached without one.
        if (fragment instanceof CynonexGuidePageThirdFragment) {
            ((CynonexGuidePageThirdFragment) fragment).setOnFinishListener(mOnFinishListener);
        }
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_guide;
    }
}
