package com.calrotia.kr.bean;

import java.io.Serializable;

/**
 * One order header of the order list (CsOrder.SalesOrder), passed to the detail screens in a Bundle.
 */
public class SalesOrderBean implements Serializable {
    public long order_id;
    public String order_number;
    public String create_time;
    /** 1-2 to pay, 3 cancelled, 4-7 paid */
    public int state;
    public int pay_method;
    /** 1 direct mail, 2 merged, 3 domestic direct */
    public int shipping_scheme;
    public float grand_total;
    public boolean is_crowd;
    public boolean use_gift_card;
    public String currencyCode;
    public float total_paid;
}
