/*
 * ButterKnife binding for AddressManagerActivity: it assigns the RefreshListView found at
 * rfl_in_address_manager to the activity, and unbind nulls that field and the target.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.RefreshListView;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRflInAddressManager = Utils.findRequiredViewAsType(source, R.id.rfl_in_address_manager, "field 'mRflInAddressManager'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRflInAddressManager = null;

    this.target = null;
  }
}
