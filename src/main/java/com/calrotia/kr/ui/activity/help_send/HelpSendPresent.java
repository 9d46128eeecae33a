/*
 * Keeps the parcels of one send type, loads them from ParcelHelpDao and shows them with their
 * summed fee. It submits all of their ids in one SendSubmitRequest. The server's answer goes to
 * pay, which either posts BusEvent 35 itself or hands the pay info to Alipay or WeChat Pay.
 * mParcels is replaced on each onStart, and submit, getShippingFee and submitSuccess read it, so
 * onStart must run before they are useful. mPayCode comes in through setPayCode and is cleared by
 * reSet.
 */
package com.calrotia.kr.ui.activity.help_send;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ParcelHelpDao;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.model.PaymentManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.ParcelPayMethodActivity;
import com.calrotia.kr.ui.activity.package_detail.ParcelToSendActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import de.greenrobot.event.EventBus;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Help-send of one send type (0 standard, 1 EMS, 2 SF, 3 SCP, 4 TG, 5 ZY): the parcels appended
 * for it and kept on the device, their total shipping fee, and sending them all in one payment.
 * The payment's result comes back as BusEvent 35 tagged with this class's simple name.
 */
public class HelpSendPresent extends HelpSendContract.Presenter {
    /** the most parcels one help-send may carry */
    static final int MAX_PARCELS = 5;
    /** request code of the pay method screen; MainActivity reloads the help-send screens on its result */
    public static final int REQUEST_PAY_METHOD = 0x1015;

    private final int mSendType;
    /**
     * Sent as is by submit; empty until setPayCode is called.
     */
    private String mPayCode = "";
    /**
     * Starts empty so getShippingFee and submit behave before the first onStart.
     */
    private List<HelpSendParcelBean> mParcels = new ArrayList<>();

    public HelpSendPresent(int sendType) {
        mSendType = sendType;
    }

    private BaseActivity activity() {
        // Works only while the view is a Fragment attached to a BaseActivity.
        return (BaseActivity) ((Fragment) mView).getActivity();
    }

    @Override
    public void onStart() {
        mParcels = ParcelHelpDao.getInstance(activity()).getAllParcel(true, mSendType);
        // Starts true, so an empty list counts as fully set; one parcel with a shipping method id
        // of 0 or less makes it false.
        boolean allShipping = true;
        for (HelpSendParcelBean parcel : mParcels) {
            allShipping &= parcel.getShippingmethodid() > 0;
        }
        // Appending stays allowed below MAX_PARCELS: 4 parcels give true, 5 give false.
        mView.showParcleList(mParcels, mParcels.size() < MAX_PARCELS, allShipping);
        mView.showEstimatePrice(getShippingFee());
        mView.showPayType(getShippingFee());
    }

    @Override
    void switchPayType() {
        Intent intent = new Intent(activity(), ParcelPayMethodActivity.class);
        // The pay screen gets the same total and currency that this screen shows.
        intent.putExtra(ParcelPayMethodActivity.SHIPPING_FEE, getShippingFee());
        intent.putExtra(ParcelPayMethodActivity.CURRENCY_CODE, AccountManager.getInstance().getCurrencyCode());
        activity().startActivityForResult(intent, REQUEST_PAY_METHOD);
    }

    @Override
    public void submit() {
        // With nothing to send it returns before the loading dialog opens, so nothing needs
        // closing.
        if (mParcels.isEmpty()) {
            return;
        }
        activity().showLoading();
        CsParcel.SendSubmitRequest.Builder builder = CsParcel.SendSubmitRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        for (HelpSendParcelBean parcel : mParcels) {
            builder.addParcelIds(parcel.getParcelid());
        }
        builder.setPaymentCode(mPayCode);
        // 1 asks the server to use the account balance, 2 not to.
        builder.setUseAccountPay(PayMethodManager.getInstance(activity()).isUseBalance() ? 1 : 2);
        builder.setSendType(mSendType);
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        // Marks this class as waiting for a payment result; the failure path clears the mark
        // again.
        SysApplication.mCurrentRequestPayment = HelpSendPresent.class.getSimpleName();
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SendSubmitResponse>() {
            @Override
            public void onSuccess(final CsParcel.SendSubmitResponse response) {
                // The network callback is moved to the main thread before it touches the activity.
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        pay(response.getPaymentCode(), response.getPayInfo());
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        SysApplication.mCurrentRequestPayment = "";
                        activity().closeLoading();
                        CustomToast.makeText(activity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /** an empty pay info means the balance paid it all */
    private void pay(String paymentCode, String payInfo) {
        String tag = HelpSendPresent.class.getSimpleName();
        // With empty pay info the loading dialog closes here and success is posted at once.
        if (TextUtils.isEmpty(payInfo)) {
            activity().closeLoading();
            EventBus.getDefault().post(new BusEvent(35, true, tag));
        } else if ("alipay".equals(paymentCode)) {
            PaymentManager.getInstance(activity()).aliPay(payInfo, new PaymentManager.OnAliPayListener() {
                @Override
                public void onSuccess(String resultStatus) {
                }

                @Override
                public void onFailure(String resultStatus, final String strMsg) {
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(activity(), strMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else if ("wxap".equals(paymentCode)) {
            PaymentManager.getInstance(activity()).wechatPay(payInfo);
        } else {
            // A payment code other than alipay or wxap is reported as a failed payment.
            EventBus.getDefault().post(new BusEvent(35, false, tag));
        }
    }

    @Override
    protected float getShippingFee() {
        // Sums the per-parcel fees: an empty list gives 0, and fees of 12.5 and 7.5 give 20.0.
        float fee = 0;
        for (HelpSendParcelBean parcel : mParcels) {
            fee += parcel.getShippingFee();
        }
        return fee;
    }

    /** sent parcels leave the device and the confirmation shows their names */
    @Override
    void submitSuccess(boolean booleanParam) {
        if (!booleanParam) {
            CustomToast.makeText(activity(), R.string.parcel_pay_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are taken from mParcels before the stored parcels of this type are deleted and
        // onStart reloads the list; names "A" and "B" become the title "A, B".
        List<String> names = new ArrayList<>();
        for (HelpSendParcelBean parcel : mParcels) {
            names.add(parcel.getParcelName());
        }
        ParcelHelpDao.getInstance(activity()).delete(true, mSendType);
        EventBus.getDefault().post(new BusEvent(114, true));
        Intent intent = new Intent(activity(), ParcelToSendActivity.class);
        intent.putExtra(ParcelToSendActivity.TITLE, TextUtils.join(", ", names));
        activity().startActivity(intent);
        onStart();
    }

    @Override
    public void reSet() {
        // After this the next submit sends an empty payment code.
        mPayCode = "";
    }

    @Override
    public void setPayCode(String payCode) {
        mPayCode = payCode;
    }
}
