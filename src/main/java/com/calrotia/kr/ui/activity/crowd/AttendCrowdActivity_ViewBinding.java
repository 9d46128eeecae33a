/*
 * Looks up three required views of AttendCrowdActivity when it is created. Each view gets a
 * debouncing click listener that calls the activity's onClick. The views are kept so unbind can
 * clear their listeners, and the target is nulled last.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * Sends clicks on the crowd button, the cart and the item detail of AttendCrowdActivity to its
 * onClick (its @OnClick); it binds no field.
 */
public class AttendCrowdActivity_ViewBinding<T extends AttendCrowdActivity> implements Unbinder {
  protected T target;

  private View btnCrowdNowView;

  private View rlCartView;

  private View tvItemDetailView;

  @UiThread
  public AttendCrowdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the view and the method in its message, when the layout
    // lacks the id, so a mismatched layout fails as soon as the activity binds.
    view = Utils.findRequiredView(source, R.id.btn_crowd_now, "method 'onClick'");
    btnCrowdNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cart, "method 'onClick'");
    rlCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_detail, "method 'onClick'");
    tvItemDetailView = view;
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
    // A second unbind finds target null and throws, since the view fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnCrowdNowView.setOnClickListener(null);
    btnCrowdNowView = null;
    rlCartView.setOnClickListener(null);
    rlCartView = null;
    tvItemDetailView.setOnClickListener(null);
    tvItemDetailView = null;

    this.target = null;
  }
}
