/*
 * Sends the typed gift-card code to the server as a BindGiftCardRequest and reports the result
 * back on the view. ButterKnife binds the inflated layout's views in the constructor, initView
 * stores the currency and hides the membership row, and the bind button's click builds the request
 * from the account's user info and posts it through NetEngine. Both network outcomes meet in done,
 * which re-enables the button, clears the field after a successful bind, shows any message as a
 * toast and then tells the OnBindClickListener.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsCard;

/**
 * Tops the balance up with a gift card: the card's code is entered and bound to the account in
 * the chosen currency.
 */
public class PaymentGiftChargeView extends LinearLayout {
    @BindView(R.id.payment_gift_edit)
    EditText mPaymentGiftEdit;
    @BindView(R.id.payment_bind_btn)
    Button mPaymentBindBtn;
    @BindView(R.id.sw_member)
    Switch mSwMember;
    @BindView(R.id.rl_up_member)
    RelativeLayout mRlUpMember;
    @BindView(R.id.payment_vip_listview)
    ListView mPaymentVipListview;

    /**
     * Null until initView is called; onClick then falls back to the account's currency code.
     */
    private String mCurrencyCode;
    private OnBindClickListener mOnBindClick;

    /** told on the main thread whether the card was bound */
    public interface OnBindClickListener {
        void onBind(boolean bound);
    }

    public PaymentGiftChargeView(Context context) {
        this(context, null);
    }

    public PaymentGiftChargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_payment_gift_charge, this);
        ButterKnife.bind(this);
    }

    public void initView(String currencyCode) {
        mCurrencyCode = currencyCode;
        mRlUpMember.setVisibility(View.GONE);
    }

    public void setOnBindClick(OnBindClickListener onBindClick) {
        mOnBindClick = onBindClick;
    }

    @OnClick(R.id.payment_bind_btn)
    public void onClick() {
        String code = mPaymentGiftEdit.getText().toString().trim();
        // A blank or whitespace-only code sends nothing and leaves the button enabled.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Disabling the button until done runs keeps repeated taps from sending the same code
        // twice.
        mPaymentBindBtn.setEnabled(false);
        CsCard.BindGiftCardRequest.Builder builder = CsCard.BindGiftCardRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCardCode(code);
        builder.setCurrencycode(mCurrencyCode == null ? AccountManager.getInstance().getCurrencyCode() : mCurrencyCode);
        NetEngine.postRequest(builder, new INetEngineListener<CsCard.BindGiftCardResponse>() {
            @Override
            public void onSuccess(CsCard.BindGiftCardResponse response) {
                done(true, UIUtils.getString(R.string.bind_successful));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The server's message is shown as it is; an empty or null one shows no toast.
                done(false, errorMsg);
            }
        });
    }

    private void done(final boolean bound, final String msg) {
        // The view changes and the listener call run in a task posted through
        // UIUtils.postTaskSafely rather than directly inside the network callback.
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                mPaymentBindBtn.setEnabled(true);
                if (bound) {
                    mPaymentGiftEdit.setText("");
                }
                if (!TextUtils.isEmpty(msg)) {
                    CustomToast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
                if (mOnBindClick != null) {
                    mOnBindClick.onBind(bound);
                }
            }
        });
    }
}
