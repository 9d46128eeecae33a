/*
 * Inflates the order-message layout into a vertical LinearLayout and exposes the text typed in its
 * one EditText.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrotia.kr.R;

/**
 * The buyer's message to the seller for an order.
 */
public class OrderMessageView extends LinearLayout {
    private final EditText mEtMessage;

    public OrderMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_order_message, this);
        mEtMessage = (EditText) findViewById(R.id.et_order_message);
    }

    public String getMessage() {
        // Returns the raw text, untrimmed; an empty field gives an empty string.
        return mEtMessage.getText().toString();
    }
}
