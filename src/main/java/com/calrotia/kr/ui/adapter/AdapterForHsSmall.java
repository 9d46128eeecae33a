/*
 * Adapts a list of HelpMeSingleBean products into compact rows that show an image, a description,
 * a price and a quantity. An empty list still yields one row, the empty-state layout, so the list
 * never appears blank. Rows reuse a ViewHolder, load their images with Glide and format the price
 * through the UIUtils currency helpers.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrotia.kr.R;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.ui.activity.help_signed.data.HelpMeSingleBean;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * HelpMeSingle Scanning is displayed to display the data adapter
 */
public class AdapterForHsSmall extends BaseAdapter {
    private List<HelpMeSingleBean> mProductDataLists;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;

    public AdapterForHsSmall(Context mContext, List<HelpMeSingleBean> mProductDataLists) {
        // Both arguments are checked with Guava Preconditions, so a null context or list throws
        // NullPointerException at construction.
        this.mContext = Preconditions.checkNotNull(mContext, "Context Not Null!");
        this.mProductDataLists = Preconditions.checkNotNull(mProductDataLists, "Data Not Null!");
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // A null list gives 0, an empty list gives 1 for the placeholder row, and otherwise the
        // list size is used; for example, 0 items give 1 row and 3 items give 3 rows.
        return null == mProductDataLists ? 0 : mProductDataLists.size() == 0 ? 1 : mProductDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row has no backing item, so an empty list returns null.
        return null == mProductDataLists || mProductDataLists.isEmpty() ? null : mProductDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return null == mProductDataLists ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If there is no data, show the empty layout as the single item
        if (mProductDataLists.size() < 1) {
            // The empty layout is inflated without a ViewHolder tag. If that view is recycled
            // later, the next bind sees a null tag and inflates a normal row instead.
            convertView = mLayoutInflater.inflate(R.layout.item_hs_empty, parent, false);
            return convertView;
        }

        ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_for_hs_small, parent, false);
            viewHolder.iv_in_item_hs = (ImageView) convertView.findViewById(R.id.iv_in_item_hs);
            viewHolder.tv_hs_item_title = (TextView) convertView.findViewById(R.id.tv_hs_item_title);
            viewHolder.tv_hs_item_price = (TextView) convertView.findViewById(R.id.tv_hs_item_price);
            viewHolder.tv_hs_item_qty = (TextView) convertView.findViewById(R.id.tv_hs_item_qty);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null element at this position throws, with the position in the message.
        HelpMeSingleBean productDataList = Preconditions.checkNotNull(mProductDataLists.get(position), "this position:" + position + " data is null");
        Glide.with(mContext).load(productDataList.getCoverImagePath()).fitCenter().into(viewHolder.iv_in_item_hs);
        viewHolder.tv_hs_item_title.setText(productDataList.getDesc());
        String showStrPrice = productDataList.getPrice();
        // A price without a comma is parsed as a float and fully formatted with its currency code;
        // for example, the string 12.5 reaches getCurrency as 12.5f. A price that contains a comma
        // is treated as already formatted and only gets the currency prefix. A comma-free price
        // that is not numeric makes Float.valueOf throw NumberFormatException.
        if (!showStrPrice.contains(",")) {
            showStrPrice = UIUtils.getCurrency(SysApplication.getContext(), productDataList.getCurrency_Code(), Float.valueOf(productDataList.getPrice()).floatValue());
        } else {
            showStrPrice = UIUtils.getCurrency(mContext, productDataList.getCurrency_Code()) + showStrPrice;
        }
        viewHolder.tv_hs_item_price.setText(showStrPrice);
        // The quantity line fills the hs_item_one_total format with the item count.
        viewHolder.tv_hs_item_qty.setText(mContext.getString(R.string.hs_item_one_total, productDataList.getItemNum()));
        return convertView;
    }

    /**
     * Caches the row's child views and is stored as the row's tag.
     */
    static class ViewHolder {
        ImageView iv_in_item_hs;// 商品图片
        TextView tv_hs_item_title;// 商品描述
        TextView tv_hs_item_price;// 商品单价
        TextView tv_hs_item_qty;//商品总数
    }

}
