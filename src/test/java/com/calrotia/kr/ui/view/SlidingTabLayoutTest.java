/*
 * Ties a SlidingTabLayout to a three-page ViewPager and checks that its first child, a horizontal
 * strip, gets one TextView tab per page titled from getPageTitle. Tapping a tab moves the pager to
 * that page and gives the selected tab the first color set by setTitleTextColor and the other tabs
 * the second.
 */
package com.calrotia.kr.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    /**
     * Page titles; their count is also the pager's page count.
     */
    private static final String[] TITLES = {"KRW", "USD", "CNY"};

    @Test
    public void eachPageGetsATitledTabAndATapShowsItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // Pages are plain empty Views, and isViewFromObject compares by identity because
        // instantiateItem returns the page view itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        // The first color is for the selected tab and the second for the rest, as the asserts
        // after the tap show.
        tabs.setTitleTextColor(Color.BLACK, Color.GRAY);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(pager);

        // The tabs live in the layout's first child, one TextView per page in page order.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        TextView usd = (TextView) strip.getChildAt(1);
        assertEquals("USD", usd.getText().toString());

        // Tapping the second tab selects page 1 and recolors the tabs.
        usd.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.BLACK, usd.getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) strip.getChildAt(0)).getCurrentTextColor());
    }
}
