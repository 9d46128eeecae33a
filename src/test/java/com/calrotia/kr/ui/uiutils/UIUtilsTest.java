/*
 * Checks how UIUtils formats money: amounts get grouping separators and the currency's own number
 * of decimals, the user's currency comes from the "currency_code" preference with USD when none is
 * stored, and the exchange rate form keeps small rates readable.
 */
package com.calrotia.kr.ui.uiutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calrotia.kr.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void amountsAreGroupedWithTheCurrencysDecimals() {
        // KRW has no decimals, so 1200.4 becomes 1,200; USD keeps two decimals, so 1234.5 becomes
        // 1,234.50.
        assertEquals("\u20A91,200", UIUtils.getCurrency(context, "KRW", 1200.4f));
        assertEquals("$1,234.50", UIUtils.getCurrency(context, "USD", 1234.5f));
        // callers strip the symbol to get the amount alone
        assertEquals("1,234.50", UIUtils.getCurrency(context, "USD", 1234.5f).replace(UIUtils.getCurrency(context, "USD"), ""));
    }

    @Test
    public void theUsersCurrencyIsTheStoredOneElseUsd() {
        // Nothing is stored under "currency_code" yet, so the dollar symbol is returned.
        assertEquals("$", UIUtils.getCurrency(context));
        SPUtils.put(context, "currency_code", "KRW");
        assertEquals("\u20A9", UIUtils.getCurrency(context));
        // The form that takes only an amount uses the stored currency, here KRW, so 5000 shows as
        // 5,000 with its symbol.
        assertEquals("\u20A95,000", UIUtils.getCurrency(context, 5000));
    }

    @Test
    public void theExchangeRateLineShowsSmallRatesInFull() {
        assertEquals("$1", UIUtils.getCurrency(context, "USD", 1f, 1, 0));
        // With -1 as the last argument, a rate below one keeps its leading zeros: 1/1200 shows as
        // 0.000833, while 1200 still shows in the usual KRW form with no decimals.
        assertEquals("\u20A90.000833", UIUtils.getCurrency(context, "KRW", 1f / 1200, 1, -1));
        assertEquals("\u20A91,200", UIUtils.getCurrency(context, "KRW", 1200f, 1, -1));
    }
}
