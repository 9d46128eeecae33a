/*
 * Connects the preview fragment to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the fragment's field. Clicks on the add-demand button, the submit
 * text and the payment layout all go to the fragment's one onClick method, which tells them apart
 * by view id. unbind may be called only once; after it, the fragment's view fields are null and
 * the three listeners are removed.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.TitleBarView;

public class HSPreviewFragment_ViewBinding<T extends HSPreviewFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are also kept here, so unbind can still reach them to remove their
   * listeners after it has nulled the fragment's fields.
   */
  private View view2131756130;

  private View view2131756159;

  private View view2131756289;

  @UiThread
  public HSPreviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife raises if the id is missing from the
    // layout or the view has the wrong type. Binding then fails at once instead of leaving a null
    // field.
    target.mTlInHelpGetPackage = Utils.findRequiredViewAsType(source, R.id.tl_in_help_get_package, "field 'mTlInHelpGetPackage'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_demand, "field 'mBtnAddDemand' and method 'onClick'");
    target.mBtnAddDemand = Utils.castView(view, R.id.btn_add_demand, "field 'mBtnAddDemand'", Button.class);
    view2131756130 = view;
    // The debouncing listener drops further clicks until the main thread has moved past the first
    // one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvHsPreview = Utils.findRequiredViewAsType(source, R.id.lv_hs_preview, "field 'mLvHsPreview'", ListView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_demand_submit, "field 'mTvDemandSubmit' and method 'onClick'");
    target.mTvDemandSubmit = Utils.castView(view, R.id.tv_demand_submit, "field 'mTvDemandSubmit'", TextView.class);
    view2131756159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_prev_fee, "field 'tvServiceFee'", TextView.class);
    target.tvBalanceTips = Utils.findRequiredViewAsType(source, R.id.tv_balance_tips, "field 'tvBalanceTips'", TextView.class);
    target.tvPayTYpe = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayTYpe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment_layout, "field 'llPayMentLayout' and method 'onClick'");
    target.llPayMentLayout = Utils.castView(view, R.id.ll_payment_layout, "field 'llPayMentLayout'", LinearLayout.class);
    view2131756289 = view;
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
    // target is nulled before the fields are cleared, so a second call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlInHelpGetPackage = null;
    target.mBtnAddDemand = null;
    target.mLvHsPreview = null;
    target.mTvTotal = null;
    target.mTvDemandSubmit = null;
    target.tvServiceFee = null;
    target.tvBalanceTips = null;
    target.tvPayTYpe = null;
    target.llPayMentLayout = null;

    // Removing the listeners ends the anonymous classes' hold on the fragment, which each one
    // captures as target.
    view2131756130.setOnClickListener(null);
    view2131756130 = null;
    view2131756159.setOnClickListener(null);
    view2131756159 = null;
    view2131756289.setOnClickListener(null);
    view2131756289 = null;
  }
}
