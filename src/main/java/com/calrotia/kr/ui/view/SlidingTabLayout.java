/*
 * Builds one TextView tab per adapter page inside a private LinearLayout, TabStrip, that draws the
 * indicator line, and keeps tab colours, indicator and scroll position in step with the ViewPager.
 * setViewPager rebuilds all tabs and hooks an onPageSelected listener that calls select; tab
 * clicks only move the pager, so the highlight follows through that same listener. Text size, caps
 * and even spacing are read only while tabs are built, so those setters must come before
 * setViewPager; title colours apply at the next selection and indicator colours at once. Tabs are
 * not rebuilt when the adapter's data changes.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one for each page of a ViewPager, titled by the adapter's page titles. Tapping a tab
 * shows its page; the selected tab has its own text colour and an indicator line under it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    /**
     * Kept so the next setViewPager can remove it from the old pager and not leave two listeners
     * updating the tabs.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private int mTextSizeSp = 14;
    private int mSelectedColor = 0xFF000000;
    private int mNormalColor = 0xFF888888;
    private boolean mDistributeEvenly;
    private boolean mTextAllCaps = true;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width, which lets evenly distributed
        // tabs fill it.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setTabTitleTextSize(int sp) {
        mTextSizeSp = sp;
    }

    public void setTitleTextColor(int selected, int normal) {
        mSelectedColor = selected;
        mNormalColor = normal;
    }

    /** the indicator colours, one per tab in turn */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.mColors = colors;
        mTabStrip.invalidate();
    }

    /** whether the tabs share the strip's width evenly */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setTheTextAllCaps(boolean allCaps) {
        mTextAllCaps = allCaps;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from any earlier pager before the tabs are rebuilt.
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = null;
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager with no adapter gets no tabs; select below then finds no tab and only stores the
        // position.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            tab.setAllCaps(mTextAllCaps);
            tab.setPadding(padding, padding, padding, padding);
            // Even mode gives each tab weight 1 and zero width, so e.g. 4 tabs in a 1080px strip
            // get 270px each whatever their title length.
            LinearLayout.LayoutParams params = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the highlight changes through onPageSelected, which
                    // does not fire if this page is already current.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, params);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setTextColor(i == position ? mSelectedColor : mNormalColor);
        }
        mTabStrip.mSelected = position;
        mTabStrip.invalidate();
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits centred; e.g. a tab at left 600 and 200 wide in a 720px view
            // scrolls to 600 - 260 = 340, and HorizontalScrollView clamps the result to its scroll
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private static class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        private final int mThickness;
        private int[] mColors = {0xFF33B5E5};
        private int mSelected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the indicator line is never
            // drawn.
            setWillNotDraw(false);
            mThickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mSelected);
            if (tab == null || mColors.length == 0) {
                return;
            }
            // Colours repeat across tabs; e.g. with three colours, tab 4 uses mColors[1].
            mPaint.setColor(mColors[mSelected % mColors.length]);
            // A line mThickness tall (3dp) along the strip's bottom edge, spanning the selected
            // tab from its left to its right.
            canvas.drawRect(tab.getLeft(), getHeight() - mThickness, tab.getRight(), getHeight(), mPaint);
        }
    }
}
