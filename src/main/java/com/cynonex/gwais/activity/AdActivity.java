/*
 * Shows a splash image and then opens the main page, forwarding the incoming "type" extra. The
 * image is decoded from the file "loadedImage" in the app cache directory. A delayed runnable, the
 * skip button and the back key all lead to goMainPage. goMainPage cancels the pending runnable
 * first, so whichever trigger fires first is the one that counts.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.cynonex.gwais.R;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

import java.io.File;

/**
 * 广告页：显示缓存的启动图片，数秒后（或点击跳过）进入主界面
 */
public class AdActivity extends CynonexBaseActivity {

    private static final String TAG = "AdActivity";
    /**
     * Delay in milliseconds before the main page opens on its own.
     */
    private static final int AD_TIME = 3000;

    private Handler mHandler = new Handler();

    private Runnable mGoMainRunnable = new Runnable() {
        @Override
        public void run() {
            goMainPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView adImage = (ImageView) findViewById(R.id.ad_image);
        // If the file is missing or cannot be decoded, decodeFile returns null and the image view
        // stays empty.
        File image = new File(getCacheDir(), "loadedImage");
        adImage.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMainPage();
            }
        });
        // Starts the countdown only after the skip listener is set, so a tap can cancel it.
        mHandler.postDelayed(mGoMainRunnable, AD_TIME);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_ad;
    }

    /**
     * 带上初始化界面传来的type进入主界面
     */
    private void goMainPage() {
        // Removes the pending timer so a skip or back press cannot be followed by a second launch
        // three seconds later.
        mHandler.removeCallbacks(mGoMainRunnable);
        Intent intent = new Intent(this, MainPageActivity.class);
        // Defaults to 0 when the launching intent carried no "type".
        intent.putExtra("type", getIntent().getIntExtra("type", 0));
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the app here; it skips to the main page like the skip button does.
        goMainPage();
    }

    @Override
    protected void onDestroy() {
        // Drops the timer if the activity is destroyed some other way, so the runnable cannot
        // start the main page afterwards.
        mHandler.removeCallbacks(mGoMainRunnable);
        super.onDestroy();
    }
}
