/*
 * A credits screen that shows one tab per currency in a ViewPager. Each onResume sends a
 * credits-detail request for page 1 with the user's currency and locale codes and shows a loading
 * indicator. The response reaches mHandler on the main thread, which closes the loading indicator,
 * keeps the currency list and builds the fragments, pager adapter and tabs. The static
 * sCurrentCode carries the selected currency from onPause to the next setData. The title's right
 * text opens WithdrawActivity for the current tab's currency when loaded is true.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.adapter.CouponCurrencyDataAdapter;
import com.calrotia.kr.ui.fragment.IntegralFragment;
import com.calrotia.kr.ui.view.SlidingTabLayout;
import com.calrotia.kr.ui.view.TitleBarView;

import jalrotia.CsUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的积分
 */
public class IntegralActivity extends BaseActivity {
    private View rootView;
    private TitleBarView titleBarView;
    private ImageView backIv;
    private TextView backTv;
    private TextView rightTv;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private CouponCurrencyDataAdapter adapter;

    /**
     * Public fields that other classes can read. In the code shown, creditMap is only read, in
     * onClick.
     */
    public String amount;
    public int credits;
    public List<CsUser.GetCreditsDetailResponse> creditList = new ArrayList<>();
    public Map<String, CsUser.GetCreditsDetailResponse> creditMap = new HashMap<>();
    private List<CsUser.CurrencyList> list;
    /**
     * Static, so the selected currency code is kept across instances of this activity in the same
     * process.
     */
    public static String sCurrentCode = "";
    public static boolean loaded = false;
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Runs on the main thread. A successful response both closes the loading indicator and
     * rebuilds the tabs.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            closeLoading();
            CsUser.GetCreditsDetailResponse response = (CsUser.GetCreditsDetailResponse)msg.obj;
            list = response.getCurrencylistList();
            setData(list);
        }
    };

    @Override
    public View setInitView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_integral_layout, null);
        titleBarView = (TitleBarView) rootView.findViewById(R.id.integral_titlebar);
        backIv = titleBarView.getIv_in_title_back();
        backTv = titleBarView.getmTv_in_title_back_tv();
        backTv.setText(R.string.integral_management_msg);
        rightTv = titleBarView.getTv_in_title_right();
        rightTv.setText(getString(R.string.integral_titlebar_right_msg));
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.integral_tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.integral_viewpager);

        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent before the fragment list is cleared. Because the response is handled
        // through the handler queue, setData sees the cleared list.
        getCreditsDetailRequest();
        mFragments.clear();
        creditList.clear();
    }

    private void setData(List<CsUser.CurrencyList> currencyList){
        if (null == currencyList || currencyList.size() == 0) {
            return;
        }
        // Each currency gets an IntegralFragment whose arguments hold its code and sign. Because
        // mFragments was cleared in onResume, fragment i lines up with currency i.
        for (int i = 0; i < currencyList.size(); i++) {
            Bundle data = new Bundle();
            data.putString("currency_code", currencyList.get(i).getCurrencycode());
            data.putString("currency_sign", currencyList.get(i).getCurrencysign());
            IntegralFragment fragment = IntegralFragment.newInstance(data);
            if (null == mFragments) {
                mFragments = new ArrayList<>();
            }
            mFragments.add(i, fragment);
        }
        adapter = new CouponCurrencyDataAdapter(getSupportFragmentManager(), this, currencyList, true);
        viewPager.setAdapter(adapter);
        tabLayout.setTabTitleTextSize(12);
        tabLayout.setTitleTextColor(Color.BLACK, Color.GRAY);
        // Color.alpha(0) is 0, which is a fully transparent color, so the selected-tab indicator
        // is not drawn.
        tabLayout.setSelectedIndicatorColors(Color.alpha(0));
        // With 3 currencies the tabs share the width evenly. With 4 or more they keep their own
        // widths.
        if(currencyList.size()<4) {
            tabLayout.setDistributeEvenly(true);
        }
        // The page is selected before the tabs are attached, so the tab strip starts on the
        // restored currency.
        viewPager.setCurrentItem(getIndexByCode());
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_title_back:
            case R.id.tv_in_title_back_tv:
                finish();
                break;
            case R.id.tv_in_title_right:
                if (loaded) {
                    Intent intent = new Intent();
                    intent.setClass(this, WithdrawActivity.class);
                    Bundle bundle = new Bundle();
                    // The pager adapter was built from list, so the current page index is also the
                    // index of its currency in list.
                    CsUser.CurrencyList currencyList = list.get(viewPager.getCurrentItem());
                    bundle.putSerializable("couponCurrencyInfoData", currencyList);
                    CsUser.GetCreditsDetailResponse getCreditsDetailResponse = creditMap.get(currencyList.getCurrencycode());
                    bundle.putSerializable("currentGetCreditsDetailResponse", getCreditsDetailResponse);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when no code is saved, no list has arrived, or no currency matches. With
     * sCurrentCode "USD" and currencies [KRW, USD], it returns 1.
     */
    private int getIndexByCode() {
        int index = 0;
        if(TextUtils.isEmpty(sCurrentCode))
            return index;
        List<CsUser.CurrencyList> currencylist = list;
        if (null == currencylist) {
            return index;
        }
        for (int i = 0; i < currencylist.size(); i++) {
            if (currencylist.get(i).getCurrencycode().equals(sCurrentCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(viewPager != null) {
            int currentIndex = viewPager.getCurrentItem();
            // The current page's currency code is saved only after a non-empty list has arrived,
            // and the next setData uses it to reopen that tab.
            if (list != null && list.size() > 0) {
                sCurrentCode = list.get(currentIndex).getCurrencycode();
            }
        }
    }

    public Fragment getFragment(int position) {
        // Returns null for an index out of range. With 3 fragments, position 3 or -1 gives null.
        if (null == mFragments || mFragments.size() <= position || position < 0) {
            return null;
        }

        return mFragments.get(position);
    }

    /**
     * 获取积分详情请求
     */
    public void getCreditsDetailRequest(){
        showLoading();
        CsUser.GetCreditsDetailRequest.Builder builder = CsUser.GetCreditsDetailRequest.newBuilder();
        builder.setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        builder.setCurrencycode(AccountManager.getInstance().getCurrencyCode());
        builder.setLocalecode(AccountManager.getInstance().getLocaleCode());
        builder.setPagenum(1);
        NetEngine.postRequest(builder, new INetEngineListener<CsUser.GetCreditsDetailResponse>() {
            @Override
            public void onSuccess(CsUser.GetCreditsDetailResponse getCreditsDetailResponse) {
                Message msg = Message.obtain();
                msg.obj = getCreditsDetailResponse;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int ret, String msg) {
                // The failure callback closes the loading indicator through runOnUiThread so that
                // it runs on the main thread. Nothing else changes, and the tabs keep their
                // previous content.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                    }
                });
            }
        });
    }
}
