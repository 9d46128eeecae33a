/*
 * Inflates the shared pick-up layout, puts the success title on its title bar and closes when the
 * back arrow is tapped.
 */
package com.calrotia.kr.ui.activity;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.TitleBarView;

/**
 * The screen that tells a pick-up payment went through; it shows its title.
 */
public class PickUpSuccessActivity extends BaseActivity {

    @Override
    public View setInitView() {
        // Uses the same layout and title bar id as the pick-up list screen; only the title string
        // differs.
        View view = View.inflate(this, R.layout.activity_pick_up, null);
        TitleBarView titleBar = (TitleBarView) view.findViewById(R.id.tl_pick_up);
        titleBar.setTitleText(getString(R.string.pick_up_success_title));
        titleBar.getIv_in_title_back().setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
