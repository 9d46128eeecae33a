/*
 * Plain public fields with no logic, so any field that is not filled keeps the Java default: null
 * for strings and the image list, zero for numbers. Money values mix float and double, and price
 * has its own pricecurrencycode apart from currencycode.
 */
package com.calrotia.kr.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one demand (help-me-buy, help-me-get or help-me-sign), filled from the three
 * detail responses by ClassUtil and shown by DemandsDetailActivity.
 */
public class DemandDetailBean implements Serializable {
    public int salesrequireid;
    public String createtime;
    public int requiretype;
    public String status;
    public String description;
    public float price;
    public String remark;
    public double servicefee;
    public String address;
    public long qty;
    public String paymentcode;
    public float subtotal;
    public String shippingname;
    public String shippingphone;
    public String shippingaddress;
    /**
     * Stays null unless filled, not an empty list, so readers check for null before looping.
     */
    public List<String> imagesurl;
    public String currencycode;
    public float totalpay;
    public String merchantmessage;
    public double giftcardaccount;
    public String pricecurrencycode;
    public String paymentname;
    public int parcelId;
    public String parcelName;
    public int parcelStatus;
    public String warehouseid;
    public String warehousename;
    public String fulladdress;
    public String receiver;
    public String phone;
    public String postcode;
    public String perOrderTime;
    public String pickUpTime;
}
