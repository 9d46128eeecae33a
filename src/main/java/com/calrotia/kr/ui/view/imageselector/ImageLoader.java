/*
 * Defines a serializable callback that loads the image found at a given path into an ImageView.
 */
package com.calrotia.kr.ui.view.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载器，建议使用人员可自定义一个类继承此接口加载图片或使用ImageLoader框架加载图片
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
