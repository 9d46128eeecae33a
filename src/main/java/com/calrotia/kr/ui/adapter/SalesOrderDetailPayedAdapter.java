/*
 * Fills a two-line platform row for each line of a paid sales order. The first line is the item
 * title. The second line starts with the formatted price and quantity, then adds optional parts in
 * a fixed order: the parcel number, and then the cancellation note. The list can be swapped
 * through setData. A null list gives an empty view.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.SalesOrderItemBean;
import com.calrotia.kr.ui.uiutils.UIUtils;

import java.util.List;

/**
 * The lines of a paid order: the title over "price x quantity", then the parcel number once a
 * direct-mail line has one, and "waiting for cancellation" for a line in state 8.
 */
public class SalesOrderDetailPayedAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<SalesOrderItemBean> mItems;
    /**
     * Fixed at construction. Parcel numbers appear only when this is true, whatever the items
     * hold.
     */
    private boolean mIsDirect;

    public SalesOrderDetailPayedAdapter(Activity activity, List<SalesOrderItemBean> items, boolean isDirect) {
        mActivity = activity;
        mItems = items;
        mIsDirect = isDirect;
    }

    /**
     * Only the reference is replaced. The caller must call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void setData(List<SalesOrderItemBean> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never asked for a position while the list
        // is null.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public SalesOrderItemBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mActivity, android.R.layout.simple_list_item_2, null);
        }
        SalesOrderItemBean item = getItem(position);
        // With three units the line reads as the currency-formatted unit price from
        // UIUtils.getCurrency, then " x 3".
        String line = UIUtils.getCurrency(mActivity, item.currencyCode, item.unit_price) + " x " + item.qty;
        // Both a null and an empty parcel number are skipped, so no trailing blank gap is added.
        if (mIsDirect && item.parcel_number != null && item.parcel_number.length() > 0) {
            line += "  " + item.parcel_number;
        }
        // This check is separate from the parcel one, so a direct line in state 8 shows its parcel
        // number first and the cancellation note after it.
        if (item.state == 8) {
            line += "  " + mActivity.getString(R.string.wait_cancel);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(line);
        return convertView;
    }
}
