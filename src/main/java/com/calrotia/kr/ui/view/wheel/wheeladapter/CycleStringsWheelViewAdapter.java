/*
 * Wheel text adapter over a list of strings, using each string as an item's text.
 */
package com.calrotia.kr.ui.view.wheel.wheeladapter;

import android.content.Context;

import java.util.List;

public class CycleStringsWheelViewAdapter extends AbstractWheelTextAdapter {
    List<String> mStringsData;

    public CycleStringsWheelViewAdapter(Context context, List<String> propertyBeen){
        super(context);
        // The list is stored, not copied, so later edits to the caller's list change the count and
        // texts.
        mStringsData = propertyBeen;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An out-of-range index gives an empty string instead of throwing: index 3 on a three-item
        // list returns "".
        return (index >= 0 && index < mStringsData.size())
                ? mStringsData.get(index)
                : "";
    }

    @Override
    public int getItemsCount() {
        return mStringsData.size();
    }
}
