/*
 * Binds CouponsActivity's title bar, pager and tab strip to its fields. It routes clicks on the
 * left icon, the left text and the right text to the activity's onClick. Each lookup fails at
 * once, with a message naming the field, when the view is missing or has the wrong type. The three
 * clickable views are kept here so that unbind can remove their listeners. unbind then nulls every
 * bound field and the target, so a second unbind throws.
 */
package com.calrotia.kr.ui.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.SlidingTabLayout;

public class CouponsActivity_ViewBinding<T extends CouponsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener after the target's own fields have been nulled.
   */
  private View titleIvLeftView;

  private View titleTvLeftView;

  private View titleTvRightView;

  @UiThread
  public CouponsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mTitleIvLeft' and method 'onClick'");
    target.mTitleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mTitleIvLeft'", ImageView.class);
    titleIvLeftView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap runs
    // onClick once.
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
    // The center title and the right icon are bound as fields only; taps on them reach no onClick
    // from here.
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'mTitleTvRight' and method 'onClick'");
    target.mTitleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'mTitleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mTitleIvRight = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'mTitleIvRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleIvLeft = null;
    target.mTitleTvLeft = null;
    target.mTitleTvCenter = null;
    target.mTitleTvRight = null;
    target.mPager = null;
    target.mTab = null;
    target.mTitleIvRight = null;

    // Listeners are removed from the views kept here, since the target's matching fields were
    // nulled just above.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;

    this.target = null;
  }
}
