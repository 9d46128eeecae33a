package com.calrotia.kr.base;

import android.app.Application;
import android.content.Context;

import com.calrotia.kr.ui.uiutils.ImageLoaderHelper;
import com.google.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's Application: holds the application context and the state that screens share.
 */
public class SysApplication extends Application {

    public static Context mContext;
    /** the locale code the app starts in, as "zh_CN" */
    public static String DEFAULT_LANGUAGE;
    /** the tag of the screen whose payment is running ("", "KEY_HELP_SING_PAY", "HelpSendPresent" or a parcel name) */
    public static String mCurrentRequestPayment = "";
    public static int mWidthPixels;

    private final Map<String, GeneratedMessage> mProtocolMap = new HashMap<>();
    private final List<String> mSerachHistoryList = new ArrayList<>();
    private int mPaymentRequestCode;
    private long mParcelId;
    private String mGiftCardOrderNo;
    private int mQtyCount;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        DEFAULT_LANGUAGE = getResources().getConfiguration().locale.toString();
        mWidthPixels = getResources().getDisplayMetrics().widthPixels;
        ImageLoaderHelper.getInstance(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getRandoomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** responses kept in memory by BaseProtocol, by request key */
    public Map<String, GeneratedMessage> getProtocolMap() {
        return mProtocolMap;
    }

    public int getPaymentRequestCode() {
        return mPaymentRequestCode;
    }

    public void setPaymentRequestCode(int paymentRequestCode) {
        mPaymentRequestCode = paymentRequestCode;
    }

    public long getParcelId() {
        return mParcelId;
    }

    public String getGiftCardOrderNo() {
        return mGiftCardOrderNo;
    }

    public void setGiftCardOrderNo(String giftCardOrderNo) {
        mGiftCardOrderNo = giftCardOrderNo;
    }

    public List<String> getSerachHistoryList() {
        return mSerachHistoryList;
    }

    public int getQtyCount() {
        return mQtyCount;
    }

    /** the cart count ShopCartManager got last */
    public void setQtyCount(int qtyCount) {
        mQtyCount = qtyCount;
    }
}
