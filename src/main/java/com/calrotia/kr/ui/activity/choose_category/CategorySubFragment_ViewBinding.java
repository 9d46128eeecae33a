/*
 * Binds the child category fragment's title bar and child list view by resource ID, with
 * findRequiredViewAsType throwing if either view is absent or of another type.
 */
package com.calrotia.kr.ui.activity.choose_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.TitleBarView;

public class CategorySubFragment_ViewBinding<T extends CategorySubFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategorySubFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvInSubCategory = Utils.findRequiredViewAsType(source, R.id.tv_in_sub_category, "field 'mTvInSubCategory'", TitleBarView.class);
    target.mLvSubCategory = Utils.findRequiredViewAsType(source, R.id.lv_sub_category, "field 'mLvSubCategory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInSubCategory = null;
    target.mLvSubCategory = null;

    this.target = null;
  }
}
