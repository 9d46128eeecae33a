/*
 * Robolectric tests of the shared screen base. They check that a bus event posted from another
 * thread reaches the screen only once the main looper runs, and that it stops being registered
 * after destroy. They also check that the title back icon finishes the screen, that the loading
 * overlay and the progress dialog close on the looper's clock, that a login-gated start is
 * redirected until a user id is stored, and that closing the flow finishes every screen except the
 * main one. EventScreen is a minimal subclass of the base; the other tests drive MainActivity.
 * Time moves only when a test idles the main looper, so each assertion sees the state at an exact
 * moment.
 */
package com.calrotia.kr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** a screen under a title bar that keeps the last bus event it got */
    public static class EventScreen extends BaseActivity {
        /**
         * Most recent event handed to this screen; it stays null until the first delivery, which
         * lets the first test tell whether delivery has happened yet.
         */
        BusEvent last;
        TitleBarView titleBar;

        @Override
        public View setInitView() {
            // The title bar is the whole view of the screen and is kept in a field so that
            // initView and the tests can reach its back icon.
            titleBar = new TitleBarView(this);
            return titleBar;
        }

        @Override
        public void initView() {
            // The screen itself is the click listener; the second test expects a click on this
            // icon to finish the screen.
            titleBar.getIv_in_title_back().setOnClickListener(this);
        }

        @Override
        public void onEventMainThread(BusEvent event) {
            // The base handling runs first, then the event is recorded.
            super.onEventMainThread(event);
            last = event;
        }
    }

    @Test
    public void aPostedEventReachesTheScreenOnTheMainThreadUntilItIsDestroyed() throws Exception {
        ActivityController<EventScreen> controller = Robolectric.buildActivity(EventScreen.class).setup();
        EventScreen screen = controller.get();

        // The post runs on a separate thread and is joined before any check. Because the handler
        // is onEventMainThread, the event is queued for the main thread instead of delivered
        // inline, so last is still null after the join.
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BusEvent(76, true, false, 7));
            }
        });
        poster.start();
        poster.join();
        assertNull(screen.last);
        // Idling the main looper runs the queued delivery, after which the fields match the
        // constructor arguments 76, true and 7.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(76, screen.last.getType());
        assertTrue(screen.last.getBooleanParam());
        assertEquals(7, screen.last.getIntValue());

        // After the lifecycle reaches destroy, the screen must be off the default bus, so later
        // posts cannot reach a dead activity.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void theTitleBackIconClosesTheScreen() {
        EventScreen screen = Robolectric.buildActivity(EventScreen.class).setup().get();
        screen.titleBar.getIv_in_title_back().performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLoadingViewCoversTheContentUntilItTimesOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);

        // The overlay is added as a second child of the content frame. It is still there at 4900
        // ms and gone at 5100 ms, so the 5000 ms timeout fires between the two checks.
        main.showLoading(5000);
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, content.getChildCount());

        // A loading view shown with no timeout must also go away on closeLoading, leaving only the
        // original child.
        main.showLoading();
        main.closeLoading();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void aProgressDialogTurnsIntoTheResultAndClosesAfterTheDelay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog opens with no title; changeDiagLogAlertType must change this same instance
        // rather than open a new one.
        main.showProgressDiaLog(SweetAlertDialog.PROGRESS_TYPE, null);
        SweetAlertDialog dialog = main.getSweetAlertDialog();
        assertTrue(dialog.isShowing());

        main.changeDiagLogAlertType(SweetAlertDialog.ERROR_TYPE, "failed");
        assertSame(dialog, main.getSweetAlertDialog());
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
        assertEquals("failed", dialog.getTitleText());

        // The close is delayed 600 ms: the dialog still shows at 500 ms and is gone at 700 ms.
        main.dissMissProgressDiaLog(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingTheLoadingClosesAProgressDialogButNotAnAlert() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // closeLoading hides the dialog only while it is of progress type; the error dialog opened
        // afterwards stays on screen.
        main.showProgressDiaLog(SweetAlertDialog.PROGRESS_TYPE, "saving");
        main.closeLoading();
        assertFalse(main.getSweetAlertDialog().isShowing());

        main.showProgressDiaLog(SweetAlertDialog.ERROR_TYPE, "failed");
        main.closeLoading();
        assertTrue(main.getSweetAlertDialog().isShowing());
    }

    @Test
    public void aScreenThatNeedsLoginOpensOnlyForASignedInUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no user id stored, a login-gated start goes to the phone login screen instead of
        // the target.
        main.startDDMActivity(EventScreen.class, true);
        assertEquals("com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once a user id is stored under this preference key, the same call starts EventScreen
        // itself.
        SPUtils.put(main, "user_muin", 1001);
        main.startDDMActivity(EventScreen.class, true);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EventScreen.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void closingTheFlowKeepsOnlyTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These two screens are only built and set up, so the activity list must have picked them
        // up during creation for the next call to finish them.
        EventScreen payment = Robolectric.buildActivity(EventScreen.class).setup().get();
        EventScreen success = Robolectric.buildActivity(EventScreen.class).setup().get();

        com.calrotia.kr.model.ActivityController.finishActivityOutOfMainActivity();

        assertTrue(payment.isFinishing());
        assertTrue(success.isFinishing());
        assertFalse(main.isFinishing());
    }
}
