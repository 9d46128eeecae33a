/*
 * A FrameLayout that derives its height from its width when given a positive ratio, by rewriting
 * the height spec in onMeasure before FrameLayout measures.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width: height = width / ratio (ratio = width / height).
 */
public class RatioLayout extends FrameLayout {
    private float mPicRatio;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicRatio(float picRatio) {
        mPicRatio = picRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only an exact width is used; with a wrap_content width or the default ratio 0, the
        // normal measure runs. E.g. width 720 and ratio 1.5 give height (int)(480 + 0.5) = 480.
        if (mPicRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mPicRatio + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
