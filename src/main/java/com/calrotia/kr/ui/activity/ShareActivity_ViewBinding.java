/*
 * The constructor fills nine fields of the target from the source view, then attaches one
 * debouncing listener to each of the seven clickable views and keeps those views in clickViews.
 * unbind reverses both steps, nulling the fields and detaching the listeners, and can run only
 * once.
 */
package com.calrotia.kr.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrotia.kr.R;

/**
 * Binds ShareActivity's banner, count and share targets. Cancel and every target send their
 * clicks to target.onClick.
 */
public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind detaches exactly the listeners the constructor set.
   */
  private View[] clickViews;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required and typed; the quoted text names the field in the error raised when
    // the view is absent or of another type.
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mWxShareFriendLayout = Utils.findRequiredViewAsType(source, R.id.wxShareFriendLayout, "field 'mWxShareFriendLayout' and method 'onClick'", RelativeLayout.class);
    target.mWxShareTimeLayout = Utils.findRequiredViewAsType(source, R.id.wxShareTimeLayout, "field 'mWxShareTimeLayout' and method 'onClick'", RelativeLayout.class);
    target.mWxAddFavLayout = Utils.findRequiredViewAsType(source, R.id.wxAddFavLayout, "field 'mWxAddFavLayout' and method 'onClick'", RelativeLayout.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'mCancelTv' and method 'onClick'", TextView.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeTv'", TextView.class);
    target.mQqShareFriendLayout = Utils.findRequiredViewAsType(source, R.id.qqShareFriendLayout, "field 'mQqShareFriendLayout' and method 'onClick'", RelativeLayout.class);
    target.mQqShareQzoneLayout = Utils.findRequiredViewAsType(source, R.id.qqShareQzoneLayout, "field 'mQqShareQzoneLayout' and method 'onClick'", RelativeLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'mShareLayout' and method 'onClick'", RelativeLayout.class);
    // The banner and the size text are left out, so they get no click listener.
    clickViews = new View[]{target.mCancelTv, target.mWxShareFriendLayout, target.mWxShareTimeLayout, target.mWxAddFavLayout,
        target.mQqShareFriendLayout, target.mQqShareQzoneLayout, target.mShareLayout};
    for (View view : clickViews) {
      // A debouncing listener drops further clicks that arrive before the one in progress has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConvenientBanner = null;
    target.mWxShareFriendLayout = null;
    target.mWxShareTimeLayout = null;
    target.mWxAddFavLayout = null;
    target.mCancelTv = null;
    target.mSizeTv = null;
    target.mQqShareFriendLayout = null;
    target.mQqShareQzoneLayout = null;
    target.mShareLayout = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped so that the views are no longer referenced from here.
    clickViews = null;

    this.target = null;
  }
}
