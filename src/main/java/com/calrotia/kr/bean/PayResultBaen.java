package com.calrotia.kr.bean;

/**
 * Answer of the card payment gateway (JSON). The payment went through when authCode is not empty.
 */
public class PayResultBaen {
    public String authCode;
}
