/*
 * Robolectric tests of the fragment base classes. PageFragment appends the name of each hook to a
 * string, so one test can check that the view is built first, then the title is set, then data is
 * filled, and init runs last. It also keeps the last bus event, to show that registration lasts
 * while the view lives and ends on removal. SendFragment checks that the MVP variant already has
 * its root view when the title hook runs. host() attaches a fragment to MainActivity's container
 * synchronously and drains the main looper, so resume-time work has run before the assertions.
 */
package com.calrotia.kr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class PageFragment extends BaseFragment<MainActivity> {
        /**
         * Each hook appends its name here as it runs; the first test compares the whole string.
         */
        String calls = "";
        BusEvent last;

        @Override
        protected void initTitleBar() {
            calls += "title,";
        }

        @Override
        public View initView() {
            calls += "view,";
            // The view is built with mContext, which the first test expects to be the hosting
            // MainActivity.
            return new TextView(mContext);
        }

        @Override
        public void initData() {
            calls += "data,";
        }

        @Override
        public void init() {
            calls += "init,";
        }

        @Override
        public void onEventMainThread(BusEvent event) {
            // Unlike EventScreen, this handler does not call super; it only records the event.
            last = event;
        }
    }

    public static class SendFragment extends MbaseFragment<BasePresenter, BaseModel> {
        View rootAtTitle;

        @Override
        protected void initTitleBar() {
            // mRootView is captured at the moment the title hook runs; the test compares it with
            // getView() to prove the root was assigned before this point.
            rootAtTitle = mRootView;
        }

        @Override
        public View initView() {
            return new TextView(mContext);
        }

        @Override
        public void initData() {
        }
    }

    private static MainActivity host(Fragment fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow runs the transaction synchronously, and the idle lets posted work run, so the
        // fragment is resumed when host returns.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theViewIsBuiltThenTitledThenFilledAndInitRunsOnResume() {
        PageFragment page = new PageFragment();
        MainActivity main = host(page);
        assertEquals("view,title,data,init,", page.calls);
        assertSame(main, page.mContext);
    }

    @Test
    public void eventsReachTheFragmentWhileItsViewLives() {
        PageFragment page = new PageFragment();
        MainActivity main = host(page);
        // The event is posted on the test's own thread, which Robolectric runs as the main thread,
        // so the main-thread handler receives it without idling the looper.
        EventBus.getDefault().post(new BusEvent(131, true, true));
        assertEquals(131, page.last.getType());
        assertEquals(true, page.last.getBooleanParam02());

        // Removing the fragment ends its view, after which it must no longer be registered with
        // the bus.
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void anMvpFragmentKeepsItsRootViewBeforeTheTitleIsSet() {
        SendFragment send = new SendFragment();
        host(send);
        assertSame(send.getView(), send.rootAtTitle);
    }
}
