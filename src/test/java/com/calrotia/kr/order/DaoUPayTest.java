/*
 * Checks the DaouPay screen for order 31. It asks the gateway's /daoupay/pay for a page, loads the
 * payUrl it gets into its WebView, and reports through its OperaRequestListener. A success URL
 * reports paid and finishes, and the back button reports unpaid. An answer without a page still
 * removes the loading view.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.calrotia.kr.R;
import com.calrotia.kr.net.OperaRequestListener;
import com.calrotia.kr.ui.activity.DaoUPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Pay on the DaouPay web page. */
@RunWith(RobolectricTestRunner.class)
public class DaoUPayTest extends OrderTests {
    private String payPage;
    private OrderTests.Gateway gateway;
    /**
     * Records which listener callback ran, so each test can compare the whole text.
     */
    private final StringBuilder outcome = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        gateway = new OrderTests.Gateway();
        payPage = gateway.url() + "daoupay/page/31";
        // The pay answer nests payUrl under data and points back at the gateway.
        gateway.pages.put("/daoupay/pay", "{\"data\":{\"payUrl\":\"" + payPage + "\"}}");
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** the pay screen of order 31, its outcome written to outcome */
    private DaoUPayActivity.IntentBuilder intent() {
        // Order 31 of type 1 for 15000; the listener only appends to outcome.
        return DaoUPayActivity.IntentBuilder.build(RuntimeEnvironment.getApplication())
                .setAmount(15000).setOrderID(31).setOrderType(1).setListener(new OperaRequestListener() {
                    @Override
                    public void onOperaSuccess() {
                        outcome.append("paid");
                    }

                    @Override
                    public void onOperaFailure() {
                        outcome.append("unpaid");
                    }
                });
    }

    private DaoUPayActivity open() throws Exception {
        final DaoUPayActivity activity = Robolectric.buildActivity(DaoUPayActivity.class, intent()).setup().get();
        final WebView web = (WebView) activity.findViewById(R.id.webView);
        // Robolectric records loadUrl without fetching, so waiting for the last loaded URL shows
        // the pay page was opened.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payPage.equals(shadowOf(web).getLastLoadedUrl());
            }
        });
        return activity;
    }

    @Test
    public void thePayPageOfTheOrderOpensAndItsSuccessPageEndsThePayment() throws Exception {
        DaoUPayActivity activity = open();
        // The pay request passes order id, type and amount in its query.
        assertTrue(gateway.requests.get(0).startsWith("GET /daoupay/pay?orderid=31&ordertype=1&amount=15000"));

        WebView web = (WebView) activity.findViewById(R.id.webView);
        // Calls the WebViewClient directly, as if the page had navigated to its success URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gateway.url() + "daoupay/success?o=31");

        assertEquals("paid", outcome.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingThePayPageIsUnpaid() throws Exception {
        DaoUPayActivity activity = open();

        // The left title button leaves the page.
        activity.findViewById(R.id.title_tv_left).performClick();

        assertEquals("unpaid", outcome.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPayAnswerWithoutItsPageClosesTheLoading() throws Exception {
        // An answer without data.payUrl.
        gateway.pages.put("/daoupay/pay", "{\"error\":\"no order\"}");
        DaoUPayActivity activity = Robolectric.buildActivity(DaoUPayActivity.class, intent()).setup().get();
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);

        // The test takes a single child under android.R.id.content to mean the loading view is
        // gone.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getChildCount() == 1;
            }
        });
    }
}
