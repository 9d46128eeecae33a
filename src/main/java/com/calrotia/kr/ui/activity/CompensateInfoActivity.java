/*
 * Shows the text passed as the CONTENT extra under a fixed compensation title; tapping the back
 * image closes the screen.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;

/**
 * Shows the compensation terms of a shipping method, given as the CONTENT extra.
 */
public class CompensateInfoActivity extends BaseActivity {
    public static String CONTENT = "content";

    private View mRootView;

    @Override
    public View setInitView() {
        // Kept in a field because initView looks up its child views in this root after setInitView
        // has returned it.
        mRootView = View.inflate(this, R.layout.activity_compensate_info, null);
        return mRootView;
    }

    @Override
    public void initView() {
        ((TextView) mRootView.findViewById(R.id.title_tv_center)).setText(R.string.parcel_compensate_title);
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        ((TextView) mRootView.findViewById(R.id.tv_compensate_content)).setText(getIntent().getStringExtra(CONTENT));
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener, so any other id is
        // ignored.
        if (v.getId() == R.id.title_iv_left) {
            finish();
        }
    }
}
