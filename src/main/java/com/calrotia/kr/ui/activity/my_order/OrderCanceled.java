/*
 * OrderAll list fragment that requests tab 3; MyOrderActivity shows it for status 3.
 */
package com.calrotia.kr.ui.activity.my_order;

public class OrderCanceled extends OrderAll {
    @Override
    protected int getTab() {
        return 3;
    }
}
