/*
 * Binds the success fragment's title bar and back-home button to its fields. Clicks on that button
 * and on the title's back icon go to the fragment's onClick through debouncing listeners. The
 * constructor needs every view id to exist in the source view, so a missing one fails at binding
 * time. unbind clears the fields and the listeners, and only the first call succeeds.
 */
package com.calrotia.kr.ui.activity.help_signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.TitleBarView;

public class HSSuccessFragment_ViewBinding<T extends HSSuccessFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back icon's listener, since the fragment holds no field for
   * it.
   */
  private View viewIvInTitleBack;

  private View viewBtnBackHome;

  @UiThread
  public HSSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleSubSuccess = Utils.findRequiredViewAsType(source, R.id.title_sub_success, "field 'mTitleSubSuccess'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_home, "field 'mBtnBackHome' and method 'onClick'");
    target.mBtnBackHome = Utils.castView(view, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
    viewBtnBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in_title_back, "method 'onClick'");
    viewIvInTitleBack = view;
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
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleSubSuccess = null;
    target.mBtnBackHome = null;

    viewBtnBackHome.setOnClickListener(null);
    viewBtnBackHome = null;
    viewIvInTitleBack.setOnClickListener(null);
    viewIvInTitleBack = null;
  }
}
