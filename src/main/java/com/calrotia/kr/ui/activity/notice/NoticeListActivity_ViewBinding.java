/*
 * Fills NoticeListActivity's four view fields from a source view. Clicks on the two left title
 * views go to target.onClick through debouncing listeners. unbind reverses this: it nulls the
 * fields, detaches both click listeners and drops the target, so it can succeed only once.
 */
package com.calrotia.kr.ui.activity.notice;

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

public class NoticeListActivity_ViewBinding<T extends NoticeListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the back icon.
     */
    private View view2131756607;

    private View view2131756608;

    @UiThread
    public NoticeListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // without these views cannot bind.
        view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'mTitleIvLeft' and method 'onClick'");
        target.mTitleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'mTitleIvLeft'", ImageView.class);
        view2131756607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'mTitleTvLeft' and method 'onClick'");
        target.mTitleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'mTitleTvLeft'", TextView.class);
        view2131756608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.title_tv_center, "field 'mTitleTvCenter'", TextView.class);
        target.mRefreshLvPackage = Utils.findRequiredViewAsType(source, R.id.refresh_lv_package, "field 'mRefreshLvPackage'", RefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleIvLeft = null;
        target.mTitleTvLeft = null;
        target.mTitleTvCenter = null;
        target.mRefreshLvPackage = null;

        view2131756607.setOnClickListener(null);
        view2131756607 = null;
        view2131756608.setOnClickListener(null);
        view2131756608 = null;

        this.target = null;
    }
}
