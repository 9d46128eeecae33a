/*
 * Connects two MyPackageFragment fields to views in the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it. ButterKnife's findRequiredViewAsType fails if
 * an id is missing. unbind may run only once, because the target is dropped at the end.
 */
package com.calrotia.kr.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.NoteRadioGroup;

/**
 * Field bindings only: the to-send badge and the tab group.
 */
public class MyPackageFragment_ViewBinding<T extends MyPackageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyPackageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup can report which binding broke.
    target.mToSendCountTV = Utils.findRequiredViewAsType(source, R.id.toSendCountTV, "field 'mToSendCountTV'", TextView.class);
    target.rbgMyNeedFragment = Utils.findRequiredViewAsType(source, R.id.rbg_my_need_fragment, "field 'rbgMyNeedFragment'", NoteRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToSendCountTV = null;
    target.rbgMyNeedFragment = null;

    // Dropping the target lets the fragment be collected and marks this binding as used up.
    this.target = null;
  }
}
