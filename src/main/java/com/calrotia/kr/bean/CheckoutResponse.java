package com.calrotia.kr.bean;

/**
 * What the card payment screen hands back: the amount, its currency and the card data to charge.
 */
public class CheckoutResponse {
    private final float amount;
    private final String currency;
    private final String paymentData;

    public CheckoutResponse(float amount, String currency, String paymentData) {
        this.amount = amount;
        this.currency = currency;
        this.paymentData = paymentData;
    }

    public float getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentData() {
        return paymentData;
    }
}
