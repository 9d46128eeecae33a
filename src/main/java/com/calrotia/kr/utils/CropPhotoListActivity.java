/*
 * Steps through a list of image paths one ViewPager page at a time, letting the user rotate and
 * crop each page, then returns the cropped file paths in a result Intent. initView wires up the
 * title bar and the rotation control, then initData reads the PAGE_IMAGES extra and builds the
 * CropViewAdapter with the result listener. Each press of the right title button moves mIndex
 * forward and asks the adapter to crop the page just left. Results that arrive through
 * mCropImageResultListener fill a position-to-path map, and once every page has an entry
 * finishCrop returns the list in page order. Pressing back deletes cropped files that were already
 * written.
 */
package com.calrotia.kr.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.adapter.CropViewAdapter;
import com.calrotia.kr.ui.view.TitleBarView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CropPhotoListActivity extends BaseActivity {
    public static final String PAGE_IMAGES = "PAGE_IMAGES";
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Cropped file path for each page position; created on the first path result, then read in
     * position order by finishCrop and for deletion by exit.
     */
    private ArrayMap<Integer,String> mImageIndexPathMap;
    private ArrayMap<Integer,Bitmap> mBitmapArrayMap;
    /**
     * Passed to setResult as the result code when cropping finishes.
     */
    public static int REQUEST_CODE = 31231;
    private View mRootView;
    private ViewPager vp_item_imgs;
    private TitleBarView title_in_cropper;
    private TextView tv_in_title_right;
    private CropViewAdapter cropViewAdapter;
    /**
     * Zero-based position of the page on screen; the title shows mIndex+1.
     */
    private int mIndex=0;

    @Override
    public View setInitView() {
        mRootView=View.inflate(this, R.layout.activity_crop_photo_list,null);
        return mRootView;
    }

    @Override
    public void initView() {
        vp_item_imgs= (ViewPager) mRootView.findViewById(R.id.vp_item_imgs);
        title_in_cropper= (TitleBarView) mRootView.findViewById(R.id.title_in_cropper);
        title_in_cropper.getIv_in_title_back().setOnClickListener(this);
        TextView textView=title_in_cropper.getmTv_in_title_back_tv();
        textView.setOnClickListener(this);
        textView.setText(getString(R.string.phone_album));
        tv_in_title_right=title_in_cropper.getTv_in_title_right();
        tv_in_title_right.setOnClickListener(this);
        tv_in_title_right.setText(getString(R.string.cropper_next));
        RelativeLayout rl_cropper_rotation= (RelativeLayout) mRootView.findViewById(R.id.rl_cropper_rotation);
        rl_cropper_rotation.setOnClickListener(this);
        initData();

    }

    /**
     * Page count taken from the PAGE_IMAGES list; cropping counts as complete once the path map
     * holds this many keys.
     */
    private int mMaxSize=0;

    private void initData() {
        // The PAGE_IMAGES extra must be present, since a null list fails on size().
        List<String> imgs = getIntent().getStringArrayListExtra(PAGE_IMAGES);
        mMaxSize=imgs.size();
        title_in_cropper.setTitleText(getString(R.string.cropper_title_text,String.valueOf(mIndex+1),String.valueOf(mMaxSize)));
        cropViewAdapter=new CropViewAdapter(this,imgs,mCropImageResultListener);
        vp_item_imgs.setAdapter(cropViewAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_in_title_right:
                // With three pages, presses move mIndex from 0 to 1 to 2 and the second press
                // relabels the button with the confirm text; a third press makes mIndex 3, which
                // skips the page change but still crops page 2.
                mIndex++;
                if(mIndex<mMaxSize){
                    if(mIndex==mMaxSize-1){
                        tv_in_title_right.setText(getString(R.string.pick_up_confirm_msg));
                    }
                    vp_item_imgs.setCurrentItem(mIndex);
                    title_in_cropper.setTitleText(getString(R.string.cropper_title_text,String.valueOf(mIndex+1),String.valueOf(mMaxSize)));
                }
                // crop the page that was just left
                cropViewAdapter.getCropPhotoFliePath(mIndex-1);
                break;
            case R.id.rl_cropper_rotation:
                // Rotates the page currently on screen.
                cropViewAdapter.rotationCropperView(mIndex);
                break;
            default:
                break;
        }
    }

    CropImageView.OnCropImageCompleteListener mOnCropImageCompleteListener=new CropImageView.OnCropImageCompleteListener() {
        @Override
        public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
            result.getBitmap();
        }
    };
    CropImageResultListener mCropImageResultListener=new CropImageResultListener(){

        @Override
        public void onSuccessByPath(int position,String uri) {
            if(mImageIndexPathMap==null){
                mImageIndexPathMap=new ArrayMap<>();
            }
            // Keyed by position, so cropping the same page again replaces its path and is not
            // counted twice.
            mImageIndexPathMap.put(position,uri);
            // all pages cropped
            if(mImageIndexPathMap.keySet().size()==mMaxSize){
               finishCrop();
            }
        }

        @Override
        public void onSuccessByBitMap(int position,Bitmap resultBitmap) {
            if(mBitmapArrayMap==null){
                mBitmapArrayMap=new ArrayMap<>();
            }
            mBitmapArrayMap.put(position,resultBitmap);

        }


        @Override
        public void onFail(String errMsg) {
            showCustomerToastSafly(errMsg);
        }
    };

    private void finishCrop() {
        ArrayList<String> pathList=new ArrayList<>();
        String path;
        // Walks positions 0 to mMaxSize-1 so the result list follows page order, whatever order
        // the crops finished in.
        for(int i=0;i<mMaxSize;i++){
            path=mImageIndexPathMap.get(i);
            pathList.add(path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, pathList);
        setResult(REQUEST_CODE, data);
        // false keeps the cropped files on disk because their paths are being returned to the
        // caller.
        exit(false);
    }

    private void exit(boolean isClearFile) {
        if(isClearFile&&mImageIndexPathMap!=null){
            // The key set is held in a final local so the background thread can iterate over it
            // after finish() runs.
            final Set<Integer> integers=mImageIndexPathMap.keySet();
            if(mImageIndexPathMap.size()>0){
                // Deletion runs on its own thread so file I/O does not hold up finishing the
                // activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path;
                        for(int i:integers){
                            path=mImageIndexPathMap.get(i);
                            // Only non-empty paths that contain a separator and point at an
                            // existing file are deleted.
                            if(path!=null&&path.lastIndexOf(File.separator)!=-1&& !TextUtils
                                    .isEmpty(path)){
                                File file=new File(path);
                                if(file.exists()){
                                    file.delete();
                                }
                            }
                        }
                    }
                }).start();

            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back discards the crop, so files already produced are removed.
        exit(true);
    }
}
