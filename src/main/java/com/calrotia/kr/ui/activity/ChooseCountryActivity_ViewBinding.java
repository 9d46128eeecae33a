/*
 * Binds the title bar of the country list screen into the activity. The constructor looks up three
 * views in the given root and stores them in the activity's fields. The left image and the left
 * text each get a debouncing listener that forwards the tap to target.onClick. The binding also
 * keeps its own references to those two clickable views, so unbind can detach their listeners
 * after clearing the activity's fields. The constructor must run first, and unbind can succeed
 * only once.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

/**
 * Binds the title of the country list; both back views send their clicks to the activity's onClick.
 */
public class ChooseCountryActivity_ViewBinding<T extends ChooseCountryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's own field is nulled before
   * that happens.
   */
  private View titleIvLeftView;

  private View titleTvLeftView;

  @UiThread
  public ChooseCountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout has no view with this id,
    // so binding stops at the first missing title view.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mTitleIvLeft' and method 'onClick'");
    target.mTitleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mTitleIvLeft'", ImageView.class);
    titleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
    target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
    titleTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleIvLeft = null;
    target.mTitleTvLeft = null;
    target.mTitleTvCenter = null;

    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;

    this.target = null;
  }
}
