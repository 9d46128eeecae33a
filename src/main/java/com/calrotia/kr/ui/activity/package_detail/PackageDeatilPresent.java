/*
 * Drives the parcel detail screen. onStart fetches the parcel, and showDetail caches the parcel,
 * address and ID-card data and tells the view which sections to draw. The action methods then
 * reuse that cached state. Choosing a shipping method asks the server for its fee, and only the
 * reply stores mMethod and mShippingFee, which the estimate, the pay type lookup and toPay all
 * read. toPay sends the chosen method, address, pay code, ID card and coupon, then pay() hands the
 * returned pay info to Alipay or WeChat Pay or posts BusEvent 35 itself. Every server callback
 * moves its work to the main thread before it touches the view or the fields.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PayMethodManager;
import com.calrotia.kr.model.PaymentManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.activity.AddressSearchActivity;
import com.calrotia.kr.ui.activity.ParcelPayMethodActivity;
import com.calrotia.kr.ui.activity.QueryShippingActivity;
import com.calrotia.kr.ui.activity.append_parcel.IdCardActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;

import de.greenrobot.event.EventBus;
import jalrotia.CsAddress;
import jalrotia.CsParcel;
import jalrotia.CsUser;

import java.util.List;

/**
 * Loads one parcel for the detail screen and runs its actions: choosing the address, the shipping
 * method, the pay type and the ID card, and paying. Server answers come off the main thread and
 * are shown through UIUtils.postTaskSafely.
 */
public class PackageDeatilPresent extends PackageDetailContract.Presenter {
    /** 1 when the loaded gift parcel may be sent on to a friend */
    public static int isGab;

    /**
     * Fixed at construction; every request this presenter sends is for this parcel id.
     */
    private final long mParcelId;
    /**
     * Null until the first detail answer arrives, and traceShiping does nothing before that.
     */
    private CsParcel.GetParcelDetailResponse mDetail;
    /**
     * Starts as the empty default instance so getParcel and getCurrencyCode can be called before
     * the detail loads.
     */
    private CsParcel.Parcel mParcel = CsParcel.Parcel.getDefaultInstance();
    /**
     * Set from the detail and replaced by setAddress; its address id goes into both the
     * shipping-method request and the pay request.
     */
    private CsAddress.CustomerAddress mAddress;
    /**
     * Stays null until a selectShippingMethod call succeeds, and toPay refuses to start while it
     * is null.
     */
    private CsParcel.MerchantParcelShippingMethodList mMethod;
    /**
     * The ID card fields start empty, are filled from the loaded address or by setIdInfo, and are
     * never set to null.
     */
    private String mIdCard = "";
    private String mIdFront = "";
    private String mIdBack = "";
    /**
     * Payment code reported by PayMethodManager in showPayType and sent unchanged with the pay
     * request.
     */
    private String mPayCode = "";
    /**
     * Fee of the selected method as the server priced it; 0 until a method has been priced.
     */
    private float mShippingFee;

    /**
     * Handed to the screen through getOrderParcelUseCase; a payment's outcome closes the loading
     * indicator first and then runs submitSucess.
     */
    private final PackageDetailContract.OrderParcelUseCase mOrderParcelUseCase = new PackageDetailContract.OrderParcelUseCase() {
        @Override
        public void paySuccess(boolean success) {
            activity().closeLoading();
            submitSucess(success);
        }
    };

    public PackageDeatilPresent(long parcelId) {
        mParcelId = parcelId;
    }

    /**
     * The view also starts screens and shows loading, so it must be a BaseActivity.
     */
    private BaseActivity activity() {
        return (BaseActivity) mView;
    }

