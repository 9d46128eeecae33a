/*
 * Binds the payment page's title bar and web view into the activity's fields. The constructor
 * looks up five views in the source root. The left image, the left text and the right text each
 * get a debouncing listener that forwards taps to target.onViewClicked. The center title and the
 * web view are bound without listeners. The three clickable views are also kept here, so unbind
 * can drop their listeners after nulling the activity's five fields, and then clear target.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

public class DaoUPayActivity_ViewBinding<T extends DaoUPayActivity> implements Unbinder {
  protected T target;

  private View titleIvLeftView;

  private View titleTvLeftView;

  private View titleTvRightView;

  /**
   * Must run on the UI thread, since it reads views and attaches listeners to them.
   */
  @UiThread
  public DaoUPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mIvLeft'", ImageView.class);
    titleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTvLeft'", TextView.class);
    titleTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used here because no
    // listener needs the raw view.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.title_tv_right, "field 'mTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared at the end of unbind, a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mTvCenter = null;
    target.mTvRight = null;
    target.mWebView = null;

    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;
    // Each clickable view has its listener removed before its reference is dropped, so none of
    // them can still call into the activity.
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;

    this.target = null;
  }
}
