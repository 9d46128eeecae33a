/*
 * Opens the coupon screen from the main entry and checks that each currency becomes a pager tab
 * titled with its name and count. The first tab lists the coupons, and a code typed on the
 * exchange screen reaches the backend. The backend's answers come from respond, and its received
 * requests from received.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.CouponExchangeActivity;
import com.calrotia.kr.ui.activity.coupon.CouponsActivity;
import com.calrotia.kr.ui.adapter.CouponAdapter;
import com.calrotia.kr.ui.fragment.CouponListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import jalrotia.CsUser;

/** My shipping coupons per currency, and exchanging a code. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends OrderTests {

    @Test
    public void eachCurrencyIsATabOfItsCouponsAndACodeIsExchanged() throws Exception {
        // Two currencies, USD with count 1 and KRW with count 0, and one coupon; the KRW sign is
        // given as escaped bytes.
        respond("MyShippingCouponListResponse", "status: \"nomore\""
                + " currencyinfo { currencycode: \"USD\" currencysign: \"$\" currencyname: \"Dollar\" count: 1 }"
                + " currencyinfo { currencycode: \"KRW\" currencysign: \"\\342\\202\\251\" currencyname: \"Won\" count: 0 }"
                + " couponlist { shippingcouponname: \"Ship free\" discountamount: 5 }");
        final CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class, openFromMain(R.string.coupon)).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Waits until the pager has made the first fragment's view and its list has an adapter.
        // ListView wraps an adapter in HeaderViewListAdapter once headers or footers are added.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = activity.getFragment(0) == null || activity.getFragment(0).getView() == null ? null
                        : (ListView) activity.getFragment(0).getView().findViewById(R.id.coupon_listview);
                return list != null && list.getAdapter() instanceof HeaderViewListAdapter
                        && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof CouponAdapter;
            }
        });

        // Each title is the name followed by the count in brackets: Dollar with count 1 gives
        // Dollar(1).
        assertEquals("Dollar(1)", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Won(0)", pager.getAdapter().getPageTitle(1).toString());
        ListView list = (ListView) activity.getFragment(0).getView().findViewById(R.id.coupon_listview);
        // Reads from the wrapped adapter so the header doesn't shift position 0.
        CsUser.CouponList coupon = (CsUser.CouponList) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("Ship free", coupon.getShippingcouponname());
        // The list request goes out without a currency code, while the USD tab's fragment gets USD
        // as its argument.
        assertFalse(received(CsUser.MyShippingCouponListRequest.class).get(0).hasCurrencycode());
        assertEquals("USD", ((CouponListFragment) activity.getFragment(0)).getArguments().getString(CouponListFragment.CURRENCY_CODE));

        // The right title button opens the exchange screen.
        activity.findViewById(R.id.title_tv_right).performClick();
        Intent exchange = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponExchangeActivity.class.getName(), exchange.getComponent().getClassName());
        final CouponExchangeActivity exchanger = Robolectric.buildActivity(CouponExchangeActivity.class, exchange).setup().get();
        ((EditText) exchanger.findViewById(R.id.coupon_exchange_code_et)).setText("SHIP-5");
        exchanger.findViewById(R.id.coupon_exchange_btn).performClick();
        // Waits for the exchange screen to finish before reading the request it sent.
        OrderTests.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return exchanger.isFinishing();
            }
        });
        assertEquals("SHIP-5", received(CsUser.ExchangeShippingCouponRequest.class).get(0).getCode());
    }
}
