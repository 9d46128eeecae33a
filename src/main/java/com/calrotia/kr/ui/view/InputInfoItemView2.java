/*
 * A horizontal row with a label at its own width and a single-line field filling the rest;
 * setValue and getValue write and read that field.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row with a label and a typed value.
 */
public class InputInfoItemView2 extends LinearLayout {
    private final TextView mTitle;
    private final EditText mInput;

    public InputInfoItemView2(Context context) {
        this(context, null);
    }

    public InputInfoItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mInput = new EditText(context);
        mInput.setSingleLine();
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setValue(CharSequence value) {
        mInput.setText(value);
    }

    public String getValue() {
        // Surrounding spaces are dropped, so "  12 " comes back as "12" and a field holding only
        // spaces comes back empty.
        return mInput.getText().toString().trim();
    }
}
