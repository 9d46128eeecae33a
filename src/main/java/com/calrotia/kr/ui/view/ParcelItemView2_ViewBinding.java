/*
 * Binds a ParcelItemView2 to its layout in the Butter Knife style. The constructor looks up each
 * required child of the source view by id, stores it in the target's fields, and routes clicks on
 * two views to the target's onClick through debouncing listeners. unbind reverses this: it nulls
 * the target's fields, detaches both listeners and drops the target reference. Each binding can be
 * unbound only once, because a second call finds target null and throws.
 */
package com.calrotia.kr.ui.view;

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

public class ParcelItemView2_ViewBinding<T extends ParcelItemView2> implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from rl_top.
   */
  private View rlTopView;

  /**
   * item_info has no field on the target, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View itemInfoView;

  @UiThread
  public ParcelItemView2_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, when the id is absent or the view
    // has the wrong type, so a layout without one of these ids fails here instead of leaving a
    // null field.
    target.mImgParcleItemIcon = Utils.findRequiredViewAsType(source, R.id.img_parcle_item_icon, "field 'mImgParcleItemIcon'", ImageView.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
    target.mTvWhereBuy = Utils.findRequiredViewAsType(source, R.id.tv_where_buy, "field 'mTvWhereBuy'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvParcleState = Utils.findRequiredViewAsType(source, R.id.tv_parcle_state, "field 'mTvParcleState'", TextView.class);
    target.mTvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'mTvItemPrice'", TextView.class);
    target.mTvKoreaColor = Utils.findRequiredViewAsType(source, R.id.tv_korea_color, "field 'mTvKoreaColor'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'mTvItemCount'", TextView.class);
    target.mTvMerchantMessage = Utils.findRequiredViewAsType(source, R.id.tv_merchant_message, "field 'mTvMerchantMessage'", TextView.class);
    target.mTvKoreaOrder = Utils.findRequiredViewAsType(source, R.id.tv_korea_order, "field 'mTvKoreaOrder'", TextView.class);
    target.mTvOrderMesage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'mTvOrderMesage'", TextView.class);
    target.mAutoTranslateTv = Utils.findRequiredViewAsType(source, R.id.auto_translate_tv, "field 'mAutoTranslateTv'", TextView.class);
    target.mMessage3Layout = Utils.findRequiredViewAsType(source, R.id.message_3_layout, "field 'mMessage3Layout'", RelativeLayout.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    target.mImgTranslate = Utils.findRequiredViewAsType(source, R.id.img_translate, "field 'mImgTranslate'", ImageView.class);
    target.mTvDevide = Utils.findRequiredViewAsType(source, R.id.devide, "field 'mTvDevide'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    // rl_top is both a field and a click source, so it is fetched once as a plain View, then cast
    // for the field and kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop' and method 'onClick'");
    target.mRlTop = Utils.castView(view, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    rlTopView = view;
    // The debouncing listener filters rapid repeat clicks. The clicked view is passed on so the
    // target's onClick can tell rl_top from item_info.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast.
    target.mDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mDivide'");
    // The local variable is reused because rl_top's reference is already saved in rlTopView.
    view = Utils.findRequiredView(source, R.id.item_info, "method 'onClick'");
    itemInfoView = view;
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
    // A repeated unbind lands here, because the last step below nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgParcleItemIcon = null;
    target.mTvItemName = null;
    target.mTvWhereBuy = null;
    target.mTvSize = null;
    target.mTvParcleState = null;
    target.mTvItemPrice = null;
    target.mTvKoreaColor = null;
    target.mLlTop = null;
    target.mTvItemCount = null;
    target.mTvMerchantMessage = null;
    target.mTvKoreaOrder = null;
    target.mTvOrderMesage = null;
    target.mAutoTranslateTv = null;
    target.mMessage3Layout = null;
    target.mLlOther = null;
    target.mImgTranslate = null;
    target.mTvDevide = null;
    target.mTvOrderNumber = null;
    target.mRlTop = null;
    target.mDivide = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // target reachable after unbinding.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    itemInfoView.setOnClickListener(null);
    itemInfoView = null;

    this.target = null;
  }
}
