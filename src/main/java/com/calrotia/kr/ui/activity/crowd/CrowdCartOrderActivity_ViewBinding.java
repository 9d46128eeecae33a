/*
 * Binds a CrowdCartOrderActivity to its layout. The constructor looks up each required view under
 * source by id, stores it in the activity's fields, and gives six of the views a debouncing click
 * listener that forwards to the single target.onClick(View). unbind() reverses this and may run
 * only once after construction; a second call throws. The private View fields let unbind() detach
 * the listeners after it has nulled the activity fields, including on the two title views that
 * have no activity field.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * T is bounded to the activity so the binding can write its view fields directly. target stays set
 * from construction until unbind() clears it, and a null target is what marks the binding as
 * released.
 */
public class CrowdCartOrderActivity_ViewBinding<T extends CrowdCartOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept beside mDeliveryLayout because unbind() nulls that activity field before it removes
   * listeners, so it needs its own reference.
   */
  private View deliveryLayoutView;

  private View orderPackageAddressLayoutView;

  private View orderPaymentLayoutView;

  private View orderSubmitBtnView;

  private View titleIvLeftView;

  /**
   * title_iv_left and title_tv_left are bound only for clicks, so this field and titleIvLeftView
   * are the binding's sole references to them.
   */
  private View titleTvLeftView;

  /**
   * Reads and mutates views, so it must run on the main thread. Each findRequired call throws
   * IllegalStateException, quoting the description string, if the id is absent from source or the
   * view is not of the requested class. A layout missing any of these ids therefore fails here at
   * bind time rather than later on a null field.
   */
  @UiThread
  public CrowdCartOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFuDirectLayout = Utils.findRequiredViewAsType(source, R.id.fu_direct_layout, "field 'mFuDirectLayout'", TextView.class);
    target.mMegreOrderLayout = Utils.findRequiredViewAsType(source, R.id.megre_order_layout, "field 'mMegreOrderLayout'", LinearLayout.class);
    target.mDirectLayout = Utils.findRequiredViewAsType(source, R.id.direct_layout, "field 'mDirectLayout'", LinearLayout.class);
    // Clickable views are found once as plain Views and then cast, so the field and the listener
    // share one instance and a lookup error can name both the field and the handler.
    View view = Utils.findRequiredView(source, R.id.delivery_layout, "field 'mDeliveryLayout' and method 'onClick'");
    target.mDeliveryLayout = Utils.castView(view, R.id.delivery_layout, "field 'mDeliveryLayout'", LinearLayout.class);
    deliveryLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable message it posts to the
    // view has run. For example, two taps on this layout handled in the same frame reach onClick
    // once. All six handlers call the same target.onClick, which must tell the views apart by p0's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOrderAddressTitleTv = Utils.findRequiredViewAsType(source, R.id.order_address_title_tv, "field 'mOrderAddressTitleTv'", TextView.class);
    target.mOrderDefaultAddressIv = Utils.findRequiredViewAsType(source, R.id.order_default_address_iv, "field 'mOrderDefaultAddressIv'", TextView.class);
    target.mOrderNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_name_and_phone_tv, "field 'mOrderNameAndPhoneTv'", TextView.class);
    target.mOrderPackageAddress = Utils.findRequiredViewAsType(source, R.id.order_package_address, "field 'mOrderPackageAddress'", TextView.class);
    target.mAddressArrowIv = Utils.findRequiredViewAsType(source, R.id.address_arrow_iv, "field 'mAddressArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_package_address_layout, "field 'mOrderPackageAddressLayout' and method 'onClick'");
    target.mOrderPackageAddressLayout = Utils.castView(view, R.id.order_package_address_layout, "field 'mOrderPackageAddressLayout'", LinearLayout.class);
    orderPackageAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShippingLeftTv = Utils.findRequiredViewAsType(source, R.id.shipping_left_tv, "field 'mShippingLeftTv'", TextView.class);
    target.mOrderShippingContentLayout = Utils.findRequiredViewAsType(source, R.id.order_shipping_content_layout, "field 'mOrderShippingContentLayout'", LinearLayout.class);
    target.mOrderShippingLayout = Utils.findRequiredViewAsType(source, R.id.order_shipping_layout, "field 'mOrderShippingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_payment_layout, "field 'mOrderPaymentLayout' and method 'onClick'");
    target.mOrderPaymentLayout = Utils.castView(view, R.id.order_payment_layout, "field 'mOrderPaymentLayout'", RelativeLayout.class);
    orderPaymentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOrderContentLayout = Utils.findRequiredViewAsType(source, R.id.order_content_layout, "field 'mOrderContentLayout'", LinearLayout.class);
    target.mCartOrderSv = Utils.findRequiredViewAsType(source, R.id.cart_order_sv, "field 'mCartOrderSv'", ScrollView.class);
    target.mOrderGandtotalTv = Utils.findRequiredViewAsType(source, R.id.order_gandtotal_tv, "field 'mOrderGandtotalTv'", TextView.class);
    target.mOrderGrandTotalMsgTv = Utils.findRequiredViewAsType(source, R.id.order_grand_total_msg_tv, "field 'mOrderGrandTotalMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_submit_btn, "field 'mOrderSubmitBtn' and method 'onClick'");
    target.mOrderSubmitBtn = Utils.castView(view, R.id.order_submit_btn, "field 'mOrderSubmitBtn'", Button.class);
    orderSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    target.mTvWarehoseName = Utils.findRequiredViewAsType(source, R.id.tv_warehose_name, "field 'mTvWarehoseName'", TextView.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'mPaymentMethod'", TextView.class);
    // No activity field exists for this view, so only the listener is attached, and the view is
    // remembered for unbind().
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; failing here stops a second call from
    // dereferencing the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFuDirectLayout = null;
    target.mMegreOrderLayout = null;
    target.mDirectLayout = null;
    target.mDeliveryLayout = null;
    target.mOrderAddressTitleTv = null;
    target.mOrderDefaultAddressIv = null;
    target.mOrderNameAndPhoneTv = null;
    target.mOrderPackageAddress = null;
    target.mAddressArrowIv = null;
    target.mOrderPackageAddressLayout = null;
    target.mShippingLeftTv = null;
    target.mOrderShippingContentLayout = null;
    target.mOrderShippingLayout = null;
    target.mOrderPaymentLayout = null;
    target.mOrderContentLayout = null;
    target.mCartOrderSv = null;
    target.mOrderGandtotalTv = null;
    target.mOrderGrandTotalMsgTv = null;
    target.mOrderSubmitBtn = null;
    target.mTitleTvCenter = null;
    target.mTvWarehoseName = null;
    target.mPaymentMethod = null;

    // Listeners are removed through the binding's own references, since the matching activity
    // fields, where any exist, were nulled above.
    deliveryLayoutView.setOnClickListener(null);
    deliveryLayoutView = null;
    orderPackageAddressLayoutView.setOnClickListener(null);
    orderPackageAddressLayoutView = null;
    orderPaymentLayoutView.setOnClickListener(null);
    orderPaymentLayoutView = null;
    orderSubmitBtnView.setOnClickListener(null);
    orderSubmitBtnView = null;
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;

    // Cleared last, so the binding counts as released only after every field and listener has been
    // cleared.
    this.target = null;
  }
}
