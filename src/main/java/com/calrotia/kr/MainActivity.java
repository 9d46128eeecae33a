package com.calrotia.kr;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.activity.SearchActivity;
import com.calrotia.kr.ui.activity.produ_source.ProduSrcActivity;

/**
 * The app's main screen: the launcher, which hosts the home fragments and leads to the other screens.
 */
public class MainActivity extends BaseActivity {

    private View mRootView;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_main, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // ---- PRODUCT: search (and from its results the product, merchant and place pages) and the product sources ----
        addEntry(R.string.product_search, SearchActivity.class);
        addEntry(R.string.product_sources, ProduSrcActivity.class);
        // ---- end PRODUCT ----
    }

    /** a row under the title that opens the screen */
    private void addEntry(int text, final Class<?> screen) {
        TextView entry = new TextView(this);
        entry.setText(text);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
        LinearLayout root = (LinearLayout) mRootView;
        root.addView(entry, root.getChildCount() - 1);
    }
}
