/*
 * Feeds a ViewPager from a list of ProduSrcSubFragment. Item, count and title all index the same
 * list, so each page's tab title comes from that fragment's getTitle.
 */
package com.calrotia.kr.ui.activity.produ_source;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ProduSrcMainViewPagerAdapter extends FragmentPagerAdapter {

    private List<ProduSrcSubFragment> mSubAdFragments;

    /**
     * Leaves the fragment list unset; only the two-argument constructor supplies it.
     */
    public ProduSrcMainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ProduSrcMainViewPagerAdapter(FragmentManager fm, @NonNull List<ProduSrcSubFragment> subAdFragmentList) {
        super(fm);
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
