/*
 * Fills item_crowd_item rows from SimpleBaseAdapter's data. Each row shows the item's image
 * through ImageLoader, its title, and its price multiplied by the item's exchange rate. It also
 * shows a crowd price when mDiscounts has an entry for the item id. Clicking a row starts
 * ProductDetailActivity with the item id under ITEM_ID. Because rows are recycled, the text,
 * visibility and click listener are set again on every call.
 */
package com.calrotia.kr.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.SimpleBaseAdapter;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsBase;

import java.util.List;

/**
 * The items of a crowd with their price and, where the crowd discounts them (a fraction off, by
 * item id), the crowd price; a row opens the item's ProductDetailActivity.
 */
public class CrowdItemAdapter extends SimpleBaseAdapter<CsBase.Item> {
    /**
     * Maps item id to the fraction taken off; an item with no entry shows no crowd price.
     */
    private final ArrayMap<Long, Float> mDiscounts;

    public CrowdItemAdapter(Activity content, List<CsBase.Item> data, ArrayMap<Long, Float> discounts) {
        super(content, data);
        mDiscounts = discounts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContent, R.layout.item_crowd_item, null);
        }
        final CsBase.Item item = getItem(position);
        // The same suffix is appended to every item's image URL before loading.
        ImageLoader.getInstance().displayImage(item.getImageUrl() + "!moblist",
                (ImageView) convertView.findViewById(R.id.img_crowd_item),
                ImageLoaderHelper.getInstance(mContent).getDisplayOptions());
        ((TextView) convertView.findViewById(R.id.tv_crowd_item_title)).setText(item.getTitle());
        // For example, a default price of 10 and an exchange rate of 6.5 give 65.
        float price = item.getDefaultPrice() * item.getExchangeRate();
        ((TextView) convertView.findViewById(R.id.tv_crowd_item_price)).setText(UIUtils.getCurrency(mContent, price));
        TextView crowdPrice = (TextView) convertView.findViewById(R.id.tv_crowd_item_crowd_price);
        Float discount = mDiscounts.get(item.getItemid());
        // Visibility is set on every call, so a recycled row from a discounted item does not keep
        // its crowd price.
        crowdPrice.setVisibility(discount == null ? View.GONE : View.VISIBLE);
        if (discount != null) {
            // For example, a price of 65 with a discount of 0.2 gives 65 × 0.8 = 52.
            crowdPrice.setText(UIUtils.getCurrency(mContent, price * (1 - discount)));
        }
        // A new listener for this row's item replaces the listener that the recycled row carried.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContent, ProductDetailActivity.class);
                intent.putExtra(ProductDetailActivity.ITEM_ID, item.getItemid());
                mContent.startActivity(intent);
            }
        });
        return convertView;
    }
}
