/*
 * The constructor finds each view of ChooseCityActivity in the source view and stores it on the
 * target; the title's left text and the five buttons also get a debouncing listener that forwards
 * to target.onClick. unbind clears the target's fields, removes those listeners and drops the
 * target, so it can run only once.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.SlidingTabLayout;

/**
 * Binds ChooseCityActivity's tabs, pager, title bar and the five recent-city buttons. The cancel
 * text and the buttons send clicks to target.onClick through a debouncing listener.
 */
public class ChooseCityActivity_ViewBinding<T extends ChooseCityActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Holds the left title text so unbind can remove the listener set on it.
   */
  private View view2131756608;

  /**
   * This and the next four fields keep the buttons for the same reason.
   */
  private View viewFirstBtn;

  private View viewSecondBtn;

  private View viewThirdBtn;

  private View viewForthBtn;

  private View viewFifthBtn;

  /**
   * ButterKnife's findRequiredView throws if an id is missing from the source, and the quoted text
   * names the field in that error.
   */
  @UiThread
  public ChooseCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTitleIvLeft = Utils.findRequiredViewAsType(source, R.id.title_iv_left, "field 'mTitleIvLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
    target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
    view2131756608 = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The centre title gets no listener, so it has no view field of its own here.
    target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
    // Each button follows the same steps: find it, cast it into the target's field, keep it, then
    // set a listener forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.first_btn, "field 'mFirstBtn' and method 'onClick'");
    target.mFirstBtn = Utils.castView(view, R.id.first_btn, "field 'mFirstBtn'", Button.class);
    viewFirstBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_btn, "field 'mSecondBtn' and method 'onClick'");
    target.mSecondBtn = Utils.castView(view, R.id.second_btn, "field 'mSecondBtn'", Button.class);
    viewSecondBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_btn, "field 'mThirdBtn' and method 'onClick'");
    target.mThirdBtn = Utils.castView(view, R.id.third_btn, "field 'mThirdBtn'", Button.class);
    viewThirdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forth_btn, "field 'mForthBtn' and method 'onClick'");
    target.mForthBtn = Utils.castView(view, R.id.forth_btn, "field 'mForthBtn'", Button.class);
    viewForthBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifth_btn, "field 'mFifthBtn' and method 'onClick'");
    target.mFifthBtn = Utils.castView(view, R.id.fifth_btn, "field 'mFifthBtn'", Button.class);
    viewFifthBtn = view;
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
    // A second call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mPager = null;
    target.mTitleIvLeft = null;
    target.mTitleTvLeft = null;
    target.mTitleTvCenter = null;
    target.mFirstBtn = null;
    target.mSecondBtn = null;
    target.mThirdBtn = null;
    target.mForthBtn = null;
    target.mFifthBtn = null;

    // Listeners are removed before the references are dropped, so the views keep no listener that
    // points back to the target.
    view2131756608.setOnClickListener(null);
    view2131756608 = null;
    viewFirstBtn.setOnClickListener(null);
    viewFirstBtn = null;
    viewSecondBtn.setOnClickListener(null);
    viewSecondBtn = null;
    viewThirdBtn.setOnClickListener(null);
    viewThirdBtn = null;
    viewForthBtn.setOnClickListener(null);
    viewForthBtn = null;
    viewFifthBtn.setOnClickListener(null);
    viewFifthBtn = null;

    this.target = null;
  }
}
