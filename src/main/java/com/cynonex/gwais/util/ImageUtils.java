/*
 * Loads network images through the Universal Image Loader singleton. init configures that global
 * loader and must run before any display or load, while getInstance only holds the display options
 * that both methods share.
 */
package com.cynonex.gwais.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片加载工具类（Universal Image Loader），Application 中 init 一次
 */
public class ImageUtils {

    private static ImageUtils sInstance;
    /**
     * Caches images in memory and on disk, and RGB_565 stores 2 bytes per pixel instead of 4,
     * which halves bitmap memory at the cost of transparency.
     */
    private final DisplayImageOptions mOptions;

    private ImageUtils() {
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static void init(Context context) {
        // Sets three loading threads, keeps one in-memory copy per url whatever the view size, and
        // uses a disk cache of 50×1024×1024 = 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static synchronized ImageUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ImageUtils();
        }
        return sInstance;
    }

    /**
     * 把网络图片显示到 ImageView
     */
    public void displayNetImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, mOptions);
    }

    /**
     * 只加载网络图片，结果通过 listener 回调
     */
    public void loadNetImage(String url, ImageLoadingListener listener) {
        // No view is bound here; the decoded bitmap is handed to the listener instead.
        ImageLoader.getInstance().loadImage(url, mOptions, listener);
    }
}
