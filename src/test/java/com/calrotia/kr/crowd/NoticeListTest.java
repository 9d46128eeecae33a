/*
 * Checks the notice list reached from the main screen. Each notice shows with an unread dot, a
 * tapped notice is marked read, and its detail page loads the notice's web page for the zh_CN
 * locale. The same locale code goes out with the list request.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.notice.NoticeDetailActivity;
import com.calrotia.kr.ui.activity.notice.NoticeListActivity;
import com.calrotia.kr.ui.view.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import jalrotia.CsNotice;

public class NoticeListTest extends CrowdTestBase {

    @Test
    public void theNoticesShowAndATappedOneIsMarkedReadAndShowsItsPage() throws Exception {
        // The first notice is unread and the second already read.
        respond("GetSysNoticeMsgResponse",
                "Messageitems { coreMsgId: 31 titile: \"Warehouse closed on Sunday\" sendTimestr: \"2024-05-01\" isReaded: 0 }"
                        + " Messageitems { coreMsgId: 32 titile: \"New sea route\" sendTimestr: \"2024-04-20\" isReaded: 1 }");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_crowd_notice).performClick();
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RefreshListView list = (RefreshListView) notices.findViewById(R.id.refresh_lv_package);

        // The list gets its adapter only after the answer arrives; the rows are the wrapped
        // adapter, without header and footer.
        final ListAdapter rows = waitFor(() -> list.getAdapter() == null ? null
                : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter());
        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, list);
        assertEquals("Warehouse closed on Sunday", ((TextView) first.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_notice_unread).getVisibility());
        // A read notice keeps its dot invisible, not gone.
        assertEquals(View.INVISIBLE, rows.getView(1, null, list).findViewById(R.id.view_notice_unread).getVisibility());

        // List position 1 is the first row, because the header sits at position 0.
        list.performItemClick(first, 1, 0);

        // The tapped notice is marked read at once, so a freshly made row hides its dot.
        assertEquals(View.INVISIBLE, rows.getView(0, null, list).findViewById(R.id.view_notice_unread).getVisibility());
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra(NoticeDetailActivity.CSID, 0));
        NoticeDetailActivity page = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        // The detail page builds its address from notice id 31 and the locale code.
        assertEquals("http://127.0.0.1:8080/web/notice/31?decorator=empty&localeCode=zh_CN",
                shadowOf((WebView) page.findViewById(R.id.wv_notice)).getLastLoadedUrl());
        assertEquals("zh_CN", received(CsNotice.GetSysNoticeMsgRequest.class).getLocalecode());
    }
}
