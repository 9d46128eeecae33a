/*
 * Takes a card number, or offers a stored card, and reports the result to a listener registered by
 * PaymentActivityBuilder.build. The listener sits in a static field because an Intent cannot carry
 * it. build must run before the activity starts, and each later build replaces the listener. A
 * card payment calls checkoutAuthorizedPayment with the amount, the currency, the card text and
 * the save choice. The stored-card button calls checkoutFastPay, and going back calls
 * checkoutFailedWithError. A successful pay tap and the stored-card tap close the screen right
 * after reporting, while back reports a failure before closing.
 */
package com.calrotia.kr.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.AdyenUserInfoBean;
import com.calrotia.kr.bean.CheckoutRequest;
import com.calrotia.kr.bean.CheckoutResponse;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * The card payment screen. It takes the card or, when the gateway keeps one for the user, offers
 * that card in one step, and hands the result to the AdyenCheckoutListener given to the builder.
 * Leaving without paying reports a failure.
 */
public class MyPayActivity extends BaseActivity {
    private static final String CHECKOUT_REQUEST = "checkoutRequest";
    /**
     * Shared by all instances; the most recent build decides who receives the result.
     */
    private static AdyenCheckoutListener sListener;

    private CheckoutRequest mRequest;
    private AdyenUserInfoBean mUserInfo;
    private EditText mCardEt;
    private CheckBox mSaveCb;

    public static class PaymentActivityBuilder {
        private final CheckoutRequest mRequest;

        public PaymentActivityBuilder(CheckoutRequest request) {
            mRequest = request;
        }

        public Intent build(AdyenCheckoutListener listener, Context context) {
            // Set before the Intent is returned, so setInitView in the started activity finds it.
            sListener = listener;
            Intent intent = new Intent(context, MyPayActivity.class);
            intent.putExtra(CHECKOUT_REQUEST, mRequest);
            return intent;
        }
    }

    @Override
    public View setInitView() {
        View view = View.inflate(this, R.layout.activity_my_pay, null);
        // finish only schedules the close; the rest of this method still runs and builds the view.
        if (sListener == null) {
            // Started again after the process was recreated: no one waits for this payment.
            finish();
        }
        mRequest = (CheckoutRequest) getIntent().getSerializableExtra(CHECKOUT_REQUEST);
        // build does not put "userInfoBean", so it is null unless the caller adds it, and then the
        // stored-card button stays hidden.
        mUserInfo = (AdyenUserInfoBean) getIntent().getSerializableExtra("userInfoBean");
        TitleBarView titleBarView = (TitleBarView) view.findViewById(R.id.my_pay_title_bar);
        titleBarView.setTitleText(getIntent().getStringExtra("paymentString"));
        titleBarView.getIv_in_title_back().setOnClickListener(this);
        ((TextView) view.findViewById(R.id.my_pay_amount_tv)).setText(getIntent().getStringExtra("orderNumber") + "  "
                + UIUtils.getCurrency(this, mRequest.getCurrency(), mRequest.getCheckoutAmount()));
        mCardEt = (EditText) view.findViewById(R.id.my_pay_card_et);
        mSaveCb = (CheckBox) view.findViewById(R.id.my_pay_save_cb);
        View fastPayBtn = view.findViewById(R.id.my_pay_saved_card_btn);
        // Shown only for non-null user info with a non-empty details list; otherwise the button is
        // GONE.
        boolean hasSavedCard = mUserInfo != null && mUserInfo.details != null && !mUserInfo.details.isEmpty();
        fastPayBtn.setVisibility(hasSavedCard ? View.VISIBLE : View.GONE);
        fastPayBtn.setOnClickListener(this);
        view.findViewById(R.id.my_pay_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
                onBackPressed();
                break;
            case R.id.my_pay_btn:
                String card = mCardEt.getText().toString().trim();
                // An empty or blank card entry does nothing, and the screen stays open.
                if (!TextUtils.isEmpty(card)) {
                    sListener.checkoutAuthorizedPayment(new CheckoutResponse(mRequest.getCheckoutAmount(),
                            mRequest.getCurrency(), card), mSaveCb.isChecked());
                    finish();
                }
                break;
            case R.id.my_pay_saved_card_btn:
                // Passes an empty card string, with the stored card given through mUserInfo.
                sListener.checkoutFastPay(mUserInfo, new CheckoutResponse(mRequest.getCheckoutAmount(),
                        mRequest.getCurrency(), ""));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The listener hears of the failure before super.onBackPressed closes the screen; the back
        // image also routes here, so both ways out report it.
        sListener.checkoutFailedWithError(getString(R.string.pay_error_msg), 0);
        super.onBackPressed();
    }
}
