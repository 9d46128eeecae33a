/*
 * Fills HelpSendFragment_ems's view fields from the inflated layout and routes five views' clicks
 * to target.onClick through debouncing listeners. Everything is bound in the constructor; unbind
 * reverses it by nulling the target's fields, detaching every listener and finally dropping the
 * target. The clickable views are held in fields only so that unbind can reach them again.
 */
package com.calrotia.kr.ui.activity.help_send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * Binds the seven views of HelpSendFragment_ems; the append, submit, pay-row, back and tips views
 * send their clicks to target.onClick.
 */
public class HelpSendFragment_ems_ViewBinding<T extends HelpSendFragment_ems> implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a repeat unbind is detected.
   */
  protected T target;

  /**
   * Append-parcel view, also exposed on the target as mBtnAppenParcel.
   */
  private View view2131756473;

  /**
   * Submit view, kept only to detach its listener later.
   */
  private View view2131755627;

  private View view2131755628;

  private View view2131756607;

  private View view2131755635;

  @UiThread
  public HelpSendFragment_ems_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvUseBalance = Utils.findRequiredViewAsType(source, R.id.tv_use_balance, "field 'mTvUseBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_append_parcel, "field 'mBtnAppenParcel' and method 'onClick'");
    // The append view is type-checked as a TextView before being stored on the target.
    target.mBtnAppenParcel = Utils.castView(view, R.id.btn_append_parcel, "field 'mBtnAppenParcel'", TextView.class);
    view2131756473 = view;
    // Debouncing keeps a fast double tap from calling target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'mRlButtom'", RelativeLayout.class);
    target.mRlNoParcelTips = Utils.findRequiredViewAsType(source, R.id.rl_no_parcel_tips, "field 'mRlNoParcelTips'", LinearLayout.class);
    target.mTvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'mTvEstimatePrice'", TextView.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
    // The submit, pay-row, back and tips views get no target field, so target.onClick must branch
    // on the view id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131755627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_foot, "method 'onClick'");
    view2131755628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onClick'");
    view2131756607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_tip, "method 'onClick'");
    view2131755635 = view;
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
    // Calling unbind twice throws here rather than touching already-cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding its destroyed views.
    target.mTvPayType = null;
    target.mTvUseBalance = null;
    target.mBtnAppenParcel = null;
    target.mRlButtom = null;
    target.mRlNoParcelTips = null;
    target.mTvEstimatePrice = null;
    target.tvUseCoupon = null;

    // Detaching listeners breaks the path from each view back to the target.
    view2131756473.setOnClickListener(null);
    view2131756473 = null;
    view2131755627.setOnClickListener(null);
    view2131755627 = null;
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;

    // Dropped last so the steps above can still use it.
    this.target = null;
  }
}
