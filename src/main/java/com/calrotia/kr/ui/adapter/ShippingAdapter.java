/*
 * Lists the shipping entries of one order as two-line platform rows. Each row has the same fee
 * label and that entry's fee, formatted with the single currency code given at construction. A
 * null list shows no rows.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsOrder;

import java.util.List;

/**
 * The shipping rows of an order, each with its fee in the order's currency.
 */
public class ShippingAdapter extends BaseAdapter {
    private Context mContext;
    private List<CsOrder.SalesOrderShipping> mShippings;
    /**
     * One code formats every row, so all fees are shown in the order's currency whatever each
     * entry holds.
     */
    private String mCurrencyCode;

    public ShippingAdapter(Context context, List<CsOrder.SalesOrderShipping> shippings, String currencyCode) {
        mContext = context;
        mShippings = shippings;
        mCurrencyCode = currencyCode;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is not reached while the list is null.
        return mShippings == null ? 0 : mShippings.size();
    }

    @Override
    public CsOrder.SalesOrderShipping getItem(int position) {
        return mShippings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mContext.getString(R.string.String_parcel_shipping_fee));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                UIUtils.getCurrency(mContext, mCurrencyCode, getItem(position).getShippingFee()));
        return convertView;
    }
}
