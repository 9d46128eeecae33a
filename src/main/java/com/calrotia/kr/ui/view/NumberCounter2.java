/*
 * Builds a minus button, an editable number field and a plus button in code, keeping the count in
 * the field's text rather than in a field of its own. Each click parses the text, steps it by one
 * within [mMin, mMax] and writes it back through setNumber, which clamps, then tells the
 * OnCounterClickListener. Typed text is not checked until the next read, so getCurrentNumber can
 * return a value outside the bounds.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A quantity field between a minus and a plus button, kept within [min, max]. A button that
 * changes the number tells the listener after the change.
 */
public class NumberCounter2 extends LinearLayout implements View.OnClickListener {

    public EditText mNumber;
    private Button mMinus;
    private Button mPlus;
    private int mMin = 1;
    /**
     * Integer.MAX_VALUE keeps plus from overflowing, because onClick only steps while the number
     * is below mMax.
     */
    private int mMax = Integer.MAX_VALUE;
    private OnCounterClickListener mListener;

    public interface OnCounterClickListener {
        void onPlusClick(NumberCounter2 view);

        void onMinusClick(NumberCounter2 view);
    }

    public NumberCounter2(Context context) {
        this(context, null);
    }

    public NumberCounter2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = new Button(context);
        mMinus.setText("-");
        mNumber = new EditText(context);
        mNumber.setGravity(Gravity.CENTER);
        mNumber.setMinEms(2);
        mPlus = new Button(context);
        mPlus.setText("+");
        addView(mMinus);
        addView(mNumber);
        addView(mPlus);
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        setNumber(mMin);
    }

    public void init(int min, int max) {
        mMin = min;
        mMax = max;
        // Re-clamps whatever is shown into the new range; e.g. a field showing 10 after init(1, 5)
        // then shows 5.
        setNumber(getCurrentNumber());
    }

    /** shows number, brought within [min, max] */
    public void setNumber(int number) {
        // Clamps from both sides; if max is below min, min wins because Math.max is applied last.
        mNumber.setText(String.valueOf(Math.max(mMin, Math.min(mMax, number))));
    }

    /** the number shown, or min when the field holds no number */
    public int getCurrentNumber() {
        try {
            // Empty, non-numeric or out-of-int-range text throws NumberFormatException and falls
            // back to mMin.
            return Integer.parseInt(mNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            return mMin;
        }
    }

    public void setOnCounterClickListener(OnCounterClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int number = getCurrentNumber();
        // A typed value at or past a bound makes that button do nothing and skips the listener;
        // e.g. with max 5 and 9 typed, plus leaves the 9 as it is.
        if (v == mPlus && number < mMax) {
            setNumber(number + 1);
            if (mListener != null) {
                mListener.onPlusClick(this);
            }
        } else if (v == mMinus && number > mMin) {
            // The result goes through setNumber's clamp; e.g. with max 5 and 9 typed, minus
            // computes 8 and the field shows 5.
            setNumber(number - 1);
            if (mListener != null) {
                mListener.onMinusClick(this);
            }
        }
    }
}
