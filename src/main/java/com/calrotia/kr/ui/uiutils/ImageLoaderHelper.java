/*
 * Holds one app-wide helper that initialises Universal Image Loader's global instance and builds
 * two sets of display options for callers to pass when loading images. getInstance creates the
 * helper on its first call, so only that call's context is used. Both option sets share the same
 * placeholder, caching and bitmap settings, and the icon set adds a round displayer.
 */
package com.calrotia.kr.ui.uiutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.calrotia.kr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Universal Image Loader set up once for the app, with the display options of its images.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper sInstance;

    private final DisplayImageOptions mDisplayOptions;
    private final DisplayImageOptions mDisplayOptionsIcon;

    private ImageLoaderHelper(Context context) {
        // The loader may already be initialised elsewhere; initialising only when it is not leaves
        // that configuration in place, and the application context keeps the loader from holding
        // on to an activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
        mDisplayOptions = builder().build();
        mDisplayOptionsIcon = builder().displayer(new CircleBitmapDisplayer()).build();
    }

    private static DisplayImageOptions.Builder builder() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.base_image_placeholder)
                .showImageForEmptyUri(R.drawable.base_image_placeholder)
                .showImageOnFail(R.drawable.base_image_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /** the helper; the first call initialises the image loader */
    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoaderHelper(context);
        }
        return sInstance;
    }

    /** images with a placeholder while loading and on failure */
    public DisplayImageOptions getDisplayOptions() {
        return mDisplayOptions;
    }

    /** round user icons */
    public DisplayImageOptions getDisplayOptionsIcon() {
        return mDisplayOptionsIcon;
    }
}
