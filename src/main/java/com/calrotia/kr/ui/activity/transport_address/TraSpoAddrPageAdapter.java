/*
 * Supplies a ViewPager with the given list of sub-address fragments, one page per element in list
 * order, and uses each fragment's getTitle() as the tab label.
 */
package com.calrotia.kr.ui.activity.transport_address;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TraSpoAddrPageAdapter extends FragmentPagerAdapter {
    private List<TranSportSubAdFragment> mSubAdFragments;

    public TraSpoAddrPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public TraSpoAddrPageAdapter(FragmentManager fm, @NonNull List<TranSportSubAdFragment> subAdFragmentList) {
        super(fm);
        // Keeps the caller's list itself, so the page count and order follow that list.
        mSubAdFragments = subAdFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mSubAdFragments.get(position);
    }

    @Override
    public int getCount() {
        return mSubAdFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSubAdFragments.get(position).getTitle();
    }
}
