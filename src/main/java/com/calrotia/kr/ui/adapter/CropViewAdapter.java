/*
 * Pages a list of image file paths in a ViewPager, giving each page two cropping views over the
 * same file and sending cropped results back through a listener. getCount reports a large page
 * count, and instantiateItem folds each pager position back to a data index with the modulo of the
 * list size, so the pager seems to wrap around. The first CropImageView built for each data index
 * is kept in mIndexAndCropView, and the rotate and crop methods look it up by that index, so the
 * page for that index must have been instantiated first. Cropped bitmaps and saved file paths
 * reach the listener from worker threads.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.BitMapUtils;
import com.calrotia.kr.utils.CropImageResultListener;
import com.calrotia.kr.utils.LogUtils;
import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.CropIwaView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CropViewAdapter extends PagerAdapter {
    private int mTruePositin =0;
    private Activity mContent;
    List<String> mImages;
    List<CropImageView> mAllCopImageView;
    /**
     * Maps a data index, not a pager position, to the first CropImageView built for it; later
     * pages for the same index do not replace it.
     */
    ArrayMap<Integer,CropImageView> mIndexAndCropView;
    CropImageView.OnCropImageCompleteListener mOnCropImageCompleteListener;
    /**
     * Set only by the constructor that takes it, and used by the two getCropPhoto methods that
     * report results, so the adapter must be built with a listener before those are called.
     */
    CropImageResultListener mCropImageResultListener;

    public CropViewAdapter(Activity context,List<String> images){
        this.mContent = context;
        this.mImages =images;
    }
    public CropViewAdapter(Activity context,List<String> images,CropImageResultListener cropImageResultListener){
        this.mContent = context;
        this.mImages =images;
        this.mCropImageResultListener = cropImageResultListener;
    }
    @Override
    public int getCount() {
        int mcount = 0;
        if(mImages != null){
            int size = mImages.size();
            if(size > 1){
                // A large count lets the pager scroll far in either direction: with 3 images, 1000
                // % 3 = 1 and the count is 9999. A single image gives one page, and a null list
                // gives zero.
                mcount = 10000 - 1000 % size;
            }else {
                mcount = 1;
            }
        }
        return mcount;
    }

    public CropViewAdapter(Activity content, List<String> images, CropImageView.OnCropImageCompleteListener listener){
        this.mContent = content;
        this.mImages =images;
        this.mOnCropImageCompleteListener = listener;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        if(mAllCopImageView == null){
            mAllCopImageView =new ArrayList<>();
        }
        // Folds the pager position into a data index: with 3 images, position 4 maps to image 1.
        position = position % mImages.size();
        View view3 = View.inflate(container.getContext(), R.layout.view_for_cropper, null);
        int screenWidth = UIUtils.getScreenWidthPixels(mContent);
        int screenHigh = UIUtils.getScreenHighPixels(mContent);
        Bitmap bitmap = BitMapUtils.efficientZoomBitMapByPath(mImages.get(position));
        int bitmapWidth =bitmap.getWidth();
        int bitmapHigh =bitmap.getHeight();
        // Picks the shorter bitmap side. A 1200x800 bitmap gives miniSize 400, so requestWidth
        // stays 800; an 800x1200 one gives -400 and takes the width, again 800.
        int miniSize = bitmapWidth - bitmapHigh;
        int requestWidth = bitmapHigh;
        if(miniSize < 0){
            requestWidth = bitmapWidth;
        }
        CropImageView cropImageView = (CropImageView) view3.findViewById(R.id.crop_view);
        cropImageView.setImageBitmap(bitmap);
        // Equal max and min result sizes fix the crop output to a square whose side is the shorter
        // bitmap edge.
        cropImageView.setMaxCropResultSize((int)requestWidth,(int)requestWidth);
        cropImageView.setMinCropResultSize((int)requestWidth,(int)requestWidth);
        CropIwaView mCropView02 = (CropIwaView) view3.findViewById(R.id.crop_view_02);
        // The second cropper loads the file itself by URI rather than the scaled bitmap, with a
        // square overlay, zoom and panning enabled.
        mCropView02.setImageUri(Uri.fromFile(new File( mImages.get(position))));
        mCropView02.configureOverlay().setAspectRatio(new AspectRatio(1,1)).apply();
        mCropView02.configureImage().setImageScaleEnabled(true).apply();
        mCropView02.configureImage().setImageTranslationEnabled(true).apply();
        float scale = mCropView02.configureImage().getScale();
        float minScale = mCropView02.configureImage().getMinScale();
        float maxScale = mCropView02.configureImage().getMaxScale();

        LogUtils.e("TEST","这是获取回来的miniScale："+minScale);
        LogUtils.e("TEST","这是获取回来的maxScale："+maxScale);
        LogUtils.e("这是获取回来的scale："+scale);
        // Lowers the minimum zoom so the image can be shrunk well below its fitted size; the
        // scales logged above were read before this change.
        mCropView02.configureImage().setMinScale(.01f);

        container.addView(view3, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        if(mIndexAndCropView == null){
            mIndexAndCropView = new ArrayMap<>();
        }
        // Only the first view for an index is stored, so several pager pages that fold to the same
        // index share that one entry.
        if(!mIndexAndCropView.containsKey(position)){
            mIndexAndCropView.put(position,cropImageView);
        }
        return view3;
    }

    /**
     * The page object returned by instantiateItem is the inflated view itself, so it can be
     * removed directly here and compared by identity in isViewFromObject.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * index is a data index; if no page was instantiated for it, the lookup returns null and the
     * rotate call throws.
     */
    public void rotationCropperView(int index){
        CropImageView cropImageView = mIndexAndCropView.get(index);
        cropImageView.rotateImage(90);
    }

    public void getCropPhoto(List<Bitmap> photo,int position){
        CropImageView cropImageView = (CropImageView) mAllCopImageView.get(position).findViewById(R.id.crop_view);
        cropImageView.getCroppedImage();
    }


    /**
     * Crops on a new background thread and hands the bitmap to the listener on that same thread,
     * so the listener has to move to the main thread before touching views.
     */
    public void getCropPhotoBitMap(int index){
        //子线程执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                CropImageView cropImageView = mIndexAndCropView.get(index);
                Bitmap croppedImage = cropImageView.getCroppedImage();
                mCropImageResultListener.onSuccessByBitMap(index,croppedImage);
            }
        }).start();

    }

    /**
     * Unlike the bitmap variant, the crop runs on the calling thread and only the file write
     * happens in the background; the listener gets the saved path or an onFail message from the
     * worker thread.
     */
    public void getCropPhotoFliePath(int index){
        CropImageView cropImageView = mIndexAndCropView.get(index);
        Bitmap croppedImage = cropImageView.getCroppedImage();
        //开启子线程保存文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = BitMapUtils.saveImage(croppedImage, true);
                if(file != null){
                    mCropImageResultListener.onSuccessByPath(index,file.getPath());
                }else {
                    mCropImageResultListener.onFail("save image fail");
                }
            }
        }).start();
    }



}
