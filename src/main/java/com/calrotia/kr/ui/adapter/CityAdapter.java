package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrotia.kr.ui.activity.ChooseCityActivity;

import java.util.List;

/**
 * 选择城市的 fragment 适配器: one page per country, titled with the country's name; the pages
 * are the city lists ChooseCityActivity holds.
 */
public class CityAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final List<String> mCountryNames;

    public CityAdapter(FragmentManager fm, Context context, List<String> countryNames) {
        super(fm);
        mContext = context;
        mCountryNames = countryNames;
    }

    @Override
    public Fragment getItem(int position) {
        return ((ChooseCityActivity) mContext).getFragment(position);
    }

    @Override
    public int getCount() {
        return mCountryNames.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCountryNames.get(position);
    }
}
