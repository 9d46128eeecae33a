package com.calrotia.kr.bean;

/**
 * One tracking number of a parcel: a group of the tracking list. state is the carrier's state
 * code once its reply is in.
 */
public class KuaiDiGroup {
    public String shippingCode;
    public String shippingName;
    public String shippingNumber;
    public String state;
}