    @Override
    public void onStart() {
        // Fetches this parcel's detail; the answer is drawn on the main thread, and a failure only
        // shows the server's message.
        CsParcel.GegParcelDetailRequest.Builder builder = CsParcel.GegParcelDetailRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcelId);
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.GetParcelDetailResponse>() {
            @Override
            public void onSuccess(final CsParcel.GetParcelDetailResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        showDetail(response);
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                // toast posts to the main thread itself, so it can be called straight from this
                // callback.
                toast(errMsg);
            }
        });
    }

    private void showDetail(CsParcel.GetParcelDetailResponse detail) {
        // Cache the answer first, because the action methods read these fields later.
        mDetail = detail;
        mParcel = detail.getParcel();
        isGab = detail.getIsGab();
        mAddress = detail.getAddress();
        mIdCard = mAddress.getIdCard();
        mIdFront = mAddress.getIdcardfrontimage();
        mIdBack = mAddress.getIdcardbackimage();
        List<CsParcel.ParcelItemList> items = detail.getItemsList();
        mView.showTitle(mParcel);
        // The header's third argument is true once the parcel has an out-store time.
        mView.showHeader(mParcel, detail.getWarehouse(), !TextUtils.isEmpty(mParcel.getOutstoreTime()));
        mView.setParcelsItme(items, mParcel.getType());
        mView.showComment(detail.getMessagesList());
        mView.showProductInfo(detail.getItemCount(), detail.getDeclarePrice());
        // Only states 0 and 2 can still be changed; a parcel in state 1, for example, is
        // read-only.
        boolean editable = mParcel.getState() == 0 || mParcel.getState() == 2;
        // The trace entry is shown only for a read-only parcel that has at least one shipping
        // number.
        mView.setTraceVisibility(!editable && detail.getShipping().getShippingNumbersCount() > 0, items);
        // A read-only parcel shows its stored address and transport and stops here, so no shipping
        // methods or estimate are drawn.
        if (!editable) {
            mView.hintHeader();
            mView.showParcelAddress(mAddress);
            mView.showTransportInfo(detail.getShippingName(), detail.getShippingDetail());
            return;
        }
        mView.hitFoot();
        mView.showCustomerAddress(mAddress);
        mView.showEstimateWeight(detail.getWeight());
        // Type 4 with address id 0 is the gift case; the flag is true while bagstatus is 0 or
        // less, so bagstatus 1 passes false and no shipping methods follow.
        if (mParcel.getType() == 4 && mAddress.getAddressId() == 0) {
            // a gift parcel waits for its receiver to fill in the address through the shared link
            mView.showFuGiftShipping(mParcel.getBagstatus() <= 0);
            return;
        }
        // A known ID number is shown here; with none, checkIdCard asks for it later.
        if (!TextUtils.isEmpty(mIdCard)) {
            mView.showIdNumber(false, mIdCard);
        }
        mView.showShippingMethods(detail.getShippingMethodsList());
    }

    @Override
    public CsParcel.Parcel getParcel() {
        return mParcel;
    }

    @Override
    public String getCurrencyCode() {
        // Falls back to the account's currency when the parcel has none; the same code goes with
        // the fee, pay type and pay requests.
        return TextUtils.isEmpty(mParcel.getCurrencycode()) ? AccountManager.getInstance().getCurrencyCode() : mParcel.getCurrencycode();
    }

    @Override
    public void traceShiping() {
        if (mDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(QueryShippingActivity.SHIPPINGS, mDetail.getShipping());
        Intent intent = new Intent(activity(), QueryShippingActivity.class);
        intent.putExtra(QueryShippingActivity.SHIPPINGS, bundle);
        activity().startActivity(intent);
    }

    @Override
    public void choiceAddress() {
        Intent intent = new Intent(activity(), AddressSearchActivity.class);
        intent.putExtra(AddressSearchActivity.KEY_IS_CHOOSE, true);
        intent.putExtra(AddressSearchActivity.KEY_SEARCH_KEY, "");
        // Opens the address search in choose mode with an empty search key.
        activity().startActivityForResult(intent, 0x1012);
    }

    @Override
    public boolean checkIdCard() {
        // With no ID number the user gets a hint and the ID entry screen, and the caller gets
        // false.
        if (TextUtils.isEmpty(mIdCard)) {
            CustomToast.makeText(activity(), R.string.parcel_id_card_needed, Toast.LENGTH_SHORT).show();
            inputIdNumber();
            return false;
        }
        return true;
    }

    @Override
    public void toPay() {
        if (mMethod == null) {
            CustomToast.makeText(activity(), R.string.parcel_shipping_method_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        activity().showLoading();
        // Marks this screen as the one waiting on a payment; the failure branch resets the mark to
        // an empty string.
        SysApplication.mCurrentRequestPayment = mParcelName;
        CsParcel.CheckToPayRequest.Builder builder = CsParcel.CheckToPayRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcelId);
        // The method id is narrowed to int for the request.
        builder.setParcelshippingmethodid((int) mMethod.getParcelshippingmethodid());
        builder.setAddressId(mAddress.getAddressId());
        builder.setPaymentCode(mPayCode);
        // Balance use is sent as 1 for yes and 2 for no.
        builder.setUseAccountPay(PayMethodManager.getInstance(activity()).isUseBalance() ? 1 : 2);
        builder.setIdcard(mIdCard).setIdcardfrontimage(mIdFront).setIdcardbackimage(mIdBack);
        builder.setCurrencycode(getCurrencyCode());
        CsUser.CouponList coupon = PayMethodManager.getInstance(activity()).getCurrentCoupon();
        // A coupon id is sent only when a coupon is chosen.
        if (coupon != null) {
            builder.setShippingcouponid(coupon.getShippingcouponid());
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.CheckToPayResponse>() {
            @Override
            public void onSuccess(final CsParcel.CheckToPayResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The server answers with the payment code to use and the pay info that
                        // pay() passes on.
                        pay(response.getPaymentCode(), response.getPayInfo());
                    }
                });
            }

            @Override
            public void onFailure(int ret, final String errMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the pending-payment mark is cleared, loading is closed and
                        // the server's message is shown.
                        SysApplication.mCurrentRequestPayment = "";
                        activity().closeLoading();
                        CustomToast.makeText(activity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /** an empty pay info means the balance paid it all; the payment's result comes as BusEvent 35 */
    private void pay(String paymentCode, String payInfo) {
        if (TextUtils.isEmpty(payInfo)) {
            EventBus.getDefault().post(new BusEvent(35, true, mParcelName));
        } else if ("alipay".equals(paymentCode)) {
            PaymentManager.getInstance(activity()).aliPay(payInfo, new PaymentManager.OnAliPayListener() {
                @Override
                public void onSuccess(String resultStatus) {
                }

                @Override
                public void onFailure(String resultStatus, String strMsg) {
                    toast(strMsg);
                }
            });
        } else if ("wxap".equals(paymentCode)) {
            PaymentManager.getInstance(activity()).wechatPay(payInfo);
        } else {
            // Any other payment code with non-empty pay info is reported as a failed payment
            // through the same event.
            EventBus.getDefault().post(new BusEvent(35, false, mParcelName));
        }
    }

    @Override
    public void switchPayType() {
        Intent intent = new Intent(activity(), ParcelPayMethodActivity.class);
        // The fee sent is mShippingFee, so it is 0 when no shipping method has been priced yet.
        intent.putExtra(ParcelPayMethodActivity.SHIPPING_FEE, mShippingFee);
        intent.putExtra(ParcelPayMethodActivity.CURRENCY_CODE, getCurrencyCode());
        activity().startActivityForResult(intent, 0);
    }

    @Override
    public void inputIdNumber() {
        Intent intent = new Intent(activity(), IdCardActivity.class);
        // Passes the current number and both image values so the entry screen starts from them.
        intent.putExtra(IdCardActivity.ID_CARD_NUMBER, mIdCard);
        intent.putExtra(IdCardActivity.ID_CARD_FRONT, mIdFront);
        intent.putExtra(IdCardActivity.ID_CARD_BACK, mIdBack);
        activity().startActivityForResult(intent, 0x0b);
    }

    @Override
    public void setAddress(CsAddress.CustomerAddress address) {
        mAddress = address;
        // The fee request carries the address id, so a method already chosen is priced again for
        // the new address.
        if (mMethod != null) {
            selectShippingMethod(mMethod);
        }
    }

    @Override
    public void setIdInfo(String idcard, String front, String back) {
        // Null arguments become empty strings, keeping the fields non-null for checkIdCard and the
        // pay request.
        mIdCard = idcard == null ? "" : idcard;
        mIdFront = front == null ? "" : front;
        mIdBack = back == null ? "" : back;
    }

    @Override
    public void setCouponsAndCalc(boolean fromCoupon) {
        // Recomputes the estimate with the current coupon, then asks again for the pay type.
        showEstimate();
        showPayType();
    }

    /** the shipping fee less the chosen coupon */
    private void showEstimate() {
        CsUser.CouponList coupon = PayMethodManager.getInstance(activity()).getCurrentCoupon();
        // For example, a fee of 30 and a coupon of 5 show 25; without a coupon the full fee is
        // shown.
        mView.showEstimatePrice(mShippingFee - (coupon == null ? 0 : coupon.getDiscountamount()));
    }

    @Override
    public void selectShippingMethod(final CsParcel.MerchantParcelShippingMethodList method) {
        CsParcel.SelectShippingMethodRequest.Builder builder = CsParcel.SelectShippingMethodRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setParcelId(mParcelId);
        builder.setParcelshippingmethodid((int) method.getParcelshippingmethodid());
        // mAddress must already be set by showDetail or setAddress, since its id is read here.
        builder.setAddressId(mAddress.getAddressId());
        builder.setCurrencycode(getCurrencyCode());
        // The method is adopted only once the server has priced it, so a failed call leaves the
        // earlier choice and fee in place.
        NetEngine.postRequest(builder, new INetEngineListener<CsParcel.SelectShippingMethodReponse>() {
            @Override
            public void onSuccess(final CsParcel.SelectShippingMethodReponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        showShippingMethod(method, response);
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                toast(errMsg);
            }
        });
    }

    private void showShippingMethod(CsParcel.MerchantParcelShippingMethodList method, CsParcel.SelectShippingMethodReponse response) {
        mMethod = method;
        mShippingFee = response.getShippingfee();
        mView.showInsurance(method);
        mView.showShippingMethodInsurance(response.getIsshow(), response.getMaxdeclaredvalue(), response.getDeclaredvalue(),
                response.getPremiumrate(), response.getPremium(), method.getParcelshippingmethodid(), response);
        showEstimate();
        mView.showCompenstateState(response.getIsCompensate() == 1, response.getCompensateText());
        // A non-zero alert type shows the server's message in a dialog with a cancel button.
        if (response.getAlertType() != 0) {
            mView.showParcleDialog(response.getAlertMessage(), response.getAlertType(), activity().getString(R.string.cancel));
        }
        // Runs last so the pay type is looked up with the new fee.
        showPayType();
    }

    private void showPayType() {
        // PayMethodManager picks the pay method for this fee and currency; onResult stores its
        // code for toPay and shows its text.
        PayMethodManager.getInstance(activity()).getCurrentPayMethod(new PayMethodManager.PayMethodResultListener() {
            @Override
            public void onResult(final String payCode, String text) {
                mPayCode = payCode;
                mView.showBalanceAndPayType(text);
            }

            @Override
            public void onMethodList(List<CsUser.PaymentList> list, String balanceText, int couponCount) {
            }
        }, mShippingFee, getCurrencyCode());
    }

    @Override
    public PackageDetailContract.OrderParcelUseCase getOrderParcelUseCase() {
        return mOrderParcelUseCase;
    }

    /** a paid parcel leaves this screen for the confirmation; the parcel lists reload */
    @Override
    public void submitSucess(boolean success) {
        if (!success) {
            // A failed payment only shows a toast, and the user stays on this screen.
            CustomToast.makeText(activity(), R.string.parcel_pay_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        EventBus.getDefault().post(new BusEvent(114, true));
        // The parcel number becomes the title of the confirmation screen.
        Intent intent = new Intent(activity(), ParcelToSendActivity.class);
        intent.putExtra(ParcelToSendActivity.TITLE, mParcel.getParcelNumber());
        activity().startActivity(intent);
        activity().finish();
    }

    private void toast(final String msg) {
        // Posted to the main thread so network callbacks can call it directly.
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeText(activity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
