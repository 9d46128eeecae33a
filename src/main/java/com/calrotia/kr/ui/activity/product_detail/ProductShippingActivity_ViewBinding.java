/*
 * Binds a shipping screen: a title bar, a banner, a country image and name, a shipping-items list
 * and an image container are stored on the target by id. Click listeners are attached to the left
 * title icon, the left title text and the select-country view, and every one forwards to
 * `target.onClick`. `unbind` nulls the fields, removes the three listeners and drops `target`; the
 * same `onClick` must tell the three sources apart by view id.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.RatioLayout;

public class ProductShippingActivity_ViewBinding<T extends ProductShippingActivity> implements Unbinder {
  protected T target;

  private View view2131756607;

  private View view2131756608;

  private View view2131755503;

  @UiThread
  public ProductShippingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // `view` is reused for each click source; its last value is also kept in a private field so
    // `unbind` can reach it.
    View view;
    // The left title icon and the left title text are separate click targets that feed the same
    // handler.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mIvLeft'", ImageView.class);
    view2131756607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTvLeft'", TextView.class);
    view2131756608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The center, right and image views are looked up as fields only; a missing id or wrong type
    // fails during construction.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'mIvRight'", ImageView.class);
    target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'mImgBanner'", ImageView.class);
    target.mImgCountry = Utils.findRequiredViewAsType(source, R.id.img_country, "field 'mImgCountry'", ImageView.class);
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    target.mLvShippingItems = Utils.findRequiredViewAsType(source, R.id.lv_shipping_items, "field 'mLvShippingItems'", ListView.class);
    target.mImgRoot = Utils.findRequiredViewAsType(source, R.id.img_root, "field 'mImgRoot'", RatioLayout.class);
    // The select-country view has no field on the target; the private reference below is the only
    // handle `unbind` has to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_select_country, "method 'onClick'");
    view2131755503 = view;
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
    // Repeating `unbind` throws, because the first call leaves `target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mTvCenter = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mImgBanner = null;
    target.mImgCountry = null;
    target.mTvCountryName = null;
    target.mLvShippingItems = null;
    target.mImgRoot = null;

    // Each listener is removed before its view reference is dropped, because the listener captures
    // `target`.
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;

    this.target = null;
  }
}
