// Stand-in for the ConvenientBanner library: a looping ViewPager banner with a page indicator.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages a looping banner repeats its items over, so it can be swiped either way. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> mCreator;
    private int[] mIndicatorRes;
    private boolean mCanLoop = true;
    private long mTurningTime;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mTurning = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicator);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        resetAdapter();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorRes) {
        mIndicatorRes = pageIndicatorRes;
        showIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /**
     * Touching the banner does not pause turning here, while ConvenientBanner stops turning on
     * touch down and starts it again on release.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        stopTurning();
        mTurningTime = autoTurningTime;
        postDelayed(mTurning, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(mTurning);
    }

    public void setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            mCanLoop = canLoop;
            resetAdapter();
        }
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    private boolean looping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private void resetAdapter() {
        if (mCreator == null) {
            return;
        }
        mPager.setAdapter(new BannerAdapter());
        mPager.setCurrentItem(looping() ? mDatas.size() * (LOOP_ROUNDS / 2) : 0, false);
        showIndicator();
    }

    /** One dot per item: the second picture marks the current item, the first the others. */
    private void showIndicator() {
        int size = mIndicatorRes == null || mIndicatorRes.length < 2 ? 0 : mDatas.size();
        while (mIndicator.getChildCount() > size) {
            mIndicator.removeViewAt(mIndicator.getChildCount() - 1);
        }
        while (mIndicator.getChildCount() < size) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            mIndicator.addView(dot);
        }
        int current = size == 0 ? 0 : mPager.getCurrentItem() % size;
        for (int i = 0; i < size; i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(mIndicatorRes[i == current ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % mDatas.size();
            Holder<T> holder = mCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, mDatas.get(index));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
