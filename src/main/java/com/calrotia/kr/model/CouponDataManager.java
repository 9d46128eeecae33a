/*
 * Keeps the coupon currency tabs in one eagerly created instance. getCouponDataList posts a
 * MyShippingCouponListRequest with the current user's head and the page number. On success it
 * copies each CouponCurrencyInfo into a CouponCurrencyInfoData, replaces mDatas with the new list
 * and posts BusEvent 75, so listeners read the tabs through getDatas. A failure leaves the
 * previous list, or null, and posts nothing.
 */
package com.calrotia.kr.model;

import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.CouponCurrencyInfoData;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;

import de.greenrobot.event.EventBus;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The currencies in which the user holds shipping coupons, one tab each.
 */
public class CouponDataManager {

    private static CouponDataManager sInstance = new CouponDataManager();
    /** null until the first answer */
    private List<CouponCurrencyInfoData> mDatas;

    private CouponDataManager() {
    }

    public static CouponDataManager getInstance() {
        return sInstance;
    }

    public List<CouponCurrencyInfoData> getDatas() {
        return mDatas;
    }

    /**
     * Asks for page pageNo of the coupon list with no currency, which carries the currency tabs, and
     * posts event 75 once they are kept.
     */
    public void getCouponDataList(int pageNo) {
        CsUser.MyShippingCouponListRequest.Builder builder = CsUser.MyShippingCouponListRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setPagenum(pageNo);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.MyShippingCouponListResponse>() {
            @Override
            public void onSuccess(CsUser.MyShippingCouponListResponse response) {
                List<CouponCurrencyInfoData> datas = new ArrayList<>();
                for (CsUser.CouponCurrencyInfo info : response.getCurrencyinfoList()) {
                    CouponCurrencyInfoData data = new CouponCurrencyInfoData();
                    data.currencyCode = info.getCurrencycode();
                    data.currencySign = info.getCurrencysign();
                    data.currencyName = info.getCurrencyname();
                    data.count = info.getCount();
                    datas.add(data);
                }
                // The list is filled completely before it is assigned, so getDatas never returns
                // it half built. Each answer replaces the kept list rather than adding to it, so a
                // later page's tabs replace an earlier page's.
                mDatas = datas;
                EventBus.getDefault().post(new BusEvent(75, true));
            }

            // Nothing is done on failure. No event is posted, so listeners waiting for event 75
            // are not told.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }
}
