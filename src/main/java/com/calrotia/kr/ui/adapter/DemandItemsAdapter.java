/*
 * Supplies a StickyListHeaders list with one ParceOrderItemView per ParcelItemList, reusing an
 * offered view of that type and refilling it with initData. Each row's header id is the item's
 * parcel item id. Adjacent rows with the same id share one header, whose text formats that id into
 * package_item_need_number.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.ParceOrderItemView;

import jalrotia.CsParcel;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Sticky-header adapter of a parcel's demand items: each row is a ParceOrderItemView, and the
 * items of one demand share a header with its number.
 */
public class DemandItemsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final List<CsParcel.ParcelItemList> mItems;
    private final Context mContext;

    public DemandItemsAdapter(Context context, List<CsParcel.ParcelItemList> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CsParcel.ParcelItemList getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other type is discarded and a fresh ParceOrderItemView is
        // created.
        ParceOrderItemView view = convertView instanceof ParceOrderItemView ? (ParceOrderItemView) convertView : new ParceOrderItemView(mContext);
        view.initData(getItem(position));
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the header layout's parameters
            // apply.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parcle_item_header, parent, false);
        }
        TextView number = (TextView) convertView.findViewById(R.id.tv_order_number);
        number.setText(mContext.getString(R.string.package_item_need_number, getItem(position).getParcelitemid()));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The list compares these ids to decide where a new header starts. For example,
        // consecutive ids 12, 12 and 15 give two headers.
        return getItem(position).getParcelitemid();
    }
}
