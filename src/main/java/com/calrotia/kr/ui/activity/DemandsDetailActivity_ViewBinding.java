/*
 * Connects DemandsDetailActivity's view fields to the views in its layout and sends clicks on
 * eight of those views to the activity's onClick. The constructor looks up each id under source,
 * casts the view to the field's type, and fails with the quoted description when a view is absent
 * or of the wrong type. For clickable views it also keeps the view in one of the view fields so
 * that unbind can remove the listener later. unbind undoes every step: it nulls each field,
 * removes each listener and drops the target, and a second call throws.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

public class DemandsDetailActivity_ViewBinding<T extends DemandsDetailActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each view field below keeps one clickable view, under the name it has, so unbind can detach
   * its listener; views without listeners are not kept here.
   */
  private View view2131756607;

  private View view2131756608;

  private View view2131756610;

  private View view2131755580;

  private View view2131755586;

  private View view2131755555;

  private View view2131755558;

  private View view2131755556;

  @UiThread
  public DemandsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method and appears in the error if the view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft' and method 'onClick'");
    target.titleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'titleIvLeft'", ImageView.class);
    view2131756607 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled a
    // re-enable posted after the first click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft' and method 'onClick'");
    target.titleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'titleTvLeft'", TextView.class);
    view2131756608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and cast in
    // one step, and no reference is kept for unbind.
    target.titleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'titleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onClick'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view2131756610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleIvRight = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
    target.tvDemandNo = Utils.findRequiredViewAsType(source, R.id.tv_demand_no, "field 'tvDemandNo'", TextView.class);
    target.tvDemandTime = Utils.findRequiredViewAsType(source, R.id.tv_demand_time, "field 'tvDemandTime'", TextView.class);
    target.tvDemandType = Utils.findRequiredViewAsType(source, R.id.tv_demand_type, "field 'tvDemandType'", TextView.class);
    target.tvDemandState = Utils.findRequiredViewAsType(source, R.id.tv_demand_state, "field 'tvDemandState'", TextView.class);
    target.tvDemandServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_demand_service_fee, "field 'tvDemandServiceFee'", TextView.class);
    target.icon01 = Utils.findRequiredViewAsType(source, R.id.icon_01, "field 'icon01'", ImageView.class);
    target.icon02 = Utils.findRequiredViewAsType(source, R.id.icon_02, "field 'icon02'", ImageView.class);
    target.icon03 = Utils.findRequiredViewAsType(source, R.id.icon_03, "field 'icon03'", ImageView.class);
    target.icon04 = Utils.findRequiredViewAsType(source, R.id.icon_04, "field 'icon04'", ImageView.class);
    target.icon05 = Utils.findRequiredViewAsType(source, R.id.icon_05, "field 'icon05'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
    target.tvItemNotice = Utils.findRequiredViewAsType(source, R.id.tv_item_notice, "field 'tvItemNotice'", TextView.class);
    target.pickUpBalanceTv = Utils.findRequiredViewAsType(source, R.id.pick_up_balance_tv, "field 'pickUpBalanceTv'", TextView.class);
    target.pickUpPaymentTv = Utils.findRequiredViewAsType(source, R.id.pick_up_payment_tv, "field 'pickUpPaymentTv'", TextView.class);
    // Layouts can be click targets too; this one is cast to LinearLayout and still forwards clicks
    // to onClick.
    view = Utils.findRequiredView(source, R.id.pick_up_payment_layout, "field 'pickUpPaymentLayout' and method 'onClick'");
    target.pickUpPaymentLayout = Utils.castView(view, R.id.pick_up_payment_layout, "field 'pickUpPaymentLayout'", LinearLayout.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pickUpGrandTotalTv = Utils.findRequiredViewAsType(source, R.id.pick_up_grand_total_tv, "field 'pickUpGrandTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pick_up_submit_btn, "field 'pickUpSubmitBtn' and method 'onClick'");
    target.pickUpSubmitBtn = Utils.castView(view, R.id.pick_up_submit_btn, "field 'pickUpSubmitBtn'", Button.class);
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submitLayout, "field 'submitLayout'", RelativeLayout.class);
    target.mAddress1 = Utils.findRequiredViewAsType(source, R.id.address_1, "field 'mAddress1'", TextView.class);
    target.mAddress2 = Utils.findRequiredViewAsType(source, R.id.address_2, "field 'mAddress2'", TextView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mAddressLayout'", LinearLayout.class);
    target.mPaymentIv = Utils.findRequiredViewAsType(source, R.id.payment_iv, "field 'mPaymentIv'", ImageView.class);
    target.mMerchantMessageTv = Utils.findRequiredViewAsType(source, R.id.merchant_message_tv, "field 'mMerchantMessageTv'", TextView.class);
    target.mMessage1Layout = Utils.findRequiredViewAsType(source, R.id.message_1_layout, "field 'mMessage1Layout'", RelativeLayout.class);
    // The order-creation button follows the same pattern: cast, keep the view for unbind, forward
    // its clicks.
    view = Utils.findRequiredView(source, R.id.create_order_btn, "field 'mCreateOrderBtn' and method 'onClick'");
    target.mCreateOrderBtn = Utils.castView(view, R.id.create_order_btn, "field 'mCreateOrderBtn'", Button.class);
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWarehouseTv = Utils.findRequiredViewAsType(source, R.id.warehouse_tv, "field 'mWarehouseTv'", TextView.class);
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
    target.receiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'", TextView.class);
    target.receivePostcodeTv = Utils.findRequiredViewAsType(source, R.id.receive_postcode_tv, "field 'receivePostcodeTv'", TextView.class);
    target.helpMeReceiveLayout = Utils.findRequiredViewAsType(source, R.id.help_me_receive_layout, "field 'helpMeReceiveLayout'", LinearLayout.class);
    target.mParcelNameTv = Utils.findRequiredViewAsType(source, R.id.parcel_name_tv, "field 'mParcelNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_parcel_btn, "field 'mToParcelBtn' and method 'onClick'");
    target.mToParcelBtn = Utils.castView(view, R.id.to_parcel_btn, "field 'mToParcelBtn'", Button.class);
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A RelativeLayout that receives clicks; its view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.parcel_name_layout, "field 'mParcelNameLayout' and method 'onClick'");
    target.mParcelNameLayout = Utils.castView(view, R.id.parcel_name_layout, "field 'mParcelNameLayout'", RelativeLayout.class);
    view2131755556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every field assigned in this constructor needs a matching null in unbind, and every kept
    // view needs its listener cleared there.
    target.mTvPreOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_pre_order_time, "field 'mTvPreOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.titleIvLeft = null;
    target.titleTvLeft = null;
    target.titleTvCenter = null;
    target.titleTvRight = null;
    target.titleIvRight = null;
    target.tvDemandNo = null;
    target.tvDemandTime = null;
    target.tvDemandType = null;
    target.tvDemandState = null;
    target.tvDemandServiceFee = null;
    target.icon01 = null;
    target.icon02 = null;
    target.icon03 = null;
    target.icon04 = null;
    target.icon05 = null;
    target.tvItemName = null;
    target.tvItemPrice = null;
    target.tvItemCount = null;
    target.tvItemNotice = null;
    target.pickUpBalanceTv = null;
    target.pickUpPaymentTv = null;
    target.pickUpPaymentLayout = null;
    target.pickUpGrandTotalTv = null;
    target.pickUpSubmitBtn = null;
    target.submitLayout = null;
    target.mAddress1 = null;
    target.mAddress2 = null;
    target.mAddressLayout = null;
    target.mPaymentIv = null;
    target.mMerchantMessageTv = null;
    target.mMessage1Layout = null;
    target.mCreateOrderBtn = null;
    target.mWarehouseTv = null;
    target.receiveAddressTv = null;
    target.receiverNameTv = null;
    target.receiverPhoneTv = null;
    target.receivePostcodeTv = null;
    target.helpMeReceiveLayout = null;
    target.mParcelNameTv = null;
    target.mToParcelBtn = null;
    target.mParcelNameLayout = null;
    target.mTvPreOrderTime = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // listeners that still reach the target.
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    view2131756610.setOnClickListener(null);
    view2131756610 = null;
    view2131755580.setOnClickListener(null);
    view2131755580 = null;
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
    view2131755555.setOnClickListener(null);
    view2131755555 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131755556.setOnClickListener(null);
    view2131755556 = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
