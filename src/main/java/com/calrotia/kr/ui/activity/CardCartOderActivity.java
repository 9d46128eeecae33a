/*
 * setInitView takes the chosen cart items from the "cardList" extra, builds one text row per item
 * and their total, and asks PaymentManager for a pay method to show. PaymentActivity can replace
 * that method, and this screen reads the choice back from SPUtils keys prefixed with the currency
 * code. Submit places the order, stores its order number in SysApplication and opens
 * CardOrderPaymentActivity with the pay code, order id, currency and total as extras. The static
 * pay reads those same extras on that screen and reports through paid or unpaid, so the extra
 * names here and there must match.
 */
package com.calrotia.kr.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.PayResultBaen;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ActivityController;
import com.calrotia.kr.model.PaymentManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsCard;
import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Checks out the chosen gift cards of the cart: it shows them with their total and the pay method,
 * places the order and opens its payment screen.
 */
public class CardCartOderActivity extends BaseActivity {
    /**
     * An unchecked cast of the "cardList" extra; the loop in setInitView needs it to be a non-null
     * List of GiftItem.
     */
    private List<CsCard.GiftItem> mCards;
    /**
     * The sum of amount times quantity, e.g. items of 10.0 x 3 and 25.0 x 1 give 55.0; it is shown
     * and passed on as the "amount" float.
     */
    private float mTotal;
    private String mCurrencyCode;
    /**
     * Stays empty until a pay method is known, and submit does nothing while it is empty.
     */
    private String mPayCode = "";
    private TextView mPayMethodTv;

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_card_cart_oder, null);
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.card_cart_oder_title_bar);
        titleBarView.setTitleText(getString(R.string.gift_card_title_bar_title));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        mCards = (List<CsCard.GiftItem>) getIntent().getSerializableExtra("cardList");
        mCurrencyCode = AccountManager.getInstance().getCurrencyCode();
        List<String> rows = new ArrayList<>();
        for (CsCard.GiftItem card : mCards) {
            // The total is added into the field, so it holds the full sum only after this loop has
            // run once.
            mTotal += card.getAmount() * card.getQty();
            rows.add(card.getRecipientName() + " " + card.getRecipientEmail() + "\n"
                    + UIUtils.getCurrency(this, card.getAmount()) + " x " + card.getQty());
        }
        ((ListView) view.findViewById(R.id.card_cart_oder_lv)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        ((TextView) view.findViewById(R.id.card_cart_oder_total_tv)).setText(getString(R.string.grand_total)
                + UIUtils.getCurrency(this, mTotal));
        mPayMethodTv = (TextView) view.findViewById(R.id.card_cart_oder_pay_method_tv);
        mPayMethodTv.setOnClickListener(this);
        view.findViewById(R.id.card_cart_oder_submit_btn).setOnClickListener(this);
        // This screen is registered with ActivityController, and so is the screen pay runs on.
        ActivityController.cardAddActivity(this);
        // The callback is handed to postTaskSafely before it touches the TextView, so the view is
        // updated from the posted task rather than from where the callback runs.
        PaymentManager.getInstance(this).getFKDPaymentListRequest(mCurrencyCode, new PaymentManager.OnFKDPaymentListener() {
            @Override
            public void onResult(int payType, final String payName, final String payCode) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        showPayMethod(payName, payCode);
                    }
                });
            }
        });
        return view;
    }

    private void showPayMethod(String payName, String payCode) {
        // An empty code here keeps submit inert until a method is chosen.
        mPayCode = payCode;
        mPayMethodTv.setText(payName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                finish();
                break;
            case R.id.card_cart_oder_pay_method_tv:
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("currencyCode", mCurrencyCode);
                // The last chosen position is stored per currency, with 0 if none was stored yet.
                intent.putExtra("paymentPos", (int) SPUtils.get(this, mCurrencyCode + "paymentPos", 0));
                startActivityForResult(intent, 4113);
                break;
            case R.id.card_cart_oder_submit_btn:
                if (!TextUtils.isEmpty(mPayCode)) {
                    placeOrder();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The choice is read from SPUtils under currency-prefixed keys, not from the result
        // intent; missing keys give empty strings, which leave submit inert.
        if (resultCode == 4113) {
            showPayMethod(SPUtils.get(this, mCurrencyCode + "def_pay_name", "").toString(),
                    SPUtils.get(this, mCurrencyCode + "def_pay_code", "").toString());
        }
    }

    private void placeOrder() {
        // Closed in both onSuccess and onFailure.
        showLoading();
        CsCard.PlaceGiftCardOrderRequest.Builder builder = CsCard.PlaceGiftCardOrderRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(mCurrencyCode);
        for (CsCard.GiftItem card : mCards) {
            // Only the cart item ids are sent; the amounts and the total computed here are not
            // part of the request.
            builder.addGiftCardCartItemId(card.getGiftCardCartItemId());
        }
        NetEngine.postRequest(builder, new INetEngineListener<CsCard.PlaceGiftCardOrderResponse>() {
            @Override
            public void onSuccess(final CsCard.PlaceGiftCardOrderResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        ((SysApplication) getApplication()).setGiftCardOrderNo(response.getOrderNumber());
                        Intent intent = new Intent(CardCartOderActivity.this, CardOrderPaymentActivity.class);
                        intent.putExtra("payment", mPayCode);
                        intent.putExtra("giftCardOrderId", response.getGiftCardOrderId());
                        intent.putExtra("currencyCode", mCurrencyCode);
                        intent.putExtra("amount", mTotal);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                        CustomToast.makeText(CardCartOderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Pays the gift card order of a CardOrderPaymentActivity with the method in its "payment" extra:
     * a card through the card screen, DaouPay through its web page, Alipay or WeChat with the pay
     * info the server gives, a Korean bank transfer by its transfer details (KrBankInfoActivity).
     * A paid order opens CardPaymentSuccessActivity; an unpaid one stays.
     */
    public static void pay(final Activity activity) {
        Intent intent = activity.getIntent();
        final String payment = intent.getStringExtra("payment");
        // -1 if the extra is missing; amount defaults to 0 the same way.
        final int orderId = intent.getIntExtra("giftCardOrderId", -1);
        final float amount = intent.getFloatExtra("amount", 0);
        String code = intent.getStringExtra("currencyCode");
        // An empty or missing currency extra falls back to the account's currency.
        final String currencyCode = TextUtils.isEmpty(code) ? AccountManager.getInstance().getCurrencyCode() : code;
        final PaymentManager paymentManager = PaymentManager.getInstance(activity);
        ActivityController.cardAddActivity(activity);
        // For the card path the payment counts as paid only when a result arrives with a non-empty
        // authCode; a null result or an empty code shows the generic pay error.
        if (TextUtils.equals(payment, "adyen")) {
            ((BaseActivity) activity).showLoading();
            paymentManager.adyenPay(activity.getString(R.string.String_adyen_pay),
                    ((SysApplication) activity.getApplication()).getGiftCardOrderNo(), orderId, 1, amount, currencyCode,
                    new PaymentManager.OnPayListener() {
                        @Override
                        public void onPay(Response response, PayResultBaen payResult) {
                            if (payResult != null && !TextUtils.isEmpty(payResult.authCode)) {
                                paid(activity);
                            } else {
                                unpaid(activity, activity.getString(R.string.pay_error_msg));
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            unpaid(activity, msg);
                        }
                    });
        } else if (TextUtils.equals(payment, "daoupay")) {
            // DaouPay reports through the success and failure callbacks only; no loading dialog is
            // shown on this path.
            paymentManager.daouPay(activity, amount, orderId, 1, new OperaRequestListener() {
                @Override
                public void onOperaSuccess() {
                    paid(activity);
                }

                @Override
                public void onOperaFailure() {
                    unpaid(activity, activity.getString(R.string.pay_error_msg));
                }
            });
        } else {
            // Every other code first asks the server to pay the order by that code, and the
            // response is then handled per method.
            CsParcel.PayGiftCardOrderRequest.Builder builder = CsParcel.PayGiftCardOrderRequest.newBuilder();
            builder.setGiftCardOrderId(orderId);
            builder.setPaymentCode(payment);
            builder.setCurrencycode(currencyCode);
            NetEngine.postRequest(builder, new INetEngineListener<CsParcel.PayGiftCardOrderResponse>() {
                @Override
                public void onSuccess(CsParcel.PayGiftCardOrderResponse response) {
                    if (TextUtils.equals(payment, "alipay")) {
                        paymentManager.aliPay(response.getPayInfo(), new PaymentManager.OnAliPayListener() {
                            @Override
                            public void onSuccess(String resultStatus) {
                                paid(activity);
                            }

                            @Override
                            public void onFailure(String resultStatus, String msg) {
                                unpaid(activity, msg);
                            }
                        });
                    } else if (TextUtils.equals(payment, "wxap")) {
                        ((SysApplication) activity.getApplication()).setPaymentRequestCode(4117);
                        paymentManager.wechatPay(response.getPayInfo());
                    } else if (TextUtils.equals(payment, "krbank")) {
                        // A bank transfer opens the transfer details, again without paid or
                        // unpaid; any code not matched here does nothing after the server answers.
                        activity.startActivity(new Intent(activity, KrBankInfoActivity.class)
                                .putExtra(KrBankInfoActivity.PAYMENT, activity.getString(R.string.String_krbank_pay2))
                                .putExtra(KrBankInfoActivity.SHIPPING_FEE_TOTAL, amount)
                                .putExtra(KrBankInfoActivity.PAY_CURRENCY_CODE, currencyCode)
                                .putExtra(KrBankInfoActivity.NOTICE_SALES_ID, ((SysApplication) activity.getApplication()).getGiftCardOrderNo()));
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // A failed server request shows its error message and leaves the user on the
                    // payment screen.
                    unpaid(activity, errorMsg);
                }
            });
        }
    }

    private static void paid(final Activity activity) {
        // The callbacks are not run on the UI thread here, so the work is posted there; the cast
        // needs the activity to be a BaseActivity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) activity).closeLoading();
                // The payment screen itself is not finished here.
                activity.startActivity(new Intent(activity, CardPaymentSuccessActivity.class));
            }
        });
    }

    /**
     * An unpaid order leaves the user on the payment screen with the message shown.
     */
    private static void unpaid(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) activity).closeLoading();
                CustomToast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
