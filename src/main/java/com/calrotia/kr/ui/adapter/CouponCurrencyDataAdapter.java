/*
 * Feeds a fragment pager for two hosts: CouponsActivity, which uses coupon currency data with
 * counts in its titles, and IntegralActivity, which uses CsUser currency lists for its titles.
 * Each method checks the context's type to pick its data source, and getItem asks the host
 * activity for the fragment at that position.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrotia.kr.bean.CouponCurrencyInfoData;
import com.calrotia.kr.ui.activity.IntegralActivity;
import com.calrotia.kr.ui.activity.coupon.CouponsActivity;

import jalrotia.CsUser;

import java.util.List;

public class CouponCurrencyDataAdapter extends FragmentPagerAdapter {

    private List<CouponCurrencyInfoData> mDatas;
    private Context mContext;
    private List<CsUser.CurrencyList> mCurrencyDatas;

    public CouponCurrencyDataAdapter(FragmentManager fm, Context mContext, List<CouponCurrencyInfoData> mDatas) {
        super(fm);
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * The isIntegral flag only selects this overload; which data is used is still decided by the
     * context's type.
     */
    public CouponCurrencyDataAdapter(FragmentManager fm, Context mContext, List<CsUser.CurrencyList> currencyDatas, boolean isIntegral) {
        super(fm);
        this.mContext = mContext;
        this.mCurrencyDatas = currencyDatas;
    }

    @Override
    public Fragment getItem(int position) {
        if (mContext instanceof CouponsActivity)
            return ((CouponsActivity) mContext).getFragment(position);
        if (mContext instanceof IntegralActivity)
            return ((IntegralActivity) mContext).getFragment(position);
        // Any other context type gets no pages, since getCount returns 0 in that case.
        return null;
    }

    @Override
    public int getCount() {
        if (mContext instanceof CouponsActivity)
            return mDatas.size();
        if (mContext instanceof IntegralActivity)
            return mCurrencyDatas.size();
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mContext instanceof CouponsActivity)
            return mDatas.get(position).currencyName + "(" + mDatas.get(position).count + ")";
        if (mContext instanceof IntegralActivity)
            return mCurrencyDatas.get(position).getCurrencyname();
        return null;
    }
}
