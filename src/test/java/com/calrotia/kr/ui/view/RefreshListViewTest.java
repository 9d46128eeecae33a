/*
 * Covers RefreshListView's refresh and load-more rules on a two-row list attached to an activity.
 * The refresh listener counts its calls in refreshes and loads and checks it is given the list
 * itself. Refresh runs once per autoRefresh until stopRefresh, and only after a pull longer than
 * the header height. Load-more runs from a footer tap only while setHasLoadMore(true) holds and no
 * load is running. A failed load shows a retry text that can be tapped again, and a finished list
 * shows the no-more text.
 */
package com.calrotia.kr.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrotia.kr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

    private RefreshListView list;
    /**
     * Counts onRefresh calls; JUnit makes a new test instance per test, so each test starts at
     * zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RefreshListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        // The list is set as the content view so it is attached to a window, which the touch and
        // footer checks rely on.
        activity.setContentView(list);
        list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshListView refreshListView) {
                assertSame(list, refreshListView);
                refreshes++;
            }

            @Override
            public void onLoadMore(RefreshListView refreshListView) {
                assertSame(list, refreshListView);
                loads++;
            }
        });
    }

    /**
     * The footer row inside the list is the load-more control; a tap on it asks the list to load
     * more.
     */
    private void tapFooter() {
        list.findViewById(R.id.ll_refresh_footer).performClick();
    }

    @Test
    public void theFirstDataRowSitsBehindTheBuiltInHeader() {
        list.setHeaderViewHide();
        // The built-in header takes position 0, so the first data row is at position 1.
        assertEquals("a", list.getItemAtPosition(1));
    }

    @Test
    public void autoRefreshAsksForFreshDataOnceUntilStopped() {
        list.autoRefresh();
        // A second call while refreshing is ignored, so the count stays at one until stopRefresh.
        list.autoRefresh();
        assertEquals(1, refreshes);
        list.stopRefresh();
        list.autoRefresh();
        assertEquals(2, refreshes);
    }

    /**
     * Simulates a drag: down at y 10, move by distance, then up at the same point, all at x 10.
     */
    private void pull(float distance) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    @Test
    public void onlyAPullPastTheHeaderHeightRefreshes() {
        // 56 dp in pixels; a pull of exactly this length is not enough, while three times it
        // refreshes.
        float header = 56 * list.getResources().getDisplayMetrics().density;
        pull(header);
        assertEquals(0, refreshes);
        pull(3 * header);
        assertEquals(1, refreshes);
    }

    @Test
    public void loadMoreRunsOnlyWhileThereIsMoreAndNotTwiceAtOnce() {
        // Load-more has not been switched on yet, so this tap does nothing.
        tapFooter();
        assertEquals(0, loads);

        list.setHasLoadMore(true);
        tapFooter();
        // A second tap while the first load is running is ignored.
        tapFooter();
        assertEquals(1, loads);

        // A failed load shows base_load_failed in the footer and leaves the footer tappable, so
        // the next tap retries.
        list.stopLoadMore(false);
        TextView footer = (TextView) list.findViewById(R.id.tv_refresh_footer);
        assertEquals(list.getContext().getString(R.string.base_load_failed), footer.getText().toString());
        tapFooter();
        assertEquals(2, loads);

        list.stopLoadMore(true);
        // A successful load with nothing more left shows base_no_more, and further taps do
        // nothing.
        list.setHasLoadMore(false);
        tapFooter();
        assertEquals(2, loads);
        assertEquals(list.getContext().getString(R.string.base_no_more), footer.getText().toString());
    }
}
