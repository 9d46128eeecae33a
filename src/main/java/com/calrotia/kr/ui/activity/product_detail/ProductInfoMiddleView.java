package com.calrotia.kr.ui.activity.product_detail;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.model.ItemBean;

/**
 * The name and price block of the product page, with buy-now and, for a group-buy item (alert
 * types 2 to 4), the group-buy button. Both clicks go to the listener the page sets.
 */
public class ProductInfoMiddleView extends LinearLayout {
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.item_price_des)
    TextView mTvItemPriceDes;
    @BindView(R.id.tv_first_price_new)
    TextView mTvFirstPriceNew;
    @BindView(R.id.tv_first_price_old)
    TextView mTvFirstPriceOld;
    @BindView(R.id.tv_item_price_end)
    TextView mTvItemPriceEnd;
    @BindView(R.id.btn_buy_now)
    TextView mBtnBuyNow;
    @BindView(R.id.btn_crowd)
    TextView mBtnCrowd;
    @BindView(R.id.img_item_tag)
    ImageView mImgItemTag;

    private OnClickListener mClickListener;
    private ItemBean mItemBean;

    public ProductInfoMiddleView(Context context) {
        this(context, null);
    }

    public ProductInfoMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_product_info_middle, this);
        ButterKnife.bind(this);
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setmItemBean(ItemBean itemBean) {
        mItemBean = itemBean;
    }

    /**
     * Shows the item with the prices of the page's ProductManage: the price in the user's
     * currency (the original one struck through when on sale), then the price in the item's own
     * currency.
     */
    public void notifyDataChange() {
        ProductManage manage = ((ProductDetailActivity) getContext()).getProductManage();
        mTvProductName.setText(mItemBean.getTitle());
        String[] userPrices = manage.getSalePrices().get(0);
        String[] itemPrices = manage.getSalePrices().get(1);
        mTvFirstPriceNew.setText(userPrices[userPrices.length - 1]);
        if (userPrices.length > 1) {
            mTvFirstPriceOld.setText(userPrices[0]);
            mTvFirstPriceOld.setPaintFlags(mTvFirstPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvFirstPriceOld.setVisibility(VISIBLE);
        } else {
            mTvFirstPriceOld.setVisibility(GONE);
        }
        mTvItemPriceEnd.setText(itemPrices[itemPrices.length - 1]);
        mBtnBuyNow.setEnabled(manage.isBuyNow());
        int alertType = mItemBean.getAlertType();
        boolean crowd = alertType >= 2 && alertType <= 4;
        mBtnCrowd.setVisibility(crowd ? VISIBLE : GONE);
        mImgItemTag.setVisibility(crowd ? VISIBLE : GONE);
    }

    @OnClick({R.id.btn_buy_now, R.id.btn_crowd})
    public void onClick(View view) {
        if (mClickListener != null) {
            mClickListener.onClick(view);
        }
    }
}
