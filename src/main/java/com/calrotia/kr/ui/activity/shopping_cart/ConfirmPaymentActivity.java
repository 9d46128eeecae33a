/*
 * Shows an order summary before payment and starts payment through the method the caller chose.
 * setInitView reads every order value from the launching Intent's extras, fills the summary views
 * and sets payTotalf, the amount later sent to a gateway; when payType is 5 it instead shows bank
 * receiver details fetched from the server. The confirm button posts BusEvent 97 in that bank
 * mode, goes straight to PaymentSuccessActivity when payTotalf is zero, or calls pay(), which
 * branches on payType to DaoUPayActivity (6), PaymentManager.adyenPay (4) or applyForSalesOrderPay
 * (1 and 2). Leaving through back opens a dialog that either resumes payment or returns result
 * 4115 with isCancelPay set.
 */
package com.calrotia.kr.ui.activity.shopping_cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.PayResultBaen;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.PaymentManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.activity.DaoUPayActivity;
import com.calrotia.kr.ui.activity.PickUpSuccessActivity;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomDialog;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.LogUtils;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import jalrotia.CsOrder;
import jalrotia.CsShipping;
import jalrotia.CsUser;

import java.util.List;

import okhttp3.Response;

public class ConfirmPaymentActivity extends BaseActivity {

    private View rootView;
    private TextView orderIdTv, deliveryTv, purchaseTv, payTypeTv, commodityCountTv, subTotalTv, grandTotalTv,
            balancePayTv, needPayTv;
    private LinearLayout feeLayout;
    private Button confirmPaymentBtn;
    private String orderNumber, payString;
    private ImageView toBackIv;
    private CustomDialog.Builder dialog;
    private long orderid;
    /**
     * balance, grandTotalf and totalPaidf come from the extras; grandTotalf later has each
     * shipping fee added, and payTotalf is set from totalPaidf and is the amount every gateway
     * branch charges.
     */
    private float balance, grandTotalf, payTotalf, totalPaidf;
    /**
     * Chooses both the screen mode (5 is the bank mode) and the branch taken in pay(); values
     * other than 1, 2, 4, 5 and 6 start no payment.
     */
    private int payType;
    private boolean isUseBalance;
    /**
     * Intent extra key; when the boolean is true the ll_buy_type row is hidden.
     */
    public static String IS_CROWD_ORDER = "is_crowd_order";

    private TextView bankNameTv;
    private TextView recevierNameTv;
    private TextView bankAccountTv;
    private TextView bankCountTv;
    private TextView redNoticeTv;
    private LinearLayout bankLayout;
    private LinearLayout infoLayout;

    /**
     * Set only when payType is 5; makes the confirm button post an event instead of paying.
     */
    private boolean isKrBank = false;

