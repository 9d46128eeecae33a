/*
 * Shows the picture at the URL extra as the activity's whole view. Universal Image Loader loads it
 * in the background, using the shared display options.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the picture at the URL extra on its own screen.
 */
public class ItemMoreInfoActivity extends BaseActivity {
    public static String URL = "url";

    @Override
    public View setInitView() {
        ImageView imageView = new ImageView(this);
        // FIT_CENTER scales the whole picture into the view and keeps its aspect ratio, so nothing
        // is cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra(URL), imageView,
                ImageLoaderHelper.getInstance(this).getDisplayOptions());
        return imageView;
    }
}
