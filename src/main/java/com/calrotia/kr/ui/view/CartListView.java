package com.calrotia.kr.ui.view;

import android.content.Context;
import android.widget.ListView;

/**
 * A ListView that takes the height of all its rows, for lists inside a ScrollView.
 */
public class CartListView extends ListView {

    public CartListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
