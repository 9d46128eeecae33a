package com.calrotia.kr.ui.activity.order_detail;

/**
 * A cancelled order (state 3): the pending order's screen, without the pay button.
 */
public class OrderDetailCanceledActivity extends OrderDetailPandingActivity {
}
