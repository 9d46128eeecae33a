/*
 * Connects AppendItemActivity's title bar views to a source view and sends clicks on the left
 * icon, left text and right text to target.onClick. The constructor fills the five view fields and
 * keeps the three clickable views, so that unbind can later clear both the fields and their
 * listeners. unbind can run only once per binding, because it clears target.
 */
package com.calrotia.kr.ui.activity.append_item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;

public class AppendItemActivity_ViewBinding<T extends AppendItemActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the left icon's listener; the next two fields do the same for
   * the left and right text views.
   */
  private View view2131756607;

  private View view2131756608;

  private View view2131756610;

  @UiThread
  public AppendItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail if the id is absent or the view has another type; the
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft' and method 'onClick'");
    target.titleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'titleIvLeft'", ImageView.class);
    view2131756607 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft' and method 'onClick'");
    target.titleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'titleTvLeft'", TextView.class);
    view2131756608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The center text and right icon take no clicks, so no view field is kept for them.
    target.titleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'titleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onClick'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view2131756610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleIvRight = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleIvLeft = null;
    target.titleTvLeft = null;
    target.titleTvCenter = null;
    target.titleTvRight = null;
    target.titleIvRight = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // activity after unbind.
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    view2131756610.setOnClickListener(null);
    view2131756610 = null;

    this.target = null;
  }
}
