package com.calrotia.kr.ui.activity.append_parcel;

import jalrotia.CsBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shipping methods last offered for the parcel being appended and the fee of the chosen
 * one.
 */
public class ParcelAppendModel implements ParcelAppendContract.Model {
    private List<CsBase.ShippingMethod> mShippings = new ArrayList<>();
    private float mShippingFee;

    @Override
    public List<CsBase.ShippingMethod> getShippings() {
        return mShippings;
    }

    @Override
    public float getShippingFee() {
        return mShippingFee;
    }

    void setShippings(List<CsBase.ShippingMethod> shippings) {
        mShippings = shippings;
    }

    void setShippingFee(float shippingFee) {
        mShippingFee = shippingFee;
    }
}
