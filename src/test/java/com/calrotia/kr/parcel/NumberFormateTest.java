/*
 * Checks NumberFormate.getCurrency under a US default locale, then restores the previous default
 * so later tests are unaffected.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;

import com.calrotia.kr.ui.activity.append_parcel.NumberFormate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The rule by which an appended parcel's declared price is shown: whole won, cents elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class NumberFormateTest {

    @Test
    public void wonAreRoundedToWholeAndGroupedOtherCurrenciesKeepTwoDecimalsUngrouped() {
        Locale before = Locale.getDefault();
        // US fixes the separators to comma grouping and a dot for decimals.
        Locale.setDefault(Locale.US);
        try {
            // 1234.5 in KRW rounds up to 1235 and gains a grouping comma; USD keeps 1234.50
            // without grouping.
            assertEquals("1,235", NumberFormate.getCurrency(RuntimeEnvironment.getApplication(), "KRW", 1234.5f));
            assertEquals("1234.50", NumberFormate.getCurrency(RuntimeEnvironment.getApplication(), "USD", 1234.5f));
        } finally {
            Locale.setDefault(before);
        }
    }
}
