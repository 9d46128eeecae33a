package com.calrotia.kr.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import jalrotia.CsCart;

/**
 * Title text of a cart line.
 */
public class TextSpannable {

    /**
     * Shows the item's subtitle in bold; an empty subtitle falls back to the seller's name.
     */
    public static void setTitle(String subtitle, TextView textView, CsCart.SalesCartItem item) {
        String text = subtitle == null || subtitle.length() == 0 ? item.getSeller() : subtitle;
        SpannableString title = new SpannableString(text);
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(title);
    }
}
