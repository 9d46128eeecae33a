package com.calrotia.kr.conf;

import jalrotia.CsParcel;

/**
 * Addresses and keys of the backend and the outside services. Every address is on this machine:
 * the backend's comes from the system property "calrotia.post_url", the others from
 * "calrotia.local_host" (both default to http://127.0.0.1:8080/).
 */
public class Constants {

    /** the backend: every protobuf request is POSTed here (NetEngine) */
    public static String POST_URL = System.getProperty("calrotia.post_url", "http://127.0.0.1:8080/");

    /** the card and DaouPay gateways, the web pages, the update, tracking and translation (setLocalHost) */
    public static String LOCAL_HOST;

    /** the app's update, fetched by service.UpdateService */
    public static String URL_APP_DOWNLOAD;

    /** Adyen: "uin/" + uin is appended */
    public static String URL_ADYEN_IS_SAVE_USER_INFO;
    public static final String CART_PAY_TOKEN = "local";
    public static String CART_PAY_URL;
    public static String CART_PAY_SAVED_URL;
    public static String CARD_PAY_URL;
    public static String CARD_PAY_SAVED_URL;

    static {
        setLocalHost(System.getProperty("calrotia.local_host", "http://127.0.0.1:8080/"));
    }

    /** points the addresses built on LOCAL_HOST at host ("http://127.0.0.1:port/") */
    public static void setLocalHost(String host) {
        LOCAL_HOST = host;
        URL_APP_DOWNLOAD = host + "app/calrotia.apk";
        URL_ADYEN_IS_SAVE_USER_INFO = host + "adyen/saveuserinfo/";
        CART_PAY_URL = host + "adyen/cart/pay";
        CART_PAY_SAVED_URL = host + "adyen/cart/paysaved";
        CARD_PAY_URL = host + "adyen/card/pay";
        CARD_PAY_SAVED_URL = host + "adyen/card/paysaved";
    }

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
        /** a notice's page: the notice's id follows */
        public static final String NOTICE = "notice/";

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
