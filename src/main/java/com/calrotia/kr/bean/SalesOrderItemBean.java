/*
 * Holds one order line as public mutable fields with no logic. Callers set and read each field
 * directly, and the quantities are longs.
 */
package com.calrotia.kr.bean;

import jalrotia.CsCrowd;

/**
 * One line of an order (CsOrder.SalesOrderItem) as the order detail lists hold it.
 */
public class SalesOrderItemBean {
    public long order_item_id;
    public long order_id;
    public long item_id;
    public long parcel_id;
    public String parcel_number;
    public String order_number;
    public String title;
    public String url;
    public int state;
    public float unit_price;
    public long qty;
    public long qty_pack;
    public long qty_ship;
    public long qty_cancel;
    public String buyfrom;
    public String extend_label;
    public String cancel_reason;
    public String prompt;
    public String currencyCode;
    public String order_message;
    public String korea_color;
    public String merchant_message;
    public String korea_order;
    /**
     * This class does not keep the crowd message in step with the separate isCrowd flag; a caller
     * sets each on its own.
     */
    public CsCrowd.Crowd crowd;
    public boolean isCrowd;
    public int bagStatus;
}
