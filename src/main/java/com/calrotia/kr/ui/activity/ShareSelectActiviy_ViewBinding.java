/*
 * The constructor fills three fields of the target and attaches a debouncing listener to each,
 * keeping those views in clickViews; unbind nulls the fields, removes the listeners and may run
 * only once.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * Binds the two choices and the cancel row of ShareSelectActiviy; all three send their clicks to
 * target.onClick.
 */
public class ShareSelectActiviy_ViewBinding<T extends ShareSelectActiviy> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind removes the same three listeners.
   */
  private View[] clickViews;

  @UiThread
  public ShareSelectActiviy_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups: a missing or mistyped view fails with the quoted field name.
    target.mTvForLoginSina = Utils.findRequiredViewAsType(source, R.id.tv_for_login_sina, "field 'mTvForLoginSina' and method 'onClick'", TextView.class);
    target.mTvForLoginEmail = Utils.findRequiredViewAsType(source, R.id.tv_for_login_email, "field 'mTvForLoginEmail' and method 'onClick'", TextView.class);
    target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancelLayout, "field 'mCancelLayout' and method 'onClick'", RelativeLayout.class);
    clickViews = new View[]{target.mTvForLoginSina, target.mTvForLoginEmail, target.mCancelLayout};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvForLoginSina = null;
    target.mTvForLoginEmail = null;
    target.mCancelLayout = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
