/*
 * Robolectric tests of the my-needs list. The backend holds a list reply with one requirement and
 * a detail reply for it, and the tests open the list from MainActivity or from MyNeedActivity.
 * They then wait for each tab's child fragment to fill, and check badge counts, row text and the
 * list requests sent. Each tab is a child fragment of MyNeedFragment tagged with its tab constant,
 * so awaitRows finds it by that tag and polls for about four seconds for rows.
 */
package com.calrotia.kr.helpsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.DemandsDetailActivity;
import com.calrotia.kr.ui.activity.MyNeedActivity;
import com.calrotia.kr.ui.fragment.MyNeedFragment;
import com.google.protobuf.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalrotia.CsUser;

@RunWith(RobolectricTestRunner.class)
public class MyNeedTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        AccountManager.getInstance().getSession();
        TestSupport.enableButterKnifeClicks();
        // The list reply holds one requirement of type 2 with id 501; the detail reply below
        // describes the same id.
        respond("GetMyRequireListResponse", "require_list { require { type: 2 sales_require_id: 501 }"
                + " description: \"Wool coat\" status: \"To pay\" createtime: \"2026-01-05\" }");
        respond("helpMyReceiveInfoResponse", "salesrequireid: 501 requiretype: 2 description: \"Wool coat\" qty: 2"
                + " warehousename: \"Incheon\" fulladdress: \"7 Harbour Road\" receiver: \"Park\" status: \"To pay\"");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void myNeedsAreListedByStateAndOpenTheirDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the first view whose text matches the my-need label, which puts MyNeedFragment in
        // the main container.
        entry(main, main.getString(R.string.main_my_need)).performClick();
        idle();
        MyNeedFragment needs = (MyNeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        awaitRows(needs, MyNeedFragment.TAB_TO_PAY);
        // With one requirement in the reply, the to-pay badge and later the in-storage badge both
        // read 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.toSendCountTV)).getText().toString());
        assertEquals("Awaiting dispatch", ((TextView) main.findViewById(R.id.rb_instorage)).getText().toString());
        main.findViewById(R.id.rb_instorage).performClick();
        awaitRows(needs, MyNeedFragment.TAB_IN_STOAGE);
        assertEquals("1", ((TextView) main.findViewById(R.id.toInstorageCountTV)).getText().toString());

        main.findViewById(R.id.rb_all).performClick();
        ListView all = awaitRows(needs, MyNeedFragment.TAB_ALL);
        assertFalse("one tab is checked at a time", ((RadioButton) main.findViewById(R.id.rb_to_pay)).isChecked());
        assertEquals("Wool coat", ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.tv_my_need_title)).getText().toString());
        // Each tab shown sent one GetMyRequireListRequest, in the order to pay, in storage, all,
        // with statuses 1, 2 and 0.
        assertEquals(Arrays.asList(1, 2, 0), statuses());

        all.performItemClick(null, 0, 0);
        // Robolectric only records the started intent, so the test builds DemandsDetailActivity
        // from it and polls until the item name is filled.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DemandsDetailActivity.class.getName(), open.getComponent().getClassName());
        DemandsDetailActivity detail = Robolectric.buildActivity(DemandsDetailActivity.class, open).setup().get();
        for (int i = 0; i < 200 && text(detail, R.id.tv_item_name).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Wool coat", text(detail, R.id.tv_item_name));
        assertEquals("Incheon", text(detail, R.id.warehouse_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.help_me_receive_layout).getVisibility());
        assertEquals(main.getString(R.string.all_order), text(detail, R.id.title_tv_left));
    }

    @Test
    public void theMyNeedsScreenHoldsTheSameTabs() throws Exception {
        MyNeedActivity screen = Robolectric.buildActivity(MyNeedActivity.class).setup().get();

        ListView toPay = awaitRows((MyNeedFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fg_my_need),
                MyNeedFragment.TAB_TO_PAY);

        assertEquals("Wool coat", ((TextView) toPay.getAdapter().getView(0, null, toPay)
                .findViewById(R.id.tv_my_need_title)).getText().toString());
    }

    private ListView awaitRows(MyNeedFragment needs, String tab) throws Exception {
        for (int i = 0; i < 200; i++) {
            // The tab's fragment may not exist yet or may have no view, and its list may still be
            // empty; all three cases keep polling.
            Fragment fragment = needs.getChildFragmentManager().findFragmentByTag(tab);
            ListView list = fragment == null || fragment.getView() == null ? null
                    : (ListView) fragment.getView().findViewById(R.id.lv_my_need);
            if (list != null && list.getAdapter().getCount() > 0) {
                return list;
            }
            Thread.sleep(20);
            idle();
        }
        throw new AssertionError("no rows in " + tab);
    }

    /**
     * Returns the statuses of the recorded GetMyRequireListRequests, in the order they were
     * received.
     */
    private List<Integer> statuses() {
        List<Integer> statuses = new ArrayList<>();
        for (Message message : backend.received()) {
            if (message instanceof CsUser.GetMyRequireListRequest) {
                statuses.add(((CsUser.GetMyRequireListRequest) message).getStatus());
            }
        }
        return statuses;
    }

    /**
     * findViewsWithText takes an ArrayList, so the list goes through a raw cast, which holds
     * because found is an ArrayList; an empty result fails with the text as the message.
     */
    private static View entry(MainActivity main, String text) {
        List<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, !found.isEmpty());
        return found.get(0);
    }

    private static String text(DemandsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the UTF-8 reply into a file named after the response type in the backend's folder.
     */
    private void respond(String response, String text) throws Exception {
        Files.write(new File(data.getRoot(), response + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
