package com.calrotia.kr.ui.activity;

import com.calrotia.kr.bean.AdyenUserInfoBean;
import com.calrotia.kr.bean.CheckoutResponse;

/**
 * 功能：Adyen Payment
 */
public interface AdyenCheckoutListener {

    /**
     * 快速付款
     * @param adyenUserInfoBean Adyen用户对象
     * @param checkoutResponse 支付响应对象
     */
    void checkoutFastPay(AdyenUserInfoBean adyenUserInfoBean , CheckoutResponse checkoutResponse);

    /**
     * 授权付款结果
     * @param checkoutResponse 支付响应对象
     * @param resultCode 请求结果码
     */
    void checkoutAuthorizedPayment(CheckoutResponse checkoutResponse , boolean resultCode);

    /**
     * 支付请求失败
     * @param errorString 错误信息
     * @param requestCode 请求码
     */
    void checkoutFailedWithError(String errorString , int requestCode);

}
