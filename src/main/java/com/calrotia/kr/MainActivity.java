package com.calrotia.kr;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.MeiqiaManager;
import com.calrotia.kr.service.UpdateService;
import com.calrotia.kr.ui.activity.SearchActivity;
import com.calrotia.kr.ui.activity.produ_source.ProduSrcActivity;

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
        initProduct();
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

    // ---- PRODUCT (issue 7): search (its results lead to the product, merchant and place pages) and the product sources ----
    private void initProduct() {
        ViewGroup root = (ViewGroup) findViewById(R.id.main_fragment_container).getParent();
        int[] texts = {R.string.product_search, R.string.product_sources};
        final Class<?>[] screens = {SearchActivity.class, ProduSrcActivity.class};
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < screens.length; i++) {
            final Class<?> screen = screens[i];
            TextView entry = new TextView(this);
            entry.setText(texts[i]);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
            root.addView(entry, root.getChildCount() - 1);
        }
    }
    // ---- end PRODUCT ----
}
