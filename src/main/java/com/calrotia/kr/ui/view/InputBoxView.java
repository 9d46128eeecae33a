/*
 * Builds its rows in code: a horizontal line holding the title, a centre text, the field and a
 * right text, then a line below. The centre text and the field share the line's spare width by
 * equal weight. changeIpType shows at most one of them, so the visible one takes all of it. Until
 * changeIpType is called, only the title and the field are visible.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A labelled input line of the help-me-sign list editor: a title on the left and a text field.
 * Type 0 (warehouse) shows a tappable text in the middle instead of the field, type 1 adds a line
 * of text below, type 4 (price) shows the currency on the right.
 */
public class InputBoxView extends LinearLayout {
    private final TextView mTvLeft;
    private final TextView mTvCenter;
    private final EditText mEditText;
    private final TextView mTvRight;
    private final TextView mTvBelow;

    public InputBoxView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Six density-independent pixels, converted to pixels for this screen, pad the view and
        // separate the title from the rest of the line.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        mTvLeft = new TextView(context);
        mTvLeft.setPadding(0, 0, padding, 0);
        mTvCenter = new TextView(context);
        mTvCenter.setVisibility(GONE);
        mEditText = new EditText(context);
        mTvRight = new TextView(context);
        mTvRight.setVisibility(GONE);
        mTvBelow = new TextView(context);
        mTvBelow.setVisibility(GONE);
        line.addView(mTvLeft);
        line.addView(mTvCenter, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        line.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        line.addView(mTvRight);
        addView(line);
        addView(mTvBelow);
    }

    public void setIpTextAndHint(String title, String hint) {
        mTvLeft.setText(title);
        mEditText.setHint(hint);
    }

    /** 0 warehouse, 1 text below, 4 price */
    public void changeIpType(int type) {
        // Each call sets all four views, so the type can be changed later; any type other than 0,
        // 1 and 4 shows just the title and the field.
        mTvCenter.setVisibility(type == 0 ? VISIBLE : GONE);
        mEditText.setVisibility(type == 0 ? GONE : VISIBLE);
        mTvBelow.setVisibility(type == 1 ? VISIBLE : GONE);
        mTvRight.setVisibility(type == 4 ? VISIBLE : GONE);
    }

    public void setIpTextBelow(String below) {
        mTvBelow.setText(below);
    }

    public void setCenterTextView(String text) {
        mTvCenter.setText(text);
    }

    public void setIpTextLeft(String text) {
        mTvLeft.setText(text);
    }

    public void setIpTextRight(String text) {
        mTvRight.setText(text);
    }

    /**
     * Callers read the typed text and add listeners through the field itself.
     */
    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Only the centre text, which type 0 shows, takes this listener.
     */
    public void setOnCenterClickListener(View.OnClickListener listener) {
        mTvCenter.setOnClickListener(listener);
    }
}
