package com.calrotia.kr.ui.activity.product_detail;

import android.app.Activity;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.CommonUtils;

import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase rules of one product: its prices, the seller's service, the quantity bounds and
 * whether it can be bought now.
 */
public class ProductManage {
    private final Activity mActivity;
    private final ItemBean mItem;
    private CsBase.ItemOffer mItemOffer;
    private CsBase.ItemProduct mItemProduct;
    private CsBase.Seller mSeller;
    private List<CsBase.ItemOfferGroup> mItemOfferGroupsList;

    public ProductManage(Activity activity, ItemBean item) {
        mActivity = activity;
        mItem = item;
    }

    /**
     * Two entries: the price in the user's currency (default price times the exchange rate), then
     * the price in the item's own currency. Each entry is {original, sale price} when the item has
     * a sale price below its default price, else {price}.
     */
    public List<String[]> getSalePrices() {
        List<String[]> prices = new ArrayList<>();
        float rate = mItem.getExchangeRate();
        boolean onSale = mItem.price > 0 && mItem.price < mItem.getDefaultPrice();
        String userPrice = UIUtils.getCurrency(mActivity, mItem.getDefaultPrice() * rate);
        String itemPrice = UIUtils.getCurrency(mActivity, mItem.getCurrency_code(), mItem.getDefaultPrice());
        if (onSale) {
            prices.add(new String[]{userPrice, UIUtils.getCurrency(mActivity, mItem.price * rate)});
            prices.add(new String[]{itemPrice, UIUtils.getCurrency(mActivity, mItem.getCurrency_code(), mItem.price)});
        } else {
            prices.add(new String[]{userPrice});
            prices.add(new String[]{itemPrice});
        }
        return prices;
    }

    /**
     * Writes who sells the item; a VIP offer (type 2) adds the seller's service rate in percent
     * and the member group's rate.
     */
    public void getServiceDes(TextView textView) {
        String nickname = mSeller == null ? "" : mSeller.getNickname();
        if (mItemOffer != null && mItemOffer.getOfferType() == 2) {
            int ratePercent = (int) (mItemOffer.getRate() * 100);
            String des = String.format(mActivity.getString(R.string.String_service_seller), nickname, ratePercent);
            // a member group with its own rate from a given quantity on adds a second line
            if (mItemOfferGroupsList != null && mItemOfferGroupsList.size() > 0) {
                CsBase.ItemOfferGroup group = mItemOfferGroupsList.get(0);
                CsBase.UserInfo user = AccountManager.getInstance().userInfo;
                des += "\n" + String.format(mActivity.getString(R.string.String_vip_rate), user == null ? "" : user.getMemberGroupName(),
                        group.getQty(), CommonUtils.formatFloat(mActivity, group.getRate() * 100));
            }
            textView.setText(des);
        } else {
            textView.setText(String.format(mActivity.getString(R.string.String_service_seller2), nickname));
        }
    }

    public int getMinQty() {
        return mItemProduct != null && mItemProduct.getMinQty() > 0 ? mItemProduct.getMinQty() : 1;
    }

    /**
     * The largest quantity one order may take; below the minimum it sets no bound.
     */
    public int getMaxQty() {
        return mItemProduct != null ? mItemProduct.getMaxQty() : 0;
    }

    public boolean isBuyNow() {
        return !mItem.cannot_buyit;
    }

    public ProductManage setItemOffer(CsBase.ItemOffer itemOffer) {
        mItemOffer = itemOffer;
        return this;
    }

    public ProductManage setItemProduct(CsBase.ItemProduct itemProduct) {
        mItemProduct = itemProduct;
        return this;
    }

    public ProductManage setSeller(CsBase.Seller seller) {
        mSeller = seller;
        return this;
    }

    public void setItemOfferGroupsList(List<CsBase.ItemOfferGroup> itemOfferGroupsList) {
        mItemOfferGroupsList = itemOfferGroupsList;
    }
}
