/*
 * A plain Serializable holder, so the request can be put into an Intent or Bundle as one extra.
 * Brand color, logo, token and the test-backend flag can only be set here, while amount and
 * currency can also be read back. Fields left unset keep Java defaults: zero, false or null.
 */
package com.calrotia.kr.bean;

import java.io.Serializable;

/**
 * What the card payment screen is asked to charge.
 */
public class CheckoutRequest implements Serializable {
    private int brandColor;
    private int brandLogo;
    private float checkoutAmount;
    private String currency;
    private String token;
    private boolean testBackend;

    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
    }

    public void setBrandLogo(int brandLogo) {
        this.brandLogo = brandLogo;
    }

    public float getCheckoutAmount() {
        return checkoutAmount;
    }

    public void setCheckoutAmount(float checkoutAmount) {
        this.checkoutAmount = checkoutAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTestBackend(boolean testBackend) {
        this.testBackend = testBackend;
    }
}
