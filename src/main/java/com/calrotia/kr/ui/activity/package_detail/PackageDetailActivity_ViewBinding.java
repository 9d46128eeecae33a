/*
 * Binds the views of a PackageDetailActivity layout to the activity's fields and wires their click
 * handlers, as a Butter Knife Unbinder. The constructor looks up each view id in source, casts it
 * to the field's type and assigns it to target. Seven clickable views are also saved in private
 * fields and given a DebouncingOnClickListener that forwards to a method on target. unbind
 * reverses this: it nulls the bound fields, removes those seven listeners and clears target.
 * unbind depends on the constructor having saved the views, and a second call throws.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

public class PackageDetailActivity_ViewBinding<T extends PackageDetailActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The views below are kept only so unbind can remove the listeners the constructor attached to
   * them.
   */
  private View rlCounterView;

  private View rlCustomerAddressView;

  private View tvCommintSendPackageView;

  private View tvSendFuView;

  private View tlToInputIdView;

  private View rlParcelCompensateView;

  /**
   * Unlike the other saved views, this one has no matching field in the activity.
   */
  private View tvEditAddressView;

  /**
   * Runs on the UI thread. Each findRequired call throws if the id is missing from source, and
   * castView throws if the view has the wrong type. Each error message carries the description
   * string, so removing or retyping a view in the layout breaks binding here, naming the field or
   * handler.
   */
  @UiThread
  public PackageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTransportType = Utils.findRequiredViewAsType(source, R.id.tv_transport_type, "field 'mTvTransportType'", TextView.class);
    target.mTvTransportDetail = Utils.findRequiredViewAsType(source, R.id.tv_transport_detail, "field 'mTvTransportDetail'", TextView.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressDetailFoot = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_foot, "field 'mTvAddressDetailFoot'", TextView.class);
    target.mLlCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'mLlCommentContainer'", LinearLayout.class);
    target.mLlCommentAll = Utils.findRequiredViewAsType(source, R.id.ll_comment_all, "field 'mLlCommentAll'", LinearLayout.class);
    target.mTvPackageNumber = Utils.findRequiredViewAsType(source, R.id.tv_package_number, "field 'mTvPackageNumber'", TextView.class);
    target.mTvPackageType = Utils.findRequiredViewAsType(source, R.id.tv_package_type, "field 'mTvPackageType'", TextView.class);
    target.mTvInStorageTime = Utils.findRequiredViewAsType(source, R.id.tv_in_storage_time, "field 'mTvInStorageTime'", TextView.class);
    target.mTvOutStorageTime = Utils.findRequiredViewAsType(source, R.id.tv_out_storage_time, "field 'mTvOutStorageTime'", TextView.class);
    target.mTvStorageName = Utils.findRequiredViewAsType(source, R.id.tv_storage_name, "field 'mTvStorageName'", TextView.class);
    // The field named for availability is bound to the view with id tv_availability_time.
    target.mTvAvailabilityName = Utils.findRequiredViewAsType(source, R.id.tv_availability_time, "field 'mTvAvailabilityName'", TextView.class);
    target.mTvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'mTvIsDefault'", TextView.class);
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mLlTransportContainer = Utils.findRequiredViewAsType(source, R.id.ll_transport_container, "field 'mLlTransportContainer'", LinearLayout.class);
    target.mTvApplyPriceText = Utils.findRequiredViewAsType(source, R.id.tv_apply_price_text, "field 'mTvApplyPriceText'", TextView.class);
    target.mTvApplyPriceNotice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price_notice, "field 'mTvApplyPriceNotice'", TextView.class);
    target.mTvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price, "field 'mTvApplyPrice'", TextView.class);
    target.mTvTransportInsuranceText = Utils.findRequiredViewAsType(source, R.id.tv_transport_insurance_text, "field 'mTvTransportInsuranceText'", TextView.class);
    target.mTvTransportInsuranceNotice = Utils.findRequiredViewAsType(source, R.id.tv_transport_insurance_notice, "field 'mTvTransportInsuranceNotice'", TextView.class);
    target.mTvTransportInsurance = Utils.findRequiredViewAsType(source, R.id.tv_transport_insurance, "field 'mTvTransportInsurance'", TextView.class);
    target.mRlInsurance = Utils.findRequiredViewAsType(source, R.id.rl_insurance, "field 'mRlInsurance'", RelativeLayout.class);
    target.mLlTransportAll = Utils.findRequiredViewAsType(source, R.id.ll_transport_all, "field 'mLlTransportAll'", LinearLayout.class);
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
    target.mImgIsChoice = Utils.findRequiredViewAsType(source, R.id.img_is_choice, "field 'mImgIsChoice'", ImageView.class);
    // This field is cast to RelativeLayout despite its LinearLayout-style name, so the activity
    // field must be declared with a type a RelativeLayout can be assigned to.
    target.mLlBalanceContainer = Utils.findRequiredViewAsType(source, R.id.ll_balance_container, "field 'mLlBalanceContainer'", RelativeLayout.class);
    // For each clickable view, the view is found once, cast into the target field, saved for
    // unbind and given a listener. Its description names both the field and the handler, so a
    // missing id reports both.
    View view = Utils.findRequiredView(source, R.id.rl_counter, "field 'mRlCounter' and method 'pickPayType'");
    target.mRlCounter = Utils.castView(view, R.id.rl_counter, "field 'mRlCounter'", RelativeLayout.class);
    rlCounterView = view;
    // DebouncingOnClickListener ignores further clicks from debounced views until a re-enable
    // posted to the main thread has run, so a quick double tap calls pickPayType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPayType();
      }
    });
    target.mTvPavkageItemCount = Utils.findRequiredViewAsType(source, R.id.tv_pavkage_item_count, "field 'mTvPavkageItemCount'", TextView.class);
    // mTvRealPrice is bound to tv_pavkage_real_price, keeping that spelling in the id.
    target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_pavkage_real_price, "field 'mTvRealPrice'", TextView.class);
    target.mTvPavkageApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_pavkage_apply_price, "field 'mTvPavkageApplyPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_customer_address, "field 'mRlCustomerAddress' and method 'pickAddress'");
    target.mRlCustomerAddress = Utils.castView(view, R.id.rl_customer_address, "field 'mRlCustomerAddress'", RelativeLayout.class);
    rlCustomerAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickAddress();
      }
    });
    target.mTvForecastCarriage = Utils.findRequiredViewAsType(source, R.id.tv_forecast_carriage, "field 'mTvForecastCarriage'", TextView.class);
    target.mTvProspectPrice = Utils.findRequiredViewAsType(source, R.id.tv_prospect_price, "field 'mTvProspectPrice'", TextView.class);
    target.mTvProspectPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_prospect_price_des, "field 'mTvProspectPriceDes'", TextView.class);
    target.mTvForecastWeight = Utils.findRequiredViewAsType(source, R.id.tv_forecast_weight, "field 'mTvForecastWeight'", TextView.class);
    target.mTvProspectWeight = Utils.findRequiredViewAsType(source, R.id.tv_prospect_weight, "field 'mTvProspectWeight'", TextView.class);
    // A click here calls sendPackage on the activity, with the same debouncing as the other
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_commint_send_package, "field 'mTvCommintSendPackage' and method 'sendPackage'");
    target.mTvCommintSendPackage = Utils.castView(view, R.id.tv_commint_send_package, "field 'mTvCommintSendPackage'", TextView.class);
    tvCommintSendPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPackage();
      }
    });
    target.mRlParcleDetailBottom = Utils.findRequiredViewAsType(source, R.id.rl_parcle_detail_bottom, "field 'mRlParcleDetailBottom'", RelativeLayout.class);
    target.mTvRealyPriceNotice = Utils.findRequiredViewAsType(source, R.id.tv_realy_price_notice, "field 'mTvRealyPriceNotice'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvProductTarrifNotice = Utils.findRequiredViewAsType(source, R.id.tv_product_tarrif_notice, "field 'mTvProductTarrifNotice'", TextView.class);
    target.mTvProductTarrifPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_tarrif_price, "field 'mTvProductTarrifPrice'", TextView.class);
    target.mTvShippingTarrifNotice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_tarrif_notice, "field 'mTvShippingTarrifNotice'", TextView.class);
    target.mTvShippingTarrifPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_tarrif_price, "field 'mTvShippingTarrifPrice'", TextView.class);
    target.mRlTariff = Utils.findRequiredViewAsType(source, R.id.rl_tariff, "field 'mRlTariff'", RelativeLayout.class);
    target.mTvIdCardName = Utils.findRequiredViewAsType(source, R.id.tv_id_card_name, "field 'mTvIdCardName'", TextView.class);
    target.mTvTrace = Utils.findRequiredViewAsType(source, R.id.tv_trace, "field 'mTvTrace'", TextView.class);
    target.mTvSplitParcel = Utils.findRequiredViewAsType(source, R.id.tv_split_parcel, "field 'mTvSplitParcel'", TextView.class);
    // tv_send_fu calls the no-argument onClick, while tv_edit_address below calls onClick with the
    // clicked view, so the activity needs both overloads.
    view = Utils.findRequiredView(source, R.id.tv_send_fu, "field 'mTvSendFu' and method 'onClick'");
    target.mTvSendFu = Utils.castView(view, R.id.tv_send_fu, "field 'mTvSendFu'", TextView.class);
    tvSendFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvInsuranceParcel = Utils.findRequiredViewAsType(source, R.id.tv_insurance_parcel, "field 'mTvInsuranceParcel'", TextView.class);
    target.mTvShippingDes = Utils.findRequiredViewAsType(source, R.id.tv_shipping_des, "field 'mTvShippingDes'", TextView.class);
    // Despite the tl prefix, this view is cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.tl_to_input_id, "field 'mTlToInputId' and method 'inputIdNumber'");
    target.mTlToInputId = Utils.castView(view, R.id.tl_to_input_id, "field 'mTlToInputId'", RelativeLayout.class);
    tlToInputIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputIdNumber();
      }
    });
    target.mRlGiftAddress = Utils.findRequiredViewAsType(source, R.id.rl_gift_address, "field 'mRlGiftAddress'", RelativeLayout.class);
    target.mImgArrowAddressRight = Utils.findRequiredViewAsType(source, R.id.img_arrow_address_right, "field 'mImgArrowAddressRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_parcel_compensate, "field 'mRlParcelCompensate' and method 'showParcelCompensateInfo'");
    target.mRlParcelCompensate = Utils.castView(view, R.id.rl_parcel_compensate, "field 'mRlParcelCompensate'", RelativeLayout.class);
    rlParcelCompensateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showParcelCompensateInfo();
      }
    });
    // tv_edit_address gets no activity field; only its listener is bound. The view is saved so
    // unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_address, "method 'onClick'");
    tvEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so the activity's onClick(View) receives it.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: after the first unbind it is null, so a second call throws
    // here before touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views of its old layout. Any later use
    // of these fields in the activity sees null.
    target.mTvTransportType = null;
    target.mTvTransportDetail = null;
    target.mTvAddressName = null;
    target.mTvAddressDetailFoot = null;
    target.mLlCommentContainer = null;
    target.mLlCommentAll = null;
    target.mTvPackageNumber = null;
    target.mTvPackageType = null;
    target.mTvInStorageTime = null;
    target.mTvOutStorageTime = null;
    target.mTvStorageName = null;
    target.mTvAvailabilityName = null;
    target.mTvIsDefault = null;
    target.mTvPersonName = null;
    target.mLlTransportContainer = null;
    target.mTvApplyPriceText = null;
    target.mTvApplyPriceNotice = null;
    target.mTvApplyPrice = null;
    target.mTvTransportInsuranceText = null;
    target.mTvTransportInsuranceNotice = null;
    target.mTvTransportInsurance = null;
    target.mRlInsurance = null;
    target.mLlTransportAll = null;
    target.mTvAccountBalance = null;
    target.mImgIsChoice = null;
    target.mLlBalanceContainer = null;
    target.mRlCounter = null;
    target.mTvPavkageItemCount = null;
    target.mTvRealPrice = null;
    target.mTvPavkageApplyPrice = null;
    target.mRlCustomerAddress = null;
    target.mTvForecastCarriage = null;
    target.mTvProspectPrice = null;
    target.mTvProspectPriceDes = null;
    target.mTvForecastWeight = null;
    target.mTvProspectWeight = null;
    target.mTvCommintSendPackage = null;
    target.mRlParcleDetailBottom = null;
    target.mTvRealyPriceNotice = null;
    target.mTvProductPrice = null;
    target.mTvProductTarrifNotice = null;
    target.mTvProductTarrifPrice = null;
    target.mTvShippingTarrifNotice = null;
    target.mTvShippingTarrifPrice = null;
    target.mRlTariff = null;
    target.mTvIdCardName = null;
    target.mTvTrace = null;
    target.mTvSplitParcel = null;
    target.mTvSendFu = null;
    target.mTvInsuranceParcel = null;
    target.mTvShippingDes = null;
    target.mTlToInputId = null;
    target.mRlGiftAddress = null;
    target.mImgArrowAddressRight = null;
    target.mRlParcelCompensate = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target. A view that outlived the activity would otherwise keep the activity
    // reachable.
    rlCounterView.setOnClickListener(null);
    rlCounterView = null;
    rlCustomerAddressView.setOnClickListener(null);
    rlCustomerAddressView = null;
    tvCommintSendPackageView.setOnClickListener(null);
    tvCommintSendPackageView = null;
    tvSendFuView.setOnClickListener(null);
    tvSendFuView = null;
    tlToInputIdView.setOnClickListener(null);
    tlToInputIdView = null;
    rlParcelCompensateView.setOnClickListener(null);
    rlParcelCompensateView = null;
    // tvEditAddressView has no activity field to null, so clearing its listener is all the
    // unbinding it needs.
    tvEditAddressView.setOnClickListener(null);
    tvEditAddressView = null;

    // Cleared last, so the null check at the top rejects any later unbind.
    this.target = null;
  }
}
