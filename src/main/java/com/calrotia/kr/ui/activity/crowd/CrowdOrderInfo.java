/*
 * A serializable holder for one crowd order: the item, its sales cart entry, the warehouse, the
 * selected attribute pairs, a unit price in the user's currency and a quantity. Getters and
 * setters store and return the references as given. getTotal derives the order total from the
 * price and the quantity.
 */
package com.calrotia.kr.ui.activity.crowd;

import com.calrotia.kr.model.ItemBean;

import jalrotia.CsBase;
import jalrotia.CsCart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrowdOrderInfo implements Serializable {
    private float currencyPrice;
    private int count;
    private ItemBean mItemBean;
    private CsCart.SalesCartItem mSalesCartItem;
    private CsBase.Warehouse mWarehouse;
    /**
     * Starts as an empty list; the setter replaces the reference with the list passed in and does
     * not copy it.
     */
    private List<CsBase.PairIntInt> selectedAttrs = new ArrayList<>();

    public CsBase.Warehouse getWarehouse() {
        return mWarehouse;
    }

    public void setWarehouse(CsBase.Warehouse warehouse) {
        mWarehouse = warehouse;
    }

    public CsCart.SalesCartItem getSalesCartItem() {
        return mSalesCartItem;
    }

    public void setSalesCartItem(CsCart.SalesCartItem salesCartItem) {
        mSalesCartItem = salesCartItem;
    }

    public ItemBean getItemBean() {
        return mItemBean;
    }

    public void setItemBean(ItemBean itemBean) {
        mItemBean = itemBean;
    }

    public List<CsBase.PairIntInt> getSelectedAttrs() {
        return selectedAttrs;
    }

    public void setSelectedAttrs(List<CsBase.PairIntInt> selectedAttrs) {
        this.selectedAttrs = selectedAttrs;
    }

    public float getCurrencyPrice() {
        return currencyPrice;
    }

    public void setCurrencyPrice(float currencyPrice) {
        this.currencyPrice = currencyPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Unit price times quantity in float arithmetic, e.g. 12.5 × 3 = 37.5; a count of 0 gives 0.
     */
    public float getTotal(){
        return currencyPrice*count;
    }
}
