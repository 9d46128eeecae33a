package com.calrotia.kr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.calrotia.kr.base.BusEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Pictures for upload: decoding scaled down to at most MAX_SIDE pixels a side, and saving as JPEG
 * in the app's cache folder.
 */
public class BitMapUtils {
    private static final int MAX_SIDE = 1280;

    /** the picture at path, scaled down by a power of two until it fits MAX_SIDE */
    public static Bitmap efficientZoomBitMapByPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** the picture behind uri, scaled down like efficientZoomBitMapByPath; null if it cannot be read */
    public static Bitmap zoomImg(Uri uri, Context context) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, context, options);
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            return decode(uri, context, options);
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        }
    }

    private static Bitmap decode(Uri uri, Context context, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            IOUtils.close(in);
        }
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    public static File saveImage(Bitmap bitmap) {
        return saveImage(bitmap, false);
    }

    /** writes the bitmap as a new JPEG file (recycling it afterwards if asked); null if it fails */
    public static File saveImage(Bitmap bitmap, boolean recycle) {
        File file = writeJpeg(bitmap, UUID.randomUUID().toString().replace("-", "") + ".jpg");
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
        return file;
    }

    /** writes the bitmap as fileName.jpg and hands the file on as event 19 */
    public static void setPicToView(Bitmap bitmap, String fileName) {
        File file = writeJpeg(bitmap, fileName + ".jpg");
        if (file != null) {
            EventBus.getDefault().post(new BusEvent(19, file));
        }
    }

    private static File writeJpeg(Bitmap bitmap, String name) {
        String dir = FileUtils.getCacheDir();
        if (bitmap == null || dir == null) {
            return null;
        }
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file;
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        } finally {
            IOUtils.close(out);
        }
    }
}
