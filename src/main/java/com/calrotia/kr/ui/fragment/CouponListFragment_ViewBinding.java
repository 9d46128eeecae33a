/*
 * Binds the empty-state layout and the refreshable coupon list of a CouponListFragment into its
 * fields, and clears them on unbind. Clearing mCouponListview is what makes the fragment's pending
 * UI tasks skip their work.
 */
package com.calrotia.kr.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.RefreshListView;

public class CouponListFragment_ViewBinding<T extends CouponListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoLayout = Utils.findRequiredViewAsType(source, R.id.noLayout, "field 'mNoLayout'", LinearLayout.class);
    target.mCouponListview = Utils.findRequiredViewAsType(source, R.id.coupon_listview, "field 'mCouponListview'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoLayout = null;
    target.mCouponListview = null;

    this.target = null;
  }
}
