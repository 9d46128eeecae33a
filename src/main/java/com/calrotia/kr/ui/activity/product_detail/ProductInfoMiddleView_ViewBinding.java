/*
 * Binds the middle product-info section: price and name text views, a tag image, and two buttons.
 * The buy-now and crowd buttons are each stored as a field and given a debounced click listener
 * that forwards to `target.onClick`. `unbind` clears the fields, detaches both listeners and drops
 * `target`, and throws if called again.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

public class ProductInfoMiddleView_ViewBinding<T extends ProductInfoMiddleView> implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can remove the listeners; they point at the same views stored in `mBtnBuyNow`
   * and `mBtnCrowd`.
   */
  private View view2131756978;

  private View view2131756256;

  @UiThread
  public ProductInfoMiddleView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvItemPriceDes = Utils.findRequiredViewAsType(source, R.id.item_price_des, "field 'mTvItemPriceDes'", TextView.class);
    target.mTvFirstPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_first_price_new, "field 'mTvFirstPriceNew'", TextView.class);
    target.mTvFirstPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_first_price_old, "field 'mTvFirstPriceOld'", TextView.class);
    target.mTvItemPriceEnd = Utils.findRequiredViewAsType(source, R.id.tv_item_price_end, "field 'mTvItemPriceEnd'", TextView.class);
    // The view is found once and then cast for the field, so the button the user sees is the one
    // that gets the listener.
    View view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuyNow' and method 'onClick'");
    target.mBtnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'mBtnBuyNow'", TextView.class);
    view2131756978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same handler, which must switch on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crowd, "field 'mBtnCrowd' and method 'onClick'");
    target.mBtnCrowd = Utils.castView(view, R.id.btn_crowd, "field 'mBtnCrowd'", TextView.class);
    view2131756256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgItemTag = Utils.findRequiredViewAsType(source, R.id.img_item_tag, "field 'mImgItemTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null `target`, so unbinding twice throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProductName = null;
    target.mTvItemPriceDes = null;
    target.mTvFirstPriceNew = null;
    target.mTvFirstPriceOld = null;
    target.mTvItemPriceEnd = null;
    target.mBtnBuyNow = null;
    target.mBtnCrowd = null;
    target.mImgItemTag = null;

    // Listeners are removed before the references are dropped, because each one captures `target`
    // and would otherwise keep it reachable from the view.
    view2131756978.setOnClickListener(null);
    view2131756978 = null;
    view2131756256.setOnClickListener(null);
    view2131756256 = null;

    this.target = null;
  }
}
