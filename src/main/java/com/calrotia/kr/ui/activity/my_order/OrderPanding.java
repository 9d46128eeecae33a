/*
 * OrderAll list fragment that requests tab 1; MyOrderActivity shows it for status 1.
 */
package com.calrotia.kr.ui.activity.my_order;

/** 待支付的order
 *
 */
public class OrderPanding extends OrderAll {


    @Override
    protected int getTab() {
        return 1;
    }
}
