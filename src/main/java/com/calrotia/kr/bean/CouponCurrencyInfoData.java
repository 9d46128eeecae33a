package com.calrotia.kr.bean;

/**
 * One currency tab of "my coupons": the currency and how many coupons the user holds in it.
 */
public class CouponCurrencyInfoData {
    public String currencyCode;
    public String currencySign;
    public String currencyName;
    public int count;
}
