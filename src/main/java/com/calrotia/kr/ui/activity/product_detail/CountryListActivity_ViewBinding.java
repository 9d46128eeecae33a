/*
 * Butter Knife view binding: the constructor looks up each title-bar view and the list by id in
 * the source view and assigns them to the target activity's fields. The left icon and the left
 * text both forward clicks to target.onClick through debouncing listeners. unbind clears the
 * fields and those two listeners, and a second call throws.
 */
package com.calrotia.kr.ui.activity.product_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.RefreshListView;

public class CountryListActivity_ViewBinding<T extends CountryListActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131756607;

  private View view2131756608;

  @UiThread
  public CountryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mIvLeft'", ImageView.class);
    view2131756607 = view;
    // A debouncing listener ignores a rapid repeated click instead of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTvLeft'", TextView.class);
    view2131756608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'mTvRight'", TextView.class);
    target.mTvBannerName = Utils.findRequiredViewAsType(source, R.id.tv_banner_name, "field 'mTvBannerName'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'mIvRight'", ImageView.class);
    target.mLvBody = Utils.findRequiredViewAsType(source, R.id.lv_body, "field 'mLvBody'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mTvCenter = null;
    target.mTvRight = null;
    target.mTvBannerName = null;
    target.mIvRight = null;
    target.mLvBody = null;

    // Removing the listeners stops the anonymous classes from keeping a reference to the target.
    view2131756607.setOnClickListener(null);
    view2131756607 = null;
    view2131756608.setOnClickListener(null);
    view2131756608 = null;

    this.target = null;
  }
}
