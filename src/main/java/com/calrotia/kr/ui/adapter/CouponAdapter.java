/*
 * Binds each CsUser.CouponList to the platform's two-line row: the coupon name goes in text1, and
 * text2 shows the discount amount formatted by UIUtils.getCurrency. Every row uses the one
 * currency code given at construction, and recycled rows are reused with only their texts
 * rewritten.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsUser;

import java.util.List;

/**
 * Shipping coupon rows: the coupon's name over its discount in the list's currency. A null list
 * shows no row.
 */
public class CouponAdapter extends BaseAdapter {
    private Context mContext;
    private List<CsUser.CouponList> mCoupons;
    /**
     * Used for every row; getView reads no per-coupon currency.
     */
    private String mCurrencyCode;

    public CouponAdapter(Context context, List<CsUser.CouponList> coupons, String currencyCode) {
        mContext = context;
        mCoupons = coupons;
        mCurrencyCode = currencyCode;
    }

    @Override
    public int getCount() {
        return mCoupons == null ? 0 : mCoupons.size();
    }

    @Override
    public CsUser.CouponList getItem(int position) {
        // Returns the coupon type so getView can use it without a cast; it is only called for
        // positions below getCount.
        return mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated once per new row; a recycled row already has text1 and text2.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
        }
        CsUser.CouponList coupon = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(coupon.getShippingcouponname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                UIUtils.getCurrency(mContext, mCurrencyCode, coupon.getDiscountamount()));
        return convertView;
    }
}
