package com.calrotia.kr.model;

import android.content.Context;
import android.text.TextUtils;

import com.calrotia.kr.R;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment choice of a parcel shared by its screens: the pay method (by its row in the method
 * list), whether the balance pays first, and the shipping coupon. Listener calls come on the
 * network thread.
 */
public class PayMethodManager {

    private static PayMethodManager sInstance;
    private final Context mContext;
    private boolean mUseBalance;
    /** false until the balance is fetched, and again whenever it may have changed */
    private boolean mFreshBalance;
    private float mBalance;
    /** row of the chosen method in the last method list, -1 for none */
    private int mMethodIndex = -1;
    private CsUser.CouponList mCurrentCoupon;

    public interface PayMethodResultListener {
        /** the chosen method's code ("" for the balance alone) and the text that names the choice */
        void onResult(String payCode, String text);

        /** every method of the currency, the balance as money, and the count of usable coupons */
        void onMethodList(List<CsUser.PaymentList> list, String balanceText, int couponCount);
    }

    private PayMethodManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PayMethodManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PayMethodManager(context);
        }
        return sInstance;
    }

    public boolean isUseBalance() {
        return mUseBalance;
    }

    public void setUseBalance(boolean useBalance) {
        mUseBalance = useBalance;
    }

    public void setFreshBalance(boolean freshBalance) {
        mFreshBalance = freshBalance;
    }

    public float getBalance() {
        return mBalance;
    }

    public int getMethodIndex() {
        return mMethodIndex;
    }

    public void setCurrentMethod(int index) {
        mMethodIndex = index;
    }

    public void setCurrentCoupon(CsUser.CouponList coupon) {
        mCurrentCoupon = coupon;
    }

    /** the coupon chosen on the last confirm, or null */
    public CsUser.CouponList getCurrentCoupon() {
        return mCurrentCoupon;
    }

    /**
     * Fetches the methods of currencyCode, then the balance unless it is fresh, then the coupons
     * usable for shippingFee. A failed step counts as empty. With no method chosen and the balance
     * off, the method the server sorts first ("1") becomes the chosen one.
     */
    public void getPayMethodList(final PayMethodResultListener listener, final float shippingFee, final String currencyCode) {
        CsUser.GetFKDPaymentListRequest.Builder builder = CsUser.GetFKDPaymentListRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(currencyCode);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetFKDPaymentListResponse>() {
            @Override
            public void onSuccess(CsUser.GetFKDPaymentListResponse response) {
                List<CsUser.PaymentList> methods = response.getPaymantlistList();
                if (mMethodIndex == -1 && !mUseBalance) {
                    for (int i = 0; i < methods.size(); i++) {
                        if (TextUtils.equals(methods.get(i).getSortorder(), "1")) {
                            mMethodIndex = i;
                        }
                    }
                }
                loadBalance(listener, methods, shippingFee, currencyCode);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                loadBalance(listener, new ArrayList<CsUser.PaymentList>(), shippingFee, currencyCode);
            }
        });
    }

    private void loadBalance(final PayMethodResultListener listener, final List<CsUser.PaymentList> methods,
                            final float shippingFee, final String currencyCode) {
        if (mFreshBalance) {
            loadCouponCount(listener, methods, shippingFee, currencyCode);
            return;
        }
        CsUser.GetAccountBalanceRequest.Builder builder = CsUser.GetAccountBalanceRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(currencyCode);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetAccountBalanceResponse>() {
            @Override
            public void onSuccess(CsUser.GetAccountBalanceResponse response) {
                mBalance = response.getBalance();
                mFreshBalance = true;
                loadCouponCount(listener, methods, shippingFee, currencyCode);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                loadCouponCount(listener, methods, shippingFee, currencyCode);
            }
        });
    }

    private void loadCouponCount(final PayMethodResultListener listener, final List<CsUser.PaymentList> methods,
                                float shippingFee, final String currencyCode) {
        CsUser.UseableCouponListRequest.Builder builder = CsUser.UseableCouponListRequest.newBuilder();
        builder.setUserHead(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(currencyCode);
        builder.setShippingFee(shippingFee);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.UseableCouponListResponse>() {
            @Override
            public void onSuccess(CsUser.UseableCouponListResponse response) {
                listener.onMethodList(methods, UIUtils.getCurrency(mContext, currencyCode, mBalance), response.getCouponlistCount());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listener.onMethodList(methods, UIUtils.getCurrency(mContext, currencyCode, mBalance), 0);
            }
        });
    }

    /**
     * Names the current choice: the chosen method with the fee less the balance (not below 0) still
     * to pay when the balance is on, or the balance alone when no method is chosen.
     */
    public void getCurrentPayMethod(final PayMethodResultListener listener, final float shippingFee, final String currencyCode) {
        getPayMethodList(new PayMethodResultListener() {
            @Override
            public void onResult(String payCode, String text) {
            }

            @Override
            public void onMethodList(List<CsUser.PaymentList> list, String balanceText, int couponCount) {
                if (mMethodIndex < 0 || mMethodIndex >= list.size()) {
                    listener.onResult("", UIUtils.getString(R.string.pick_up_payment_balance) + balanceText);
                    return;
                }
                CsUser.PaymentList method = list.get(mMethodIndex);
                String text = mUseBalance ? UIUtils.getString(R.string.pick_up_payment_balance2, method.getPayname())
                        + UIUtils.getCurrency(mContext, currencyCode, Math.max(0, shippingFee - mBalance)) : method.getPayname();
                listener.onResult(method.getPaycode(), text);
            }
        }, shippingFee, currencyCode);
    }
}
