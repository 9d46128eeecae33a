/*
 * Binds MyNeedFragment's radio group and its two badge text views into its fields, and
 * findRequiredViewAsType throws if any of these ids is missing from source. unbind clears the
 * three fields and then target.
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

public class MyNeedFragment_ViewBinding<T extends MyNeedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyNeedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rbgMyNeedFragment = Utils.findRequiredViewAsType(source, R.id.rbg_my_need_fragment, "field 'rbgMyNeedFragment'", NoteRadioGroup.class);
    target.mToSendCountTV = Utils.findRequiredViewAsType(source, R.id.toSendCountTV, "field 'mToSendCountTV'", TextView.class);
    target.mToInstorageCountTV = Utils.findRequiredViewAsType(source, R.id.toInstorageCountTV, "field 'mToInstorageCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbgMyNeedFragment = null;
    target.mToSendCountTV = null;
    target.mToInstorageCountTV = null;

    this.target = null;
  }
}
