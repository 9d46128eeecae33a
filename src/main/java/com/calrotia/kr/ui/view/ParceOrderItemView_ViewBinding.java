/*
 * Connects a ParceOrderItemView to its inflated layout. The constructor finds each view by id in
 * source, stores it in the target's fields, and attaches click listeners to rl_top and rl_bottom
 * that forward to target.onClick. Those two views are also kept in view2131755866 and
 * view2131755741 so unbind can detach their listeners. unbind clears every field and reference,
 * and a second call throws IllegalStateException.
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

public class ParceOrderItemView_ViewBinding<T extends ParceOrderItemView> implements Unbinder {
  protected T target;

  private View view2131755866;

  private View view2131755741;

  @UiThread
  public ParceOrderItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvItemState = Utils.findRequiredViewAsType(source, R.id.tv_item_state, "field 'mTvItemState'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mLlButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'mLlButtom'", LinearLayout.class);
    target.mTvMerchantMessage = Utils.findRequiredViewAsType(source, R.id.tv_merchant_message, "field 'mTvMerchantMessage'", TextView.class);
    // rl_top is looked up once and serves both the mRlTop field and the click listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop' and method 'onClick'");
    target.mRlTop = Utils.castView(view, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    view2131755866 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mDivide'");
    // rl_bottom gets only a listener, not a field, and is kept in view2131755741 for unbind.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onClick'");
    view2131755741 = view;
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
    // This guard makes unbind usable once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderNumber = null;
    target.mImgIcon = null;
    target.mTvCount = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvItemState = null;
    target.mTvNote = null;
    target.mLlButtom = null;
    target.mTvMerchantMessage = null;
    target.mRlTop = null;
    target.mDivide = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the target.
    view2131755866.setOnClickListener(null);
    view2131755866 = null;
    view2131755741.setOnClickListener(null);
    view2131755741 = null;

    this.target = null;
  }
}
