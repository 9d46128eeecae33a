/*
 * Builds a horizontal quantity stepper in code from three text cells and keeps one integer,
 * mCurrent, between mMin and mMax. Clicks on the minus and plus cells change mCurrent, and show()
 * then redraws the number and enables each cell only while a step that way is allowed. init
 * replaces the bounds and resets the value, so it should run before getCurrentNumber is read.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: "-", the number and "+". The number stays within the bounds given to init;
 * a maximum below the minimum sets no upper bound.
 */
public class MyNumberCounter extends LinearLayout implements View.OnClickListener {
    private final TextView mMinus;
    private final TextView mNumber;
    private final TextView mPlus;
    private int mMin = 1;
    /**
     * A negative default that sits below mMin means there is no upper bound until init sets one.
     */
    private int mMax = -1;
    private int mCurrent = 1;

    public MyNumberCounter(Context context) {
        this(context, null);
    }

    public MyNumberCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = addCell("-");
        mNumber = addCell("");
        mPlus = addCell("+");
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        show();
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // Padding in pixels from 10dp; e.g. at density 2.0 that is 20px on each side and 10px at
        // top and bottom.
        int padding = (int) (getResources().getDisplayMetrics().density * 10);
        cell.setPadding(padding, padding / 2, padding, padding / 2);
        addView(cell);
        return cell;
    }

    public void init(int min, int max) {
        mMin = min;
        mMax = max;
        // The value starts again at the minimum, dropping any earlier count.
        mCurrent = min;
        show();
    }

    public int getCurrentNumber() {
        return mCurrent;
    }

    @Override
    public void onClick(View v) {
        // mMax < mMin stands for no upper limit, so plus steps then without a cap; e.g. after
        // init(1, 0) the count keeps rising on every tap.
        if (v == mPlus && (mMax < mMin || mCurrent < mMax)) {
            mCurrent++;
        } else if (v == mMinus && mCurrent > mMin) {
            mCurrent--;
        }
        show();
    }

    private void show() {
        mNumber.setText(String.valueOf(mCurrent));
        mMinus.setEnabled(mCurrent > mMin);
        mPlus.setEnabled(mMax < mMin || mCurrent < mMax);
    }
}
