/*
 * Wires ParcelToSendActivity's views. The constructor looks up the required views in source, sets
 * the text field and attaches a click listener, keeping the button so unbind can detach it. unbind
 * clears the field and the listener and may run only once.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * Binds the confirmation text and sends the open-packages button's click to target.onClick().
 */
public class ParcelToSendActivity_ViewBinding<T extends ParcelToSendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View view2131757212;

  @UiThread
  public ParcelToSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'mTvTile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_getpackage, "method 'onClick'");
    view2131757212 = view;
    // The debouncing listener drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTile = null;

    view2131757212.setOnClickListener(null);
    view2131757212 = null;

    this.target = null;
  }
}
