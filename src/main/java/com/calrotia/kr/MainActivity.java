package com.calrotia.kr;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.MeiqiaManager;
import com.calrotia.kr.service.UpdateService;

/**
 * The app's main screen: the launcher, which hosts the home fragments and leads to the other screens.
 */
public class MainActivity extends BaseActivity {

    @Override
    public View setInitView() {
        return View.inflate(this, R.layout.activity_main, null);
    }

    @Override
    public void initView() {
        super.initView();
        initCrowd();
    }

    // ---- CROWD (issue 11): customer service, app update ----
    private void initCrowd() {
        View crowd = View.inflate(this, R.layout.main_crowd, null);
        ((ViewGroup) findViewById(R.id.main_fragment_container).getParent()).addView(crowd, 1);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.main_crowd_service:
                        MeiqiaManager.getInstance(MainActivity.this).contactCustomerService();
                        break;
                    case R.id.main_crowd_update:
                        startService(new Intent(MainActivity.this, UpdateService.class));
                        break;
                }
            }
        };
        crowd.findViewById(R.id.main_crowd_service).setOnClickListener(open);
        crowd.findViewById(R.id.main_crowd_update).setOnClickListener(open);
    }
    // ---- end CROWD ----
}
