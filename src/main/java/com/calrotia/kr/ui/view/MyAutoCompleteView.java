/*
 * An AutoCompleteTextView that adds nothing of its own; both constructors pass straight to the
 * platform class, so layouts can name it as a custom view.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A text field that suggests completions.
 */
public class MyAutoCompleteView extends AutoCompleteTextView {

    public MyAutoCompleteView(Context context) {
        super(context);
    }

    public MyAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
