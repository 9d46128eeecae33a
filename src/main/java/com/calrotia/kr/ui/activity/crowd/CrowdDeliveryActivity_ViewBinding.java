/*
 * Binds a CrowdDeliveryActivity to its layout. The constructor resolves each required id under
 * source, assigns the view to the activity field of the requested class, and gives twelve views a
 * debouncing click listener that forwards to the activity's single onClick(View). The merge-order,
 * direct-mail, address, confirm, arrow, title and direct_fu views therefore all arrive at one
 * method, which must dispatch on the clicked view's id. unbind() undoes the work by nulling the 31
 * view fields, detaching each listener through the private View references, and clearing target.
 * It may run only once after construction.
 */
package com.calrotia.kr.ui.activity.crowd;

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

/**
 * T is bounded to the activity so the binding can assign its view fields directly. target is held
 * until unbind() clears it, and a null target marks the binding as released, which makes a
 * repeated unbind() throw.
 */
public class CrowdDeliveryActivity_ViewBinding<T extends CrowdDeliveryActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view gets its own reference so unbind() can remove listeners after the activity
   * fields are nulled. Four of them have no activity field at all: title_iv_left, title_tv_left,
   * delivery_direct_fu_layout and delivery_direct_fu_help_iv.
   */
  private View deliveryMergeOrderHelpIvView;

  private View deliveryMergeOrderIvView;

  private View deliveryDirectMailHelpIvView;

  private View deliveryDirectMailIvView;

  private View deliveryAddressLayoutView;

  private View deliveryConfirmBtnView;

  private View imgArrowView;

  private View titleIvRightView;

  private View titleIvLeftView;

  private View titleTvLeftView;

  private View deliveryDirectFuLayoutView;

  private View deliveryDirectFuHelpIvView;

  /**
   * Reads and mutates views, so it must run on the main thread. Each findRequired call throws
   * IllegalStateException, quoting the description string, if the id is missing from source or the
   * view is not the requested class. Any layout lacking one of these ids fails at bind time
   * instead of leaving a null field.
   */
  @UiThread
  public CrowdDeliveryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    target.mMergeOrderTitle = Utils.findRequiredViewAsType(source, R.id.merge_order_title, "field 'mMergeOrderTitle'", TextView.class);
    // The view is found once as a plain View and then cast, so the field and the listener share
    // one instance, and an error message names both the field and the onClick handler.
    View view = Utils.findRequiredView(source, R.id.delivery_merge_order_help_iv, "field 'mDeliveryMergeOrderHelpIv' and method 'onClick'");
    target.mDeliveryMergeOrderHelpIv = Utils.castView(view, R.id.delivery_merge_order_help_iv, "field 'mDeliveryMergeOrderHelpIv'", ImageView.class);
    deliveryMergeOrderHelpIvView = view;
    // DebouncingOnClickListener drops clicks until a re-enable message it posts to the view runs.
    // For example, two taps on this help icon handled in the same frame reach onClick once. Every
    // listener in this constructor forwards the clicked view unchanged as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The merge-order icon and its help icon are separate click targets. Both reach the same
    // onClick, so any change to the handling must check which id fired.
    view = Utils.findRequiredView(source, R.id.delivery_merge_order_iv, "field 'mDeliveryMergeOrderIv' and method 'onClick'");
    target.mDeliveryMergeOrderIv = Utils.castView(view, R.id.delivery_merge_order_iv, "field 'mDeliveryMergeOrderIv'", ImageView.class);
    deliveryMergeOrderIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeliveryMergeOrderLayout = Utils.findRequiredViewAsType(source, R.id.delivery_merge_order_layout, "field 'mDeliveryMergeOrderLayout'", RelativeLayout.class);
    target.mDirectMailTitle = Utils.findRequiredViewAsType(source, R.id.direct_mail_title, "field 'mDirectMailTitle'", TextView.class);
    // The direct-mail pair repeats the merge-order pattern: a help icon and a selection icon, each
    // with its own stored view and listener.
    view = Utils.findRequiredView(source, R.id.delivery_direct_mail_help_iv, "field 'mDeliveryDirectMailHelpIv' and method 'onClick'");
    target.mDeliveryDirectMailHelpIv = Utils.castView(view, R.id.delivery_direct_mail_help_iv, "field 'mDeliveryDirectMailHelpIv'", ImageView.class);
    deliveryDirectMailHelpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_direct_mail_iv, "field 'mDeliveryDirectMailIv' and method 'onClick'");
    target.mDeliveryDirectMailIv = Utils.castView(view, R.id.delivery_direct_mail_iv, "field 'mDeliveryDirectMailIv'", ImageView.class);
    deliveryDirectMailIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeliveryDirectMailLayout = Utils.findRequiredViewAsType(source, R.id.delivery_direct_mail_layout, "field 'mDeliveryDirectMailLayout'", RelativeLayout.class);
    target.mAddressPinIv = Utils.findRequiredViewAsType(source, R.id.address_pin_iv, "field 'mAddressPinIv'", ImageView.class);
    target.mDeliveryNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.delivery_name_and_phone_tv, "field 'mDeliveryNameAndPhoneTv'", TextView.class);
    target.mDeliveryDefaultAddressIv = Utils.findRequiredViewAsType(source, R.id.delivery_default_address_iv, "field 'mDeliveryDefaultAddressIv'", TextView.class);
    target.mDeliveryPhoneTv = Utils.findRequiredViewAsType(source, R.id.delivery_phone_tv, "field 'mDeliveryPhoneTv'", TextView.class);
    // For a tap on the address block, the p0 passed to onClick is this layout itself. The name,
    // phone and address text views bound just above get no listener from this binding.
    view = Utils.findRequiredView(source, R.id.delivery_address_layout, "field 'mDeliveryAddressLayout' and method 'onClick'");
    target.mDeliveryAddressLayout = Utils.castView(view, R.id.delivery_address_layout, "field 'mDeliveryAddressLayout'", RelativeLayout.class);
    deliveryAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeliveryCommodityLayout = Utils.findRequiredViewAsType(source, R.id.delivery_commodity_layout, "field 'mDeliveryCommodityLayout'", LinearLayout.class);
    // The confirm button follows the same find, cast and listen sequence, and it is released in
    // the same order in unbind().
    view = Utils.findRequiredView(source, R.id.delivery_confirm_btn, "field 'mDeliveryConfirmBtn' and method 'onClick'");
    target.mDeliveryConfirmBtn = Utils.castView(view, R.id.delivery_confirm_btn, "field 'mDeliveryConfirmBtn'", Button.class);
    deliveryConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWareHouseName = Utils.findRequiredViewAsType(source, R.id.tv_ware_house_name, "field 'mTvWareHouseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'mImgArrow' and method 'onClick'");
    target.mImgArrow = Utils.castView(view, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
    imgArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'mLlItemContainer'", LinearLayout.class);
    target.mTvRealPriceNotice = Utils.findRequiredViewAsType(source, R.id.tv_real_price_notice, "field 'mTvRealPriceNotice'", TextView.class);
    target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'mTvRealPrice'", TextView.class);
    target.mTvProductRateNotice = Utils.findRequiredViewAsType(source, R.id.tv_product_rate_notice, "field 'mTvProductRateNotice'", TextView.class);
    target.mTvProductTate = Utils.findRequiredViewAsType(source, R.id.tv_product_tate, "field 'mTvProductTate'", TextView.class);
    target.mTvShippingRateNotice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_rate_notice, "field 'mTvShippingRateNotice'", TextView.class);
    target.mTvShippingTate = Utils.findRequiredViewAsType(source, R.id.tv_shipping_tate, "field 'mTvShippingTate'", TextView.class);
    target.mRlRate = Utils.findRequiredViewAsType(source, R.id.rl_rate, "field 'mRlRate'", RelativeLayout.class);
    // mDeliveryDirectFuIv is bound as a field only. The clickable direct_fu targets are
    // delivery_direct_fu_layout and delivery_direct_fu_help_iv, attached near the end without
    // activity fields.
    target.mDeliveryDirectFuIv = Utils.findRequiredViewAsType(source, R.id.delivery_direct_fu_iv, "field 'mDeliveryDirectFuIv'", ImageView.class);
    target.mTvRealPriceText = Utils.findRequiredViewAsType(source, R.id.tv_real_price_text, "field 'mTvRealPriceText'", TextView.class);
    target.mTvProductRateText = Utils.findRequiredViewAsType(source, R.id.tv_product_rate_text, "field 'mTvProductRateText'", TextView.class);
    target.mTvShippingRateText = Utils.findRequiredViewAsType(source, R.id.tv_shipping_rate_text, "field 'mTvShippingRateText'", TextView.class);
    // title_iv_right is both an activity field and a click target, unlike the two left title views
    // that follow, which are listener-only.
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'mTitleIvRight' and method 'onClick'");
    target.mTitleIvRight = Utils.castView(view, R.id.title_iv_right, "field 'mTitleIvRight'", ImageView.class);
    titleIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is assigned, so titleIvLeftView is the only reference through which unbind() can
    // later detach this listener.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onClick'");
    titleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "method 'onClick'");
    titleTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener-only binding. Clearing it in unbind() depends entirely on
    // deliveryDirectFuLayoutView, since the activity has no matching field.
    view = Utils.findRequiredView(source, R.id.delivery_direct_fu_layout, "method 'onClick'");
    deliveryDirectFuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_direct_fu_help_iv, "method 'onClick'");
    deliveryDirectFuHelpIvView = view;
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
    // A null target means unbind() already ran. This check stops a second call before it reaches
    // the nulled listener views and fails with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvCenter = null;
    target.mMergeOrderTitle = null;
    target.mDeliveryMergeOrderHelpIv = null;
    target.mDeliveryMergeOrderIv = null;
    target.mDeliveryMergeOrderLayout = null;
    target.mDirectMailTitle = null;
    target.mDeliveryDirectMailHelpIv = null;
    target.mDeliveryDirectMailIv = null;
    target.mDeliveryDirectMailLayout = null;
    target.mAddressPinIv = null;
    target.mDeliveryNameAndPhoneTv = null;
    target.mDeliveryDefaultAddressIv = null;
    target.mDeliveryPhoneTv = null;
    target.mDeliveryAddressLayout = null;
    target.mDeliveryCommodityLayout = null;
    target.mDeliveryConfirmBtn = null;
    target.mTvWareHouseName = null;
    target.mImgArrow = null;
    target.mLlItemContainer = null;
    target.mTvRealPriceNotice = null;
    target.mTvRealPrice = null;
    target.mTvProductRateNotice = null;
    target.mTvProductTate = null;
    target.mTvShippingRateNotice = null;
    target.mTvShippingTate = null;
    target.mRlRate = null;
    target.mDeliveryDirectFuIv = null;
    target.mTvRealPriceText = null;
    target.mTvProductRateText = null;
    target.mTvShippingRateText = null;
    target.mTitleIvRight = null;

    // Listeners are removed through the binding's own references, because the activity fields for
    // these views were nulled above, and four of the views never had one.
    deliveryMergeOrderHelpIvView.setOnClickListener(null);
    deliveryMergeOrderHelpIvView = null;
    deliveryMergeOrderIvView.setOnClickListener(null);
    deliveryMergeOrderIvView = null;
    deliveryDirectMailHelpIvView.setOnClickListener(null);
    deliveryDirectMailHelpIvView = null;
    deliveryDirectMailIvView.setOnClickListener(null);
    deliveryDirectMailIvView = null;
    deliveryAddressLayoutView.setOnClickListener(null);
    deliveryAddressLayoutView = null;
    deliveryConfirmBtnView.setOnClickListener(null);
    deliveryConfirmBtnView = null;
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    titleIvRightView.setOnClickListener(null);
    titleIvRightView = null;
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;
    deliveryDirectFuLayoutView.setOnClickListener(null);
    deliveryDirectFuLayoutView = null;
    deliveryDirectFuHelpIvView.setOnClickListener(null);
    deliveryDirectFuHelpIvView = null;

    // Cleared last, so the binding is marked released only after every field and listener has been
    // cleared.
    this.target = null;
  }
}
