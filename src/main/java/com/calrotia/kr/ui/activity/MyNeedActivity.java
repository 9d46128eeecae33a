/*
 * Shows the fragment_my_need layout by returning its id from getViewResId to MbaseActivity.
 */
package com.calrotia.kr.ui.activity;

import com.calrotia.kr.R;
import com.calrotia.kr.base.MbaseActivity;

public class MyNeedActivity extends MbaseActivity {
    @Override
    protected int getViewResId() {
        return R.layout.fragment_my_need;
    }
}
