/*
 * The constructor inflates the header and links page changes to the index label. initData installs
 * a new PagerAdapter over the given list and shows the first page's index. setImageSize passes the
 * ratio to the RatioLayout. Each page is an ImageView made in instantiateItem and removed in
 * destroyItem, so the pager only holds the pages it keeps alive.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.view.RatioLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The image header of a product page: the item's images in a pager, sized by the item's image
 * ratio, with "page/count" below.
 */
public class ProductDetailHead {
    private final Activity mActivity;
    private final View mRootView;
    private final RatioLayout mRlImgs;
    private final ViewPager mVpImgs;
    private final TextView mTvIndex;
    private final DisplayImageOptions mOptions;
    /**
     * Starts empty and is replaced by initData; the adapter reads this field, so it sees the list
     * passed in, not a copy.
     */
    private List<CsBase.ItemImage> mImages = new ArrayList<>();

    public ProductDetailHead(Activity activity) {
        mActivity = activity;
        mRootView = View.inflate(activity, R.layout.view_product_detail_head, null);
        mRlImgs = (RatioLayout) mRootView.findViewById(R.id.rl_head_imgs);
        mVpImgs = (ViewPager) mRootView.findViewById(R.id.vp_head_imgs);
        mTvIndex = (TextView) mRootView.findViewById(R.id.tv_head_index);
        // One set of display options is fetched here and shared by every page.
        mOptions = ImageLoaderHelper.getInstance(activity).getDisplayOptions();
        mVpImgs.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * ratio is the images' width over their height; 0 leaves the header's own height.
     */
    public void setImageSize(float ratio) {
        mRlImgs.setPicRatio(ratio);
    }

    public void initData(List<CsBase.ItemImage> images) {
        mImages = images;
        mVpImgs.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews returned by instantiateItem, so a page matches its key
                // by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(mActivity);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(img);
                // Every page adds the "!dplist" suffix to its image URL; FIT_CENTER shows the
                // whole image inside the ratio-sized area.
                ImageLoader.getInstance().displayImage(mImages.get(position).getImageUrl() + "!dplist", img, mOptions);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set directly for the first page, so the label is right before the user turns any page.
        showIndex(0);
    }

    private void showIndex(int position) {
        // Position is 0-based: position 2 of 5 images shows "3/5"; an empty list shows nothing.
        mTvIndex.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }
}
