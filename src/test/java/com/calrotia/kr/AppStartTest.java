package com.calrotia.kr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.ui.activity.product_detail.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At xhdpi this is a 720 by 1280 px window, so the layout gets real sizes and the height and
 * scroll checks below have something to measure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /**
     * A new empty folder for each test and deleted after it, so backend data from one test never
     * reaches another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        TestSupport.resetEventBus();
        TestSupport.enableButterKnifeClicks();
        // Also sets Constants.POST_URL to this backend's address, so the app's requests in this
        // test reach it.
        backend = TestSupport.startBackend(data.getRoot());
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // Reset again after the test, so a bus left holding an event here does not block the next
        // test.
        TestSupport.resetEventBus();
    }

    @Test
    public void theAppStartsOnItsMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SysApplication);
        // Robolectric created the manifest's application class, and its static context is that
        // same instance.
        assertEquals(RuntimeEnvironment.getApplication(), SysApplication.getContext());

        Activity activity = AppStart.launchLauncher();

        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getWindow().getDecorView().isShown());
        // screenText keeps only visible TextViews with non-empty text, so this proves the home tab
        // label is on screen.
        assertTrue(AppStart.screenText(activity).contains(activity.getString(R.string.main_home_tab_string)));
    }

    @Test
    public void everyEntryScrollsIntoViewAndAPartFillsTheScreenUntilBack() {
        // visible() attaches and shows the window so views are measured and laid out; without it
        // heights stay 0 and getGlobalVisibleRect reports nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        ViewGroup scroll = main.findViewById(R.id.main_entries_scroll);
        ViewGroup entries = main.findViewById(R.id.main_entries);
        assertTrue(scroll.getHeight() > 0);
        // Child 0 is not checked; each later entry is scrolled so its bottom meets the scroll
        // view's bottom.
        for (int i = 1; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            // E.g. an entry bottom of 1500 with a scroll height of 1000 scrolls to 500; an entry
            // already within the first screen clamps to 0.
            scroll.scrollTo(0, Math.max(0, entry.getBottom() - scroll.getHeight()));
            idle();
            Rect seen = new Rect();
            // Fully shown means the visible rectangle is as tall as the entry and not empty.
            assertTrue("entry " + i, entry.getGlobalVisibleRect(seen) && seen.height() == entry.getHeight() && seen.height() > 0);
        }

        main.findViewById(R.id.main_help_send).performClick();
        idle();
        View container = main.findViewById(R.id.main_fragment_container);
        assertTrue(container.getHeight() > 0);
        assertEquals(View.GONE, scroll.getVisibility());
        // The title's left icon acts as back here: main stays open, the list returns and the
        // container is hidden.
        main.findViewById(R.id.title_iv_left).performClick();
        idle();
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, scroll.getVisibility());
        assertEquals(View.GONE, container.getVisibility());

        main.findViewById(R.id.main_parcel_packages).performClick();
        idle();
        assertTrue(container.getHeight() > 0);
        // No idle before these checks, so the back press restores the list synchronously.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, scroll.getVisibility());
    }

    @Test
    public void theProductPagesHomeIconClosesItAndShowsTheEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Main is left with the my-need entry clicked when the product page opens.
        main.findViewById(R.id.main_my_need).performClick();
        idle();
        Intent product = new Intent(main, ProductDetailActivity.class).putExtra(ProductDetailActivity.ITEM_ID, 7L);
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();

        page.findViewById(R.id.title_iv_right_home).performClick();
        idle();

        // The home icon finishes only the product page; main stays and shows its entries with the
        // container hidden.
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_entries_scroll).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_fragment_container).getVisibility());
    }

    /**
     * Runs every task queued on the main looper, which the click results and layout passes wait
     * on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
