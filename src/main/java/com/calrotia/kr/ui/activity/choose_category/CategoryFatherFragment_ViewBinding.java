/*
 * Binds the parent category fragment's title bar and parent list view from its layout through
 * ButterKnife, failing when either view is missing or of another type. unbind clears both fields
 * and the target, so a second unbind throws.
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

public class CategoryFatherFragment_ViewBinding<T extends CategoryFatherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFatherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvInParentCategory = Utils.findRequiredViewAsType(source, R.id.tv_in_parent_category, "field 'mTvInParentCategory'", TitleBarView.class);
    target.mLvParentCategory = Utils.findRequiredViewAsType(source, R.id.lv_parent_category, "field 'mLvParentCategory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call stops here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInParentCategory = null;
    target.mLvParentCategory = null;

    this.target = null;
  }
}
