/*
 * Shows each parcel queued for help-sending as a two-line platform row. The first line comes from
 * one formatted string resource. The second joins the shipping method, its fee in the parcel's own
 * currency and the customer address. setData swaps the backing list, after which the caller must
 * notify the adapter.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.ui.uiutils.UIUtils;

import java.util.List;

/**
 * The parcels ready to send on a help-send screen: name and count, then the shipping method,
 * its fee and the address.
 */
public class SendParcelAdapter extends BaseAdapter {
    private final Context mContext;
    private List<HelpSendParcelBean> mData;

    public SendParcelAdapter(Context context, List<HelpSendParcelBean> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<HelpSendParcelBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no null check here.
        return mData.size();
    }

    @Override
    public HelpSendParcelBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the parcel id rather than the position, so an id names the same parcel
        // even after the list is reordered.
        return mData.get(position).getParcelid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
        }
        // The title resource receives the name, the count and the weight, in that order, as its
        // format arguments.
        HelpSendParcelBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                mContext.getString(R.string.parcel_send_row_title, bean.getParcelName(), bean.getParcelCount(), bean.getWeight()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getShippingTitle() + "  "
                + UIUtils.getCurrency(mContext, bean.getCurrencyCode(), bean.getShippingFee()) + "\n" + bean.getCustomeraddress());
        // The second text holds two lines: the method title and the fee, separated by two spaces,
        // then the address after a newline.
        return convertView;
    }
}
