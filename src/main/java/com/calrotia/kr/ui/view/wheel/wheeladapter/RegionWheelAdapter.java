/*
 * Wheel text adapter over a list of regions, showing each region's name as the item text.
 */
package com.calrotia.kr.ui.view.wheel.wheeladapter;

import android.content.Context;

import com.calrotia.kr.bean.RegionBean;

import java.util.List;

public class RegionWheelAdapter extends AbstractWheelTextAdapter {
    List<RegionBean> mRegionBeanList;

    public RegionWheelAdapter(Context context, List<RegionBean> propertyBeen){
        super(context);
        // The list is stored as passed, so a null list fails with an exception on the first count
        // or text lookup.
        mRegionBeanList = propertyBeen;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An out-of-range index, such as -1, gives an empty string rather than throwing.
        return (index >= 0 && index < mRegionBeanList.size())
                ? mRegionBeanList.get(index).getRegionName()
                : "";
    }

    @Override
    public int getItemsCount() {
        return mRegionBeanList.size();
    }
}
