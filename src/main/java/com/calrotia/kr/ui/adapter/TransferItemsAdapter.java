/*
 * Reuses ParcelItemAdapter's item rows for a sticky-header list. All items go under a single
 * header, which draws as an empty view.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import jalrotia.CsParcel;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The items of a transfer parcel, as plain item rows under one empty header.
 */
public class TransferItemsAdapter extends ParcelItemAdapter implements StickyListHeadersAdapter {

    public TransferItemsAdapter(Activity context, List<CsParcel.ParcelItemList> items) {
        super(context, items);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header is returned unchanged, because the blank View has nothing to fill.
        return convertView != null ? convertView : new View(mContent);
    }

    @Override
    public long getHeaderId(int position) {
        // A constant id puts every position in the same group, so only one header ever appears.
        return 0;
    }
}
