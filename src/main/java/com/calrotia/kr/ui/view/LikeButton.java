package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calrotia.kr.R;

/**
 * The like toggle of the product page. States: 0 liked, 1 liking (request on its way), 2 not
 * liked, 3 unliking.
 */
public class LikeButton extends TextView {
    private static final int[] TEXTS = {R.string.String_for_home_item_unlike, R.string.String_for_home_item_liking,
            R.string.String_for_home_item_like, R.string.String_for_home_item_unliking};

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchState(2);
    }

    public void switchState(int state) {
        setText(TEXTS[state]);
        // the liked state draws the selected colours of the background
        setSelected(state == 0);
    }
}
