package com.calrotia.kr.bean;

/**
 * An item row of a parcel.
 */
public class ParcelItemBean {
}
