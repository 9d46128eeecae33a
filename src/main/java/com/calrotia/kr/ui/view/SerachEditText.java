/*
 * An EditText with no behaviour of its own; both constructors only pass through to the platform
 * class so layouts can refer to it.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search box of the title bar.
 */
public class SerachEditText extends EditText {

    public SerachEditText(Context context) {
        super(context);
    }

    public SerachEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
