/*
 * Keeps a private copy of the picture list and feeds it to a ViewPager whose adapter makes one
 * ImageView a page, loading each URL with Glide. Deletions remove from that copy at the pager's
 * current index. Every way of leaving goes through the overridden finish, so the caller receives
 * the list as it stands, even when it is empty.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.TitleBarView;

import java.util.ArrayList;

/**
 * Shows the pictures of one item page by page ("imgList", starting at "position"); the title's
 * right text deletes the picture on screen. Leaving returns the pictures left ("backImgList") with
 * the item's "itemIndex".
 */
public class PreviewMerchandiseActivity extends BaseActivity {
    private ArrayList<String> mImgList;
    private ViewPager mViewPager;
    private TitleBarView mTitleBarView;

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_preview_merchandise, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        ArrayList<String> images = (ArrayList<String>) getIntent().getExtras().getSerializable("imgList");
        // Copied so that deletions here leave the caller's extras unchanged; a missing list
        // becomes empty and no pages are shown.
        mImgList = images == null ? new ArrayList<String>() : new ArrayList<>(images);
        mTitleBarView = (TitleBarView) findViewById(R.id.tl_preview_merchandise);
        mTitleBarView.getIv_in_title_back().setOnClickListener(this);
        mTitleBarView.getTv_in_title_right().setText(getString(R.string.String_parcel_delete));
        mTitleBarView.getTv_in_title_right().setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.vp_preview_merchandise);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes the pager rebuild its pages after
                // notifyDataSetChanged, so they match the shortened list and the removed picture
                // does not linger.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewMerchandiseActivity.this);
                Glide.with(PreviewMerchandiseActivity.this).load(mImgList.get(position)).fitCenter().into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager clamps an out-of-range position; the default 0 opens the first picture.
        mViewPager.setCurrentItem(getIntent().getExtras().getInt("position", 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_in_title_right:
                if (!mImgList.isEmpty()) {
                    // Removes the picture on the current page; with three pictures and page 1
                    // showing, the old third picture moves to index 1 and is shown next.
                    mImgList.remove(mViewPager.getCurrentItem());
                    mViewPager.getAdapter().notifyDataSetChanged();
                }
                // Deleting the last picture closes the screen, which returns an empty list.
                if (mImgList.isEmpty()) {
                    finish();
                }
                break;
            case R.id.iv_in_title_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("backImgList", mImgList);
        // The item's index is echoed back unchanged so the caller knows which item these pictures
        // belong to; 0 when none was given.
        data.putExtra("itemIndex", getIntent().getIntExtra("itemIndex", 0));
        setResult(RESULT_OK, data);
        super.finish();
    }
}
