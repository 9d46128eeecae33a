/*
 * initView builds one ProduSrcSubFragment for each of three keys, handing each its key in a bundle
 * under "key". It then puts them in a ViewPager through ProduSrcMainViewPagerAdapter. The back
 * icon in the title bar finishes the activity.
 */
package com.calrotia.kr.ui.activity.produ_source;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The product sources: three pages, the merchants the user follows, all merchants and the hot
 * ones, each a ProduSrcSubFragment.
 */
public class ProduSrcActivity extends BaseActivity {
    private View mRootView;

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_produ_src, null);
        return mRootView;
    }

    @Override
    public void initView() {
        TitleBarView title = (TitleBarView) mRootView.findViewById(R.id.title_in_produ_src);
        title.setTitleText(getString(R.string.product_sources));
        title.getIv_in_title_back().setOnClickListener(this);
        List<ProduSrcSubFragment> fragments = new ArrayList<>();
        for (String key : new String[]{ProduSrcSubFragment.KEY_FOLLOWED, ProduSrcSubFragment.KEY_ALL, ProduSrcSubFragment.KEY_HOT}) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            fragments.add(ProduSrcSubFragment.getProduSrcSubFragmentInstance(bundle));
        }
        ViewPager pager = (ViewPager) mRootView.findViewById(R.id.vp_produ_src);
        // The offscreen limit equals the page count, so all three pages stay alive while swiping.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new ProduSrcMainViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Opens on index 1, the KEY_ALL page in the middle.
        pager.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_in_title_back) {
            finish();
        }
    }
}
