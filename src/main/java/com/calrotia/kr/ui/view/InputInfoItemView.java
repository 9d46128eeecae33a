/*
 * A horizontal row: the label at its own width and the value filling the rest, aligned to the end.
 * The row is clickable, so a listener set on it receives taps on either text.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row with a label and a chosen value; the row is tapped to choose the value.
 */
public class InputInfoItemView extends LinearLayout {
    private final TextView mTitle;
    private final TextView mValue;

    public InputInfoItemView(Context context) {
        this(context, null);
    }

    public InputInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        mTitle = new TextView(context);
        mValue = new TextView(context);
        mValue.setGravity(Gravity.END);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setValue(CharSequence value) {
        mValue.setText(value);
    }

    /**
     * Returns the value text as shown, with no trimming.
     */
    public String getValue() {
        return mValue.getText().toString();
    }
}
