/*
 * Serves as the page holder for a ConvenientBanner of image URLs: createView makes one ImageView
 * that stretches to fill the page, and UpdateUI loads the given URL into it through Universal
 * Image Loader with the app's shared display options.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A banner page that shows the image at its URL.
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Relies on createView having run first, since it writes into the ImageView made there.
     */
    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.getInstance().displayImage(data, imageView,
                ImageLoaderHelper.getInstance(context).getDisplayOptions());
    }
}
