/*
 * OrderAll list fragment that requests tab 2; MyOrderActivity shows it for status 2.
 */
package com.calrotia.kr.ui.activity.my_order;

/** 已支付的order
 *
 */
public class OrderPayed extends OrderAll {
    @Override
    protected int getTab() {
        return 2;
    }
}
