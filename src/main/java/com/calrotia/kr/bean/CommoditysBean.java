package com.calrotia.kr.bean;

/**
 * A commodity of the cart; only named as the element type of AttendCrowdActivity.cartItems.
 */
public class CommoditysBean {
}
