/*
 * Shows warehouse transport addresses grouped by country in swipeable tabs. initView wires up the
 * title bar and the tab styling, then initData asks TranSportAdManager for the first page of
 * addresses through mTraspoAdRemoteListener. On success, initFragment builds one
 * TranSportSubAdFragment per country from the manager's country list. It puts the current
 * country's fragment first, with the fetched addresses, and attaches the pager and tabs on the UI
 * thread. On failure, the error text is only shown as a toast.
 */
package com.calrotia.kr.ui.activity.transport_address;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.CountryBean;
import com.calrotia.kr.bean.TraspoAddressBean;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.SlidingTabLayout;
import com.calrotia.kr.ui.view.TitleBarView;

import java.util.LinkedList;
import java.util.List;

public class TranSportAddressActivity extends BaseActivity {

    private LinkedList<TranSportSubAdFragment> mSubAdFragments;
    private View mRootView;
    private ViewPager mPager;
    private SlidingTabLayout mTab;

    @Override
    public View setInitView() {
        // initView reads its children from this root, so it depends on setInitView having run
        // first.
        mRootView = View.inflate(this, R.layout.activity_tran_sport, null);
        return mRootView;
    }

    @Override
    public void initView() {
        TitleBarView title = (TitleBarView)mRootView.findViewById(R.id.title);
        mTab = (SlidingTabLayout) mRootView.findViewById(R.id.tab);
        mPager = (ViewPager) mRootView.findViewById(R.id.pager);

        title.getIv_in_title_back().setOnClickListener(this);
        TextView textView = title.getmTv_in_title_back_tv();
        textView.setText(getString(R.string.main_me_tab_string));
        textView.setOnClickListener(this);

        mTab.setTabTitleTextSize(15);
        mTab.setTitleTextColor(Color.BLACK,Color.GRAY);
        // Color.alpha(0) evaluates to 0, and the color 0 is fully transparent, so the selection
        // indicator does not show.
        mTab.setSelectedIndicatorColors(Color.alpha(0));
        mTab.setDistributeEvenly(true);
        mTab.setTheTextAllCaps(false);
        initData();
    }

    private void initData() {
        mSubAdFragments = new LinkedList<>();
        // Requests page 1 with an empty string as the second argument. The answer arrives on the
        // listener, and initFragment does its view work through runOnUiThread, so the callback may
        // come on any thread.
        TranSportAdManager.getInstance().getTransportAddressDataRemote(1, "",
                mTraspoAdRemoteListener);
    }

    private void initFragment(List<WareHouseBean> wareHouseBeans, boolean hasMore) {
        mSubAdFragments = new LinkedList<>();
        // Only the country whose code matches this current code gets the fetched warehouses and
        // the hasMore flag; every other country gets just its code and name.
        String countryCode = TranSportAdManager.getInstance().getCountryCode();
        List<CountryBean> countryBeanList = TranSportAdManager.getInstance().getCountryBeanList();

        for (CountryBean countryBean : countryBeanList) {
            Bundle bundle = new Bundle();
            TraspoAddressBean traspoAddressBean = new TraspoAddressBean();
            traspoAddressBean.setCountryCode(countryBean.getCountryCode());
            traspoAddressBean.setCountryName(countryBean.getCountryName());
            // equals is called on the list entry's code, so each CountryBean must carry a non-null
            // country code.
            if (countryBean.getCountryCode().equals(countryCode)) {
                traspoAddressBean.setWareHouseBeanList(wareHouseBeans);
                traspoAddressBean.setHasMore(hasMore);
                // The bean travels to the fragment as a Serializable bundle argument under the key
                // bean.
                bundle.putSerializable("bean", traspoAddressBean);
                TranSportSubAdFragment instance = TranSportSubAdFragment.getInstance(bundle);

                // addFirst makes the current country the first tab wherever it sits in the country
                // list, and the other countries keep their list order; for example, countries A,
                // B, C with current country B give tabs B, A, C.
                mSubAdFragments.addFirst(instance);
            } else {
                bundle.putSerializable("bean", traspoAddressBean);
                TranSportSubAdFragment instance = TranSportSubAdFragment.getInstance(bundle);
                mSubAdFragments.add(instance);
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A fresh pager adapter is built on every success call, over the fragment list
                // just filled.
                final TraSpoAddrPageAdapter traSpoAddrPageAdapter = new TraSpoAddrPageAdapter(getSupportFragmentManager(), mSubAdFragments);
                mPager.setAdapter(traSpoAddrPageAdapter);
                mTab.setViewPager(mPager);
            }
        });
    }

    private TraspoAdRemoteListener mTraspoAdRemoteListener =
            new TraspoAdRemoteListener() {
                @Override
                public void success(List<WareHouseBean> wareHouseBeans, boolean hasMore) {
                    initFragment(wareHouseBeans, hasMore);
                }

                @Override
                public void fail(String errStr) {
                    // Nothing is retried here, so after a failed first load no pager adapter is
                    // ever set.
                    CustomToast.makeText(TranSportAddressActivity.this, errStr, 0).show();
                }
            };

    @Override
    public void onClick(View v) {
        // The back icon is also registered to this listener but has no case below, so any handling
        // of it is left to super.onClick.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_in_title_back_tv:// 返回
                finish();
                break;
        }
    }

}
