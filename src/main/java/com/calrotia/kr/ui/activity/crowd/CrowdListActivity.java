/*
 * Hosts a CrowdListFragment in the fl_container of the activity_append_item layout, hiding that
 * layout's title view. initView calls the base initView before hiding the title and adding the
 * fragment.
 */
package com.calrotia.kr.ui.activity.crowd;

import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.utils.ActivityUtils;

public class CrowdListActivity extends BaseActivity {
    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_append_item, null);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.title).setVisibility(View.GONE);
        showFragment();
    }


    private void showFragment() {
        CrowdListFragment fragment = new CrowdListFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_container);
    }
}
