/*
 * Copies four required views of a CityListFragment layout into its fields, throwing if any id is
 * absent from source, and unbind sets those fields back to null. None of these views gets a
 * listener, so no extra view references are kept.
 */
package com.calrotia.kr.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.SideBar;

public class CityListFragment_ViewBinding<T extends CityListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CityListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", FrameLayout.class);
    target.mLvBody = Utils.findRequiredViewAsType(source, R.id.lv_body, "field 'mLvBody'", ListView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameView = null;
    target.mLvBody = null;
    target.mSideBar = null;
    target.mDialog = null;

    this.target = null;
  }
}
