/*
 * Supplies rows and sticky headers to a StickyListHeaders list of parcel items. Each row is a
 * ParcelItemView2 filled with one ParcelItemList, and the header for a row is keyed by its sales
 * order id. A header of type "0" shows the gift-card order number; other types show parcelitemid
 * through a format string. The header's container is hidden when that number is empty or the id is
 * 0. setData only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.ParcelItemView2;

import jalrotia.CsParcel;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SalesOrderItemsAdapter extends BaseAdapter implements StickyListHeadersAdapter {


    List<CsParcel.ParcelItemList> salesOrderItems;

    private LayoutInflater inflater;
    private final Context mContext;

    public SalesOrderItemsAdapter(Context context,List<CsParcel.ParcelItemList> salesOrderItems) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.salesOrderItems = salesOrderItems;
    }

    public void setData(List<CsParcel.ParcelItemList> salesOrderItems){
        this.salesOrderItems = salesOrderItems;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and the header methods assume the list is set.
        return salesOrderItems != null ? salesOrderItems.size() : 0;
    }

    @Override
    public CsParcel.ParcelItemList getItem(int position) {
        return salesOrderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // The custom view is itself the row, and the holder only keeps a typed reference to
            // it.
            convertView = holder.mParcelItemView  = new ParcelItemView2(mContext);
            convertView.setTag(holder);
        } else{
            holder = (Holder) convertView.getTag();
        }

        holder.mParcelItemView.setItem(getItem(position));
        // The row position is stored under the img_parcle_item_icon key, for any code that reads
        // it back from the view.
        convertView.setTag(R.id.img_parcle_item_icon,position);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_parcle_item_header, parent, false);
            holder.mTvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        CsParcel.ParcelItemList salesOrderItem = salesOrderItems.get(position);

        // Visibility is set on the text's parent, so the whole header container collapses, not
        // just the label.
        ViewGroup parent1 = (ViewGroup) holder.mTvOrderNumber.getParent();
        if ("0".equals(salesOrderItem.getType())){
            holder.mTvOrderNumber.setText(mContext.getString(R.string.gift_card_order_id_title) + ":"+ salesOrderItem.getOrderNumber());
            parent1.setVisibility(TextUtils.isEmpty(salesOrderItem.getOrderNumber())? View.GONE :View.VISIBLE);

        }else {
            holder.mTvOrderNumber.setText(mContext.getResources().getString(R.string.package_item_need_number,salesOrderItem.getParcelitemid()));
            parent1.setVisibility(salesOrderItem.getParcelitemid() ==0? View.GONE :View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Adjacent rows with the same sales order id share a single header, so the list should keep
     * each order's items together.
     */
    @Override
    public long getHeaderId(int position) {
        CsParcel.ParcelItemList salesOrderItem = salesOrderItems.get(position);
        return salesOrderItem.getSalesOrderId();
    }

    class HeaderViewHolder {
        TextView mTvOrderNumber;
    }

    static class Holder {
        ParcelItemView2 mParcelItemView;
    }
}
