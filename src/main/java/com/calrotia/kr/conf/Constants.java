package com.calrotia.kr.conf;

import jalrotia.CsParcel;

/**
 * Addresses and keys of the backend and the outside services. Every address is on this machine:
 * the backend's comes from the system property "calrotia.post_url", the others from the same host.
 */
public class Constants {

    /** the backend: every protobuf request is POSTed here (NetEngine) */
    public static String POST_URL = System.getProperty("calrotia.post_url", "http://127.0.0.1:8080/");

    private static final String LOCAL_HOST = "http://127.0.0.1:8080/";

    /** the app's update, fetched by service.UpdateService */
    public static String URL_APP_DOWNLOAD = LOCAL_HOST + "app/calrotia.apk";

    /** Adyen: "uin/" + uin is appended */
    public static final String URL_ADYEN_IS_SAVE_USER_INFO = LOCAL_HOST + "adyen/saveuserinfo/";
    public static final String CART_PAY_TOKEN = "local";
    public static final String CART_PAY_URL = LOCAL_HOST + "adyen/cart/pay";
    public static final String CART_PAY_SAVED_URL = LOCAL_HOST + "adyen/cart/paysaved";
    public static final String CARD_PAY_URL = LOCAL_HOST + "adyen/card/pay";
    public static final String CARD_PAY_SAVED_URL = LOCAL_HOST + "adyen/card/paysaved";

    /** UpYun: path prefixes of uploaded images, and the form-API key and bucket */
    public static final String UPLOAD_IMG_FOR_ADD_ITEM = "/fksapp/additem/";
    public static final String UPLOAD_IMG_FOR_ORDER_SHOW = "/fksapp/ordershow/";
    public static final String secret = "local";
    public static final String bucket = "local";

    /** the status text of a parcel item as the backend gives it */
    public static String getStatusString(String status, CsParcel.ParcelItemList item) {
        return status;
    }

    /** web pages; callers append an id and the query */
    public static class WebWiewUrl {
        public static final String ITEM_DETAIL = "item/";
        public static final String CROWD_DETAIL = "crowd/";
        public static final String CROWD_PRODUCT_DETAIL = "crowd/product/";
        public static final String GIFT_CARD_TERMS_AND_CONDITIONS = "giftcard/terms";

        public static String getUrl(String page) {
            return LOCAL_HOST + "web/" + page;
        }
    }

    /** DaouPay web checkout: the URL answers {data:{payUrl}}; the pay page ends on one of the three */
    public static class DaoUPayString {
        public static final String S_SUCCESS_DAOUPAY = "daoupay/success";
        public static final String S_FAIL_DAOUPAY = "daoupay/fail";
        public static final String S_CLOSE_DAOUPAY = "daoupay/close";

        public static String getDaoUPayUrl(long orderId, long orderType, long amount) {
            return LOCAL_HOST + "daoupay/pay?orderid=" + orderId + "&ordertype=" + orderType + "&amount=" + amount;
        }
    }
}
