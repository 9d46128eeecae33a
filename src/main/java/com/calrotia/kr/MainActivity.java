package com.calrotia.kr;

import android.view.View;

import com.calrotia.kr.base.BaseActivity;

/**
 * The app's main screen: the launcher, which hosts the home fragments and leads to the other screens.
 */
public class MainActivity extends BaseActivity {

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_main, null);
    }
}
