/*
 * Connects the views of the bank info layout to the matching fields of a KrBankInfoActivity and
 * routes taps on the back icon and bottom button to its onClick. The constructor fills every field
 * from the source view. unbind clears the fields and detaches both listeners. It may run only once
 * per binding: it nulls target, and a second call throws.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

public class KrBankInfoActivity_ViewBinding<T extends KrBankInfoActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses the null to detect a repeated call.
     */
    protected T target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View titleIvLeftView;
    private View paymentConfirmBtnView;

    @UiThread
    public KrBankInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException with this field-and-method description
        // when the id is absent, so a layout lacking any of these ids cannot be bound.
        view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mTitleIvLeft' and method 'onClick'");
        target.mTitleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mTitleIvLeft'", ImageView.class);
        titleIvLeftView = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession. It then
        // forwards to target.onClick with the tapped view, whose id selects the switch branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and type-checked in one call; a view of the
        // wrong class also fails, naming the field in the message.
        target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
        target.mReceiveNameTv = Utils.findRequiredViewAsType(source, R.id.receive_name_tv, "field 'mReceiveNameTv'", TextView.class);
        target.mBankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'mBankAccountTv'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.payment_confirm_btn, "field 'mPaymentConfirmBtn' and method 'onClick'");
        target.mPaymentConfirmBtn = Utils.castView(view, R.id.payment_confirm_btn, "field 'mPaymentConfirmBtn'", Button.class);
        paymentConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
        target.mPaymentTv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'mPaymentTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
        target.mNeedPayTv = Utils.findRequiredViewAsType(source, R.id.need_pay_tv, "field 'mNeedPayTv'", TextView.class);
        target.mPaymentFeeLayout = Utils.findRequiredViewAsType(source, R.id.payment_fee_layout, "field 'mPaymentFeeLayout'", LinearLayout.class);
        target.mRedNotice = Utils.findRequiredViewAsType(source, R.id.red_notice, "field 'mRedNotice'", TextView.class);
        target.mKrLayout = Utils.findRequiredViewAsType(source, R.id.kr_layout, "field 'mKrLayout'", LinearLayout.class);
        target.mBankReceiverInfoLayout = Utils.findRequiredViewAsType(source, R.id.bank_receiver_info_layout, "field 'mBankReceiverInfoLayout'", LinearLayout.class);
        target.mKrbankNoticeLayout = Utils.findRequiredViewAsType(source, R.id.krbank_notice_layout, "field 'mKrbankNoticeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing later on the nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleIvLeft = null;
        target.mTitleTvCenter = null;
        target.mBankNameTv = null;
        target.mReceiveNameTv = null;
        target.mBankAccountTv = null;
        target.mCount = null;
        target.mPaymentConfirmBtn = null;
        target.mTotalTv = null;
        target.mPaymentTv = null;
        target.mBalanceTv = null;
        target.mNeedPayTv = null;
        target.mPaymentFeeLayout = null;
        target.mRedNotice = null;
        target.mKrLayout = null;
        target.mBankReceiverInfoLayout = null;
        target.mKrbankNoticeLayout = null;

        // The listeners are removed so the views no longer hold the anonymous classes that capture
        // the target.
        titleIvLeftView.setOnClickListener(null);
        titleIvLeftView = null;
        paymentConfirmBtnView.setOnClickListener(null);
        paymentConfirmBtnView = null;

        this.target = null;
    }
}
