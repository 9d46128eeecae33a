/*
 * Shows each parcel item as a ParcelItemView row with its name, quantity, image and price. A new
 * view is created only when the list has none to recycle, and every field is set again on each
 * call.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calrotia.kr.base.SimpleBaseAdapter;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.ParcelItemView;

import jalrotia.CsParcel;

import java.util.List;

public class ParcelItemAdapter extends SimpleBaseAdapter<CsParcel.ParcelItemList>{

    public ParcelItemAdapter(Activity content, List<CsParcel.ParcelItemList> datas) {
        super(content, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = new ParcelItemView(mContent,1);
        }
        // The cast holds because getView only ever creates ParcelItemView rows for this adapter.
        ParcelItemView parcelItemView = (ParcelItemView) convertView;
        CsParcel.ParcelItemList item = getItem(position);
        parcelItemView.setTitle(item.getName());
        // The quantity is prefixed with the multiplication sign, so a quantity of 2 displays as
        // "×2".
        parcelItemView.setCount("\u00D7" + item.getQty());
        parcelItemView.setIvIcon(item.getImageurl());
        // The price is formatted with the item's own currency code.
        parcelItemView.setPrice(UIUtils.getCurrency(mContent, item.getPriceCurrencyCode(), item.getPrice()));
        return convertView;
    }
}
