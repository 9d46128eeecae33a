/*
 * Connects ParcelPayMethodActivity's annotated fields and onClick handler to views in a given root
 * view, and disconnects them again. The constructor finds each required view by id, casts it to
 * the field's type and stores it on the target. For the balance checkbox, coupon row and confirm
 * button it also keeps the view and installs a click listener that forwards to target.onClick.
 * unbind reverses this and may run only once.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.PaymentGiftChargeView;
import com.calrotia.kr.ui.view.TitleBarView;

public class ParcelPayMethodActivity_ViewBinding<T extends ParcelPayMethodActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which also marks the bindings as cleared.
   */
  protected T target;

  /**
   * The three views holding click listeners, kept so unbind can detach them.
   */
  private View rbUseBalanceView;

  private View paymentCouponLayoutView;

  private View btnConfirmView;

  @UiThread
  public ParcelPayMethodActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout lacking the id, or a view of another type, makes the
    // lookup fail here with the quoted field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.payment_titile_bar, "field 'titleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.rb_use_balance, "field 'mChBalance' and method 'onClick'");
    target.mChBalance = Utils.castView(view, R.id.rb_use_balance, "field 'mChBalance'", CheckedTextView.class);
    rbUseBalanceView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mPaymentCouponNameTv = Utils.findRequiredViewAsType(source, R.id.payment_coupon_name_tv, "field 'mPaymentCouponNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_coupon_layout, "field 'mPaymentCouponLayout' and method 'onClick'");
    target.mPaymentCouponLayout = Utils.castView(view, R.id.payment_coupon_layout, "field 'mPaymentCouponLayout'", LinearLayout.class);
    paymentCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The charge panel is only bound, with no click listener; its events go through setOnBindClick
    // in the activity.
    target.mPaymentCharge = Utils.findRequiredViewAsType(source, R.id.payment_charge, "field 'mPaymentCharge'", PaymentGiftChargeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mChBalance = null;
    target.mTvBalance = null;
    target.mLlContent = null;
    target.mPaymentCouponNameTv = null;
    target.mPaymentCouponLayout = null;
    target.mBtnConfirm = null;
    target.mPaymentCharge = null;

    rbUseBalanceView.setOnClickListener(null);
    rbUseBalanceView = null;
    paymentCouponLayoutView.setOnClickListener(null);
    paymentCouponLayoutView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
