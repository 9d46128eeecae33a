/*
 * Attaches the parcel-entry activity to its layout. The constructor finds each required view under
 * the root, assigns 28 view fields on the activity and wires six clickable views to the activity's
 * single onClick(View) through debouncing listeners. The binding keeps its own references to those
 * six views so unbind() can detach them later. unbind() nulls every field it set and clears the
 * target. A second unbind() call throws.
 */
package com.calrotia.kr.ui.activity.append_parcel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * The bound type is generic, so any subclass of AppendParcelActivity can be passed as target and
 * gets the same fields assigned.
 */
public class AppendParcelActivity_ViewBinding<T extends AppendParcelActivity> implements Unbinder {
  /**
   * Holds the activity until unbind(); null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * This and the next five fields exist only so unbind() can reach the views that carry listeners
   * and remove those listeners.
   */
  private View btnSaveView;

  private View tvParcelNameView;

  private View tvAddressView;

  private View tlToInputIdView;

  private View btnAppendItemView;

  private View rlParcelCompensateView;

  /**
   * Must run on the UI thread because it reads and changes views; source is the root to search,
   * such as the activity's window decor view.
   */
  @UiThread
  public AppendParcelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a layout lacking btn_save fails here and not at first click.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    // castView throws if the found view is not a Button, with the field name in the message.
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    // Each debouncing listener drops a click that comes in before the main thread has finished the
    // previous one, which guards against double submission from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity tells the six views apart
        // by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parcel_name, "field 'mTvParcelName' and method 'onClick'");
    target.mTvParcelName = Utils.castView(view, R.id.tv_parcel_name, "field 'mTvParcelName'", TextView.class);
    tvParcelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only read or written by the activity, so they are assigned without listeners
    // and the binding keeps no copy of them.
    target.mEdtDeclarePrice = Utils.findRequiredViewAsType(source, R.id.edt_declare_price, "field 'mEdtDeclarePrice'", EditText.class);
    target.mTvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'mTvPriceType'", TextView.class);
    target.mEdtItemCounts = Utils.findRequiredViewAsType(source, R.id.edt_item_counts, "field 'mEdtItemCounts'", EditText.class);
    target.mEdtParcelWeight = Utils.findRequiredViewAsType(source, R.id.edt_parcel_weight, "field 'mEdtParcelWeight'", EditText.class);
    target.mTvWeightType = Utils.findRequiredViewAsType(source, R.id.tv_weight_type, "field 'mTvWeightType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlShippingsContainer = Utils.findRequiredViewAsType(source, R.id.ll_shippings_container, "field 'mLlShippingsContainer'", LinearLayout.class);
    target.mTvParcelShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_parcel_shipping_fee, "field 'mTvParcelShippingFee'", TextView.class);
    // The scroll view and the containers are bound like any other view, with the same required-id
    // check.
    target.mScRoot = Utils.findRequiredViewAsType(source, R.id.sc_root, "field 'mScRoot'", ScrollView.class);
    target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'llItemContainer'", LinearLayout.class);
    target.mTvIdCardName = Utils.findRequiredViewAsType(source, R.id.tv_id_card_name, "field 'mTvIdCardName'", TextView.class);
    target.tvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price, "field 'tvApplyPrice'", TextView.class);
    target.tvApplyPriceNotice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price_notice, "field 'tvApplyPriceNotice'", TextView.class);
    target.tvTransportInsurance = Utils.findRequiredViewAsType(source, R.id.tv_transport_insurance, "field 'tvTransportInsurance'", TextView.class);
    target.tvTransportInsuranceNotice = Utils.findRequiredViewAsType(source, R.id.tv_transport_insurance_notice, "field 'tvTransportInsuranceNotice'", TextView.class);
    target.rlInsurance = Utils.findRequiredViewAsType(source, R.id.rl_insurance, "field 'rlInsurance'", RelativeLayout.class);
    target.tvRealyPriceNotice = Utils.findRequiredViewAsType(source, R.id.tv_realy_price_notice, "field 'tvRealyPriceNotice'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductTarrifNotice = Utils.findRequiredViewAsType(source, R.id.tv_product_tarrif_notice, "field 'tvProductTarrifNotice'", TextView.class);
    target.tvProductTarrifPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_tarrif_price, "field 'tvProductTarrifPrice'", TextView.class);
    target.tvShippingTarrifNotice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_tarrif_notice, "field 'tvShippingTarrifNotice'", TextView.class);
    target.tvShippingTarrifPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_tarrif_price, "field 'tvShippingTarrifPrice'", TextView.class);
    target.rlTariff = Utils.findRequiredViewAsType(source, R.id.rl_tariff, "field 'rlTariff'", RelativeLayout.class);
    // The field name differs from the id here, so a lookup failure reports the field as
    // 'rlInputId' while the id is tl_to_input_id.
    view = Utils.findRequiredView(source, R.id.tl_to_input_id, "field 'rlInputId' and method 'onClick'");
    target.rlInputId = Utils.castView(view, R.id.tl_to_input_id, "field 'rlInputId'", RelativeLayout.class);
    tlToInputIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-item button is stored under btnAddItem and its listener view as btnAppendItemView;
    // both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.btn_append_item, "field 'btnAddItem' and method 'onClick'");
    target.btnAddItem = Utils.castView(view, R.id.btn_append_item, "field 'btnAddItem'", Button.class);
    btnAppendItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The compensation row is the sixth and last clickable view, and is found, cast and wired in
    // the same three steps as the others.
    view = Utils.findRequiredView(source, R.id.rl_parcel_compensate, "field 'mRlParcelCompensate' and method 'onClick'");
    target.mRlParcelCompensate = Utils.castView(view, R.id.rl_parcel_compensate, "field 'mRlParcelCompensate'", RelativeLayout.class);
    rlParcelCompensateView = view;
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
    // Checked before anything is cleared, so a repeated call changes no state before it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled first so the activity cannot reach views that belong to a
    // layout it no longer uses.
    target.mBtnSave = null;
    target.mTvParcelName = null;
    target.mEdtDeclarePrice = null;
    target.mTvPriceType = null;
    target.mEdtItemCounts = null;
    target.mEdtParcelWeight = null;
    target.mTvWeightType = null;
    target.mTvAddress = null;
    target.mLlShippingsContainer = null;
    target.mTvParcelShippingFee = null;
    target.mScRoot = null;
    target.llItemContainer = null;
    target.mTvIdCardName = null;
    target.tvApplyPrice = null;
    target.tvApplyPriceNotice = null;
    target.tvTransportInsurance = null;
    target.tvTransportInsuranceNotice = null;
    target.rlInsurance = null;
    target.tvRealyPriceNotice = null;
    target.tvProductPrice = null;
    target.tvProductTarrifNotice = null;
    target.tvProductTarrifPrice = null;
    target.tvShippingTarrifNotice = null;
    target.tvShippingTarrifPrice = null;
    target.rlTariff = null;
    target.rlInputId = null;
    target.btnAddItem = null;
    target.mRlParcelCompensate = null;

    // Each listener is removed before its reference is dropped; calling this on an already nulled
    // reference would throw a NullPointerException, which the target check above prevents.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvParcelNameView.setOnClickListener(null);
    tvParcelNameView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tlToInputIdView.setOnClickListener(null);
    tlToInputIdView = null;
    btnAppendItemView.setOnClickListener(null);
    btnAppendItemView = null;
    rlParcelCompensateView.setOnClickListener(null);
    rlParcelCompensateView = null;

    // Clearing target last marks the binding as spent, so the check at the top rejects any later
    // call.
    this.target = null;
  }
}