    @Override
    public View setInitView() {

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_confirm_payment, null);
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.confirm_titlebar);
        titleBarView.setTitleText(getString(R.string.cart_confirm_title_bar_title));
        toBackIv = titleBarView.getIv_in_title_back();

        Intent intent = getIntent();
        // getBooleanExtra falls back to false, so callers that omit the flag keep the buy-type row
        // visible.
        boolean isCrowdOrder = intent.getBooleanExtra(IS_CROWD_ORDER, false);
        if(isCrowdOrder){
            rootView.findViewById(R.id.ll_buy_type).setVisibility(View.GONE);
        }

        // Requires the launching Intent to carry extras: getExtras returns null when there are
        // none and the next line would then throw.
        Bundle bundle = intent.getExtras();
        orderNumber = bundle.getString("orderNumber");
        orderid = bundle.getLong("orderId");
        payType = bundle.getInt("payType");
        payString = bundle.getString("payMethod");

        // Known method keys are swapped for localized labels; any other value is shown exactly as
        // passed, and a missing one leaves payString null.
        if (TextUtils.equals(payString, "krbank")) {
            payString = getString(R.string.String_krbank_pay2);
        }
        if (TextUtils.equals(payString, "adyen")) {
            payString = getString(R.string.String_adyen_pay);
        }
        if (TextUtils.equals(payString, "alipay")) {
            payString = getString(R.string.String_ali_pay);
        }
        if (TextUtils.equals(payString, "wxap")) {
            payString = getString(R.string.String_wechat_pay);
        }
        KLog.i("payType = " + payType);
        confirmPaymentBtn = (Button) rootView.findViewById(R.id.payment_confirm_btn);

        // Bank mode shows the receiver and notice layouts, relabels the confirm button and
        // requests the receiver details before the rest of the summary is filled.
        if (payType == 5) {
            isKrBank = true;

            bankNameTv = (TextView) rootView.findViewById(R.id.bank_name_tv);
            recevierNameTv = (TextView) rootView.findViewById(R.id.receive_name_tv);
            bankAccountTv = (TextView) rootView.findViewById(R.id.bank_account_tv);
            bankCountTv = (TextView) rootView.findViewById(R.id.count);
            redNoticeTv = (TextView) rootView.findViewById(R.id.red_notice);

            bankLayout = (LinearLayout) rootView.findViewById(R.id.bank_receiver_info_layout);
            infoLayout = (LinearLayout) rootView.findViewById(R.id.krbank_notice_layout);

            bankLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);

            confirmPaymentBtn.setText(getString(R.string.keep_searching));

            getKrBankReceiveInfo();

        }

        // Bundle getters return 0, 0f or false for absent keys, so a missing scheme matches none
        // of the shipping branches below.
        int purchaseScheme = bundle.getInt("purchaseScheme");
        int shippingScheme = bundle.getInt("shippingScheme");
        balance = bundle.getFloat("balance");
        String fee = bundle.getString("fee");
        int commodityCount = bundle.getInt("commodityCount");
        float subTotalf = bundle.getFloat("subTotal");
        grandTotalf = bundle.getFloat("grandTotal");
        totalPaidf = bundle.getFloat("totalpaid");
        isUseBalance = bundle.getBoolean("isUseBalance");
        // Unchecked cast of the serialized list; it may be null, and both uses below check for
        // that.
        List<CsShipping.Shipping> shippingList = (List<CsShipping.Shipping>) bundle.getSerializable("shippingList");


        orderIdTv = (TextView) rootView.findViewById(R.id.payment_orderid_tv);
        deliveryTv = (TextView) rootView.findViewById(R.id.payment_delivery_tv);
        purchaseTv = (TextView) rootView.findViewById(R.id.payment_purchase_tv);
        payTypeTv = (TextView) rootView.findViewById(R.id.payment_paytype_tv);
        commodityCountTv = (TextView) rootView.findViewById(R.id.payment_commodity_count_tv);
        subTotalTv = (TextView) rootView.findViewById(R.id.payment_subtotal_tv);
        grandTotalTv = (TextView) rootView.findViewById(R.id.payment_grandtotal_tv);
        balancePayTv = (TextView) rootView.findViewById(R.id.payment_balance_pay_tv);
        needPayTv = (TextView) rootView.findViewById(R.id.payment_need_pay_tv);
        feeLayout = (LinearLayout) rootView.findViewById(R.id.payment_fee_layout);

        /** 订单编号 */
        orderIdTv.setText(orderNumber);

        /** 送货方式 */
        if (shippingScheme == 3) {// 国内直发
            deliveryTv.setText(getResources().getString(R.string.String_direct_fu));
            feeLayout.setVisibility(View.GONE);
        }
        if (shippingScheme == 2) {// 合并运输
            deliveryTv.setText(getResources().getString(R.string.String_merge_order));
            feeLayout.setVisibility(View.GONE);
        }
        // Scheme 1 rebuilds feeLayout with one inflated row per shipping entry, each showing that
        // entry's fee formatted by UIUtils.getCurrency.
        if (shippingScheme == 1) {
            feeLayout.setVisibility(View.VISIBLE);
            if (shippingList != null) {
                // Clears any rows the layout already holds so the fee list matches shippingList
                // exactly.
                feeLayout.removeAllViews();
                for (int i = 0; i < shippingList.size(); i++) {
                    CsShipping.Shipping shipping = shippingList.get(i);
                    LinearLayout feeChildLayot = (LinearLayout) LayoutInflater.from(this).inflate(
                            R.layout.confirm_payment_fee_layout, null);
                    TextView feeTitleTv = (TextView) feeChildLayot.findViewById(R.id.payment_fee_title_tv);
                    TextView feeTv = (TextView) feeChildLayot.findViewById(R.id.payment_fee_tv);
                    feeTitleTv.setText(getString(R.string.String_parcel_shipping_fee));
                    String orderPrice = getResources().getString(R.string.String_order_price);
                    feeTv.setText(UIUtils.getCurrency(this, (float) shipping.getFee()));
                    feeLayout.addView(feeChildLayot);
                }
            }
            deliveryTv.setText(getResources().getString(R.string.String_direct_mail_1));
        }

        /** 采购方式 */
        purchaseTv.setText(purchaseScheme == 1 ? getResources().getString(R.string.String_cancel_msg) : getResources()
                .getString(R.string.String_reseve));

        /** 支付方式 */

        String isAlipay = "";
        String isAdyenPay = getString(R.string.String_adyen_pay);

        // isAlipay starts empty, so both branches display the same payString text.
        if (isUseBalance) {// 是否使用余额
            isAlipay = isAlipay + payString;
            /** 支付方式 */
            payTypeTv.setText(isAlipay);
        } else {
            payTypeTv.setText(payString);
        }

        /** 商品件数 */
        commodityCountTv.setText(commodityCount + "");
        String currencyCode = UIUtils.getCurrency(this);

        /** 商品总价 */
        subTotalTv.setText(UIUtils.getCurrency(this, subTotalf));

        /** 总订单价格(商品总价+运费) */
        String orderPrice = getResources().getString(R.string.String_order_price);
        // Adds every shipping fee to the grand total before showing it; for example a grandTotal
        // of 100 with fees 5 and 7 displays 112. This runs whatever the shipping scheme, so fees
        // are added whenever the list is present.
        if (shippingList != null) {
            for (int i = 0; i < shippingList.size(); i++) {
                CsShipping.Shipping shipping = shippingList.get(i);
                grandTotalf += shipping.getFee();
            }
            grandTotalTv.setText(UIUtils.getCurrency(this, grandTotalf));
        } else {
            grandTotalTv.setText(UIUtils.getCurrency(this, grandTotalf));
        }

        String balanceStr = "";
        String needPay = "";

        // Both branches show and charge totalPaidf; isUseBalance only decides whether the balance
        // row shows the balance or a zero amount.
        if (isUseBalance) {
            /** 待支付 */
            needPay = UIUtils.getCurrency(this, totalPaidf);
            /** 支付余额 */
            balanceStr = UIUtils.getCurrency(this, balance);
            payTotalf = totalPaidf;
        } else {
            balanceStr = UIUtils.getCurrency(this, 0.0F);
            needPay = UIUtils.getCurrency(this, totalPaidf);
            payTotalf = totalPaidf;
        }
        balancePayTv.setText(balanceStr);
        needPayTv.setText(needPay);

        // The activity itself handles clicks on the confirm button and the title-bar back icon;
        // see onClick.
        confirmPaymentBtn.setOnClickListener(this);
        toBackIv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.payment_confirm_btn:
                if(isKrBank){
                    // In bank mode no payment is started here; event 97 is posted with a null
                    // payload on the default EventBus.
                    EventBus.getDefault().post(new BusEvent(97, null));
                }else {
                    // Exact float comparison: only a total of exactly 0 skips the gateways and
                    // opens the success screen with is_crowd set.
                    if (payTotalf == 0f) {
                        intent = new Intent();
                        intent.putExtra("is_crowd", true);
                        intent.setClass(this, PaymentSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        pay();
                    }
                }
                break;
            case R.id.textview_title_left_shorcart:
            // Both the title-bar text view and back icon land here; in bank mode the icon closes
            // the screen directly, otherwise the leave-or-continue dialog is shown.
            case R.id.iv_in_title_back:
                if (payType == 5) {
                    finish();
                } else {
                    showDialog();

                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed because true is returned for all key codes; only back has an
        // effect, and it always shows the dialog, even in bank mode.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showDialog();
                break;
        }
        return true;
    }

    /**
     * The payType checks are independent ifs, so at most one matches a given value and the rest
     * fall through without effect.
     */
    public void pay() {
        if (payType == 6) {
            DaoUPayActivity.IntentBuilder intentBuilder = DaoUPayActivity.IntentBuilder.build(this)
                    .setAmount((int) payTotalf).setOrderID(orderid).setOrderType(0)
                    .setListener(new OperaRequestListener() {
                        @Override
                        public void onOperaSuccess() {
                            // Reports success the same way as the other gateways, with is_crowd
                            // set, and closes this screen.
                            Intent intent = new Intent();
                            intent.putExtra("is_crowd",true);
                            intent.setClass(ConfirmPaymentActivity.this, PaymentSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onOperaFailure() {
                            // The failure toast is posted to the UI thread so it is safe whatever
                            // thread calls this listener.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ConfirmPaymentActivity.this, getString(R.string.pay_error_msg), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
            startActivity(intentBuilder);
        }

        if (payType == 4) {
            // The loading indicator is closed only on the failure paths below; the success path
            // finishes the activity instead.
            showLoading();
            // Sends the localized method label, order number and id, payTotalf and the account's
            // currency code to PaymentManager.
            PaymentManager.getInstance(this).adyenPay(payString, orderNumber, orderid, 0, payTotalf,
                    AccountManager.getInstance().getCurrencyCode(), new PaymentManager.OnPayListener() {
                        @Override
                        public void onPay(Response response, PayResultBaen payResult) {
                            try {
                                // A non-empty authCode is the only success signal. An exception
                                // thrown here, including one from a null payResult, is
                                // printed and reported as a payment failure.
                                if (!TextUtils.isEmpty(payResult.authCode)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("is_crowd", true);
                                    intent.setClass(ConfirmPaymentActivity.this, PaymentSuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                            Toast.makeText(ConfirmPaymentActivity.this, getString(R.string.pay_error_msg),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Routes any exception from the success handling into the same
                                // failure toast as a reported error.
                                onError(String.valueOf(e));
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoading();
                                    Toast.makeText(ConfirmPaymentActivity.this, getString(R.string.pay_error_msg), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            });
                        }
                    });
        }

        // Both WeChat and Alipay first need pay info from the server, fetched in
        // applyForSalesOrderPay.
        if (payType == 2 || payType == 1) {
            applyForSalesOrderPay();
        }
    }

    /**
     * A new builder and dialog are created on every call, so repeated back presses can stack
     * dialogs.
     */
    public void showDialog() {
        dialog = new CustomDialog.Builder(this);
        dialog.setMessage(R.string.String_out_pay_title);
        // Continuing behaves like the confirm button, except that it does not check isKrBank and
        // omits the is_crowd extra on the zero-total path.
        dialog.setPositiveButton(R.string.String_go_on_pay_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (payTotalf == 0f) {
                    Intent intent = new Intent();
                    intent.setClass(ConfirmPaymentActivity.this, PaymentSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    pay();
                }
            }
        });
        // Leaving hands result code 4115 with isCancelPay true back to the caller before closing.
        dialog.setNegativeButton(R.string.String_out_pay_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("isCancelPay", true);
                setResult(4115, intent);
                finish();
            }
        });
        dialog.create().show();
    }

    /**
     * Asks the server to open a payment for the order with payType as the pay method, then passes
     * the returned payInfo string to the WeChat or Alipay SDK.
     */
    public void applyForSalesOrderPay() {

        showLoading(5000);

        CsOrder.ApplyForSalesOrderPayRequest.Builder builder = CsOrder.ApplyForSalesOrderPayRequest.newBuilder();
        // The request carries the current user, the order id, the method code and the account's
        // locale and currency codes.
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setOrderId(orderid);
        builder.setPayMethod(payType);
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        NetEngine.postRequest(builder, new INetEngineListener<CsOrder.ApplyForSalesOrderPayResponse>() {
            @Override
            public void onSuccess(CsOrder.ApplyForSalesOrderPayResponse response) {
                LogUtils.d(response.toString());
                String payInfo = response.getPayInfo();
                PaymentManager mPayMgr = PaymentManager.getInstance(ConfirmPaymentActivity.this);
                ((SysApplication)getApplication()).setPaymentRequestCode(4116);
                // Only payType 2 starts WeChat here; the loading indicator is left open on this
                // path.
                switch (payType) {
                    case 2:
                        mPayMgr.wechatPay(payInfo);
                        break;
                }
                switch (payType) {
                    // Alipay closes the loading indicator before handing payInfo to the SDK.
                    case 1:
                        closeLoading();
                        PaymentManager.getInstance(ConfirmPaymentActivity.this).aliPay(response.getPayInfo(),
                                new PaymentManager.OnAliPayListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        Intent intent = new Intent(ConfirmPaymentActivity.this, PickUpSuccessActivity.class);
                                        intent.putExtra("is_crowd", true);
                                        // setClass replaces the PickUpSuccessActivity target given
                                        // in the constructor, so the success screen opened is
                                        // PaymentSuccessActivity; this activity is not finished
                                        // here.
                                        intent.setClass(ConfirmPaymentActivity.this, PaymentSuccessActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(String s, final String errorMsg) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Shows the SDK's own error text on the UI thread.
                                                CustomToast.makeText(ConfirmPaymentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                        break;
                }
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // A failed request only closes the loading indicator; no message is shown.
                ConfirmPaymentActivity.this.closeLoading();
            }
        });
    }

    /**
     * Fetches the bank receiver details for bank mode with an empty request and fills the bank
     * views on the UI thread.
     */
    private void getKrBankReceiveInfo() {

        CsUser.GetKrBankInfoRequest.Builder builder = CsUser.GetKrBankInfoRequest.newBuilder();
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetKrBankInfoResponse>() {
            @Override
            public void onSuccess(final CsUser.GetKrBankInfoResponse response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bankNameTv.setText(response.getBankName());
                        recevierNameTv.setText(response.getAcountName());
                        bankAccountTv.setText(response.getAcountNumber());
                        // Copies whatever the amount-due view shows at the moment the response is
                        // handled, rather than reading payTotalf.
                        bankCountTv.setText(needPayTv.getText());
                        // The order id is written into the red notice view as plain digits.
                        redNoticeTv.setText(orderid + "");
                    }
                });
                KLog.d(response.toString());
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                closeLoading();
            }
        });
    }
}
