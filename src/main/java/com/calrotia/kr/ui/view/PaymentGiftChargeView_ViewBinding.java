/*
 * Binds a PaymentGiftChargeView to its layout. The constructor assigns five required children to
 * the target's fields and routes clicks on payment_bind_btn to the target's no-argument onClick
 * through a debouncing listener. unbind nulls those fields, detaches the listener and clears the
 * target, and a second unbind throws.
 */
package com.calrotia.kr.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

public class PaymentGiftChargeView_ViewBinding<T extends PaymentGiftChargeView> implements Unbinder {
  protected T target;

  /**
   * The button is also held here as a plain View so unbind can remove its listener.
   */
  private View paymentBindBtnView;

  @UiThread
  public PaymentGiftChargeView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPaymentGiftEdit = Utils.findRequiredViewAsType(source, R.id.payment_gift_edit, "field 'mPaymentGiftEdit'", EditText.class);
    // Fetched once so the same instance serves both the field cast and the listener.
    View view = Utils.findRequiredView(source, R.id.payment_bind_btn, "field 'mPaymentBindBtn' and method 'onClick'");
    target.mPaymentBindBtn = Utils.castView(view, R.id.payment_bind_btn, "field 'mPaymentBindBtn'", Button.class);
    paymentBindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped, because the target's handler takes no argument.
        target.onClick();
      }
    });
    target.mSwMember = Utils.findRequiredViewAsType(source, R.id.sw_member, "field 'mSwMember'", Switch.class);
    target.mRlUpMember = Utils.findRequiredViewAsType(source, R.id.rl_up_member, "field 'mRlUpMember'", RelativeLayout.class);
    target.mPaymentVipListview = Utils.findRequiredViewAsType(source, R.id.payment_vip_listview, "field 'mPaymentVipListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPaymentGiftEdit = null;
    target.mPaymentBindBtn = null;
    target.mSwMember = null;
    target.mRlUpMember = null;
    target.mPaymentVipListview = null;

    // Releases the anonymous listener, which captures target.
    paymentBindBtnView.setOnClickListener(null);
    paymentBindBtnView = null;

    this.target = null;
  }
}
