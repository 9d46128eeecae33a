/*
 * Callback for reporting each page's crop result, either as a path or as a bitmap, or else a
 * failure message.
 */
package com.calrotia.kr.utils;

import android.graphics.Bitmap;

public interface CropImageResultListener {
    void onSuccessByPath(int position, String uri);
    void onSuccessByBitMap(int position,Bitmap resultBitmap);
    void onFail(String errMsg);
}
