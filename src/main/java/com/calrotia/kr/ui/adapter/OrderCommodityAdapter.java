/*
 * Supplies list rows for a list of cart sales items, each row showing the item's image, title,
 * seller, origin, first attribute option, unit price, optional note and quantity. getView inflates
 * a row layout once per recycled view and keeps its child views in a CartItemHolder stored as the
 * view tag, so later binds skip the findViewById lookups. The item list is held by reference, and
 * the image loader and display options are fetched once in the constructor and reused for every
 * row.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.TextSpannable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import jalrotia.CsCart;

import java.util.List;

public class OrderCommodityAdapter extends BaseAdapter{

	private static final String TAG = "OrderCommodityAdapter";
	private Context context;
	private List<CsCart.SalesCartItem> cartList;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public OrderCommodityAdapter(Context context,
			List<CsCart.SalesCartItem> list) {
		super();
		this.context = context;
		this.cartList = list;
		// The display options come from the helper once per adapter, so every row's image uses the
		// same loading and caching settings.
		options = ImageLoaderHelper.getInstance(context).getDisplayOptions();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows, so the list simply shows nothing.
		return cartList != null ? cartList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot rather than a particular cart
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartItemHolder cartHolder;
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its views are looked up once and kept in a new holder.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_commodity_item, null);
			cartHolder = new CartItemHolder();
			cartHolder.orderCommodityImgIV = (ImageView) convertView.findViewById(R.id.order_commodity_img_iv);
			cartHolder.orderCommodityTitleTV = (TextView) convertView.findViewById(R.id.order_commodity_titile_tv);
			cartHolder.orderCommoditySellerTV = (TextView) convertView.findViewById(R.id.order_commodity_seller_tv);
			cartHolder.orderCommodityBuyFromTV = (TextView) convertView.findViewById(R.id.order_commodity_buyfrom_tv);
			cartHolder.orderCommoditySizeTitleTv = (TextView) convertView.findViewById(R.id.commodity_size_title_tv);
			cartHolder.orderCommoditySizeTV = (TextView) convertView.findViewById(R.id.order_commodity_size_tv);
			cartHolder.orderCommodityColorTitleTV = (TextView) convertView.findViewById(R.id.commodity_color_title_tv);
			cartHolder.orderCommodityColorTV = (TextView) convertView.findViewById(R.id.order_commodity_color_tv);
			cartHolder.orderCommodityPriceTV = (TextView) convertView.findViewById(R.id.order_commodity_price_tv);
			cartHolder.orderCommodityNoteTV = (TextView) convertView.findViewById(R.id.order_commodity_note_tv);
			cartHolder.orderCommoditySizeLL = (LinearLayout) convertView.findViewById(R.id.order_size_ll);
			cartHolder.orderCommodityNoteLL = (LinearLayout) convertView.findViewById(R.id.order_note_ll);
			cartHolder.orderCommodityCounterTV = (TextView) convertView.findViewById(R.id.order_commodity_counter_tv);

			convertView.setTag(cartHolder);
		}
		else {
			// A recycled row already carries its holder in the tag, so the cached child views are
			// reused.
			cartHolder = (CartItemHolder) convertView.getTag();
		}
		
		CsCart.SalesCartItem item = cartList.get(position);
		
		TextSpannable.setTitle(item.getSubtitle(), cartHolder.orderCommodityTitleTV,item);
		
		// The suffix is appended to the raw image URL before loading, so the server address used
		// differs from the stored one.
		imageLoader.displayImage(item.getImageUrl() + "!dplist", 
				cartHolder.orderCommodityImgIV, options);
		
		cartHolder.orderCommoditySellerTV.setText(item.getSeller());

		cartHolder.orderCommodityBuyFromTV.setText(item.getBuyfrom());

		// Only the first extend entry and its first option are shown: an attribute named Size with
		// option M gives "Size: M".
		if (item.getExtendsCount()>0){
			cartHolder.orderCommoditySizeTV.setVisibility(View.VISIBLE);
			cartHolder.orderCommoditySizeTV.setText(item.getExtends(0).getAttr().getAttrName()
					+": "+item.getExtends(0).getOptions(0).getOptionName());
		}else{
			// Rows are recycled, so the size text must be hidden explicitly here or a previous
			// item's size would stay visible.
			cartHolder.orderCommoditySizeTV.setVisibility(View.GONE);
		}

		cartHolder.orderCommodityPriceTV.setText(UIUtils.getCurrency(context, item.getUnitPrice()));

		// A null or empty note hides the whole note block; as with size, the block is reset on
		// every bind because rows are reused.
		if (item.getNote() != null && item.getNote().length() > 0) {
			cartHolder.orderCommodityNoteTV.setText(item.getNote());
			cartHolder.orderCommodityNoteLL.setVisibility(View.VISIBLE);
		} else {
			cartHolder.orderCommodityNoteLL.setVisibility(View.GONE);
		}

		String countStr = context.getResources().getString(R.string.String_order_commodity_counter);
		// The quantity is turned into a string before formatting, so the resource's placeholder
		// receives text; a quantity of 3 is inserted as "3".
		countStr = String.format(countStr, "" + item.getQty());
		cartHolder.orderCommodityCounterTV.setText(countStr);
		
		return convertView;
	}

	/**
	 * Holds a row's child views so they are looked up only when the row is first inflated.
	 */
	class CartItemHolder {
		ImageView orderCommodityImgIV;
		TextView orderCommodityTitleTV;
		TextView orderCommoditySellerTV;
		TextView orderCommodityBuyFromTV;
		TextView orderCommodityColorTitleTV, orderCommodityColorTV;
		TextView orderCommoditySizeTitleTv, orderCommoditySizeTV;
		TextView orderCommodityPriceTV;
		TextView orderCommodityNoteTV;
		TextView orderCommodityCounterTV;
		LinearLayout orderCommoditySizeLL, orderCommodityNoteLL;
	}
}
