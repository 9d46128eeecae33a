/*
 * Binds the views of a ButtomFragment layout into the fragment's fields, sends clicks on three of
 * them to the fragment's onClick, and undoes all of it in unbind. The constructor looks up each
 * required view by id in source and casts it to the field's type. For each clickable view it also
 * keeps a private reference, so unbind can detach the listener after the fragment's own fields are
 * cleared. unbind works only once: it nulls target at the end, and a second call throws.
 */
package com.calrotia.kr.ui.fragment;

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
import com.calrotia.kr.ui.view.TitleBarView;

public class ButtomFragment_ViewBinding<T extends ButtomFragment> implements Unbinder {
  /**
   * Fragment whose fields receive the views; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the two fields below serve
   * the same purpose for their views.
   */
  private View rbUseBalanceView;

  private View paymentCouponLayoutView;

  private View btnConfirmView;

  @UiThread
  public ButtomFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.payment_titile_bar, "field 'titleBar'", TitleBarView.class);
    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws if the id is not found under source; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.rb_use_balance, "field 'mChBalance' and method 'onClick'");
    target.mChBalance = Utils.castView(view, R.id.rb_use_balance, "field 'mChBalance'", CheckedTextView.class);
    rbUseBalanceView = view;
    // The debouncing listener filters rapid repeat taps before passing the view on; all three
    // views share one onClick, which has to tell them apart by the view it receives.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping references to views of a destroyed
    // layout.
    target.titleBar = null;
    target.mChBalance = null;
    target.mTvBalance = null;
    target.mLlContent = null;
    target.mPaymentCouponNameTv = null;
    target.mPaymentCouponLayout = null;
    target.mBtnConfirm = null;

    // Listeners are removed through the saved views because the fragment's fields were already
    // nulled above.
    rbUseBalanceView.setOnClickListener(null);
    rbUseBalanceView = null;
    paymentCouponLayoutView.setOnClickListener(null);
    paymentCouponLayoutView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // Cleared last, so a later unbind fails the check at the top.
    this.target = null;
  }
}
