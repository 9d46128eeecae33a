/*
 * Opens the credits screen from the main screen, checks that each currency becomes a page and that
 * the credit details are loaded for that currency, and checks that withdrawing shows the amount
 * with the currency's name and sign. Checks that the two rows of the balance menu start the gift
 * card account screen and the binding screen.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.BalanceAccountActivity;
import com.calrotia.kr.ui.activity.BindingGiftCardActivity;
import com.calrotia.kr.ui.activity.IntegralActivity;
import com.calrotia.kr.ui.activity.MyBalanceActivity;
import com.calrotia.kr.ui.activity.WithdrawActivity;

import org.junit.Test;

import jalrotia.CsUser;

/** The credits per currency and the way to withdraw. The balance menu. */
public class CreditsAndBalanceTest extends AccountTestBase {

    @Test
    public void theCreditsOfEachCurrencyShowAndLeadToWithdrawing() throws Exception {
        // One currency, Won, with 1200 as the amount and 12 credits.
        respond("GetCreditsDetailResponse", "currencylist { currencyname: \"Won\" currencysign: \"W\" currencycode: \"KRW\" currencyid: 3 }"
                + " amount: \"1200\" credits: 12");
        // loaded is static and outlives a test, so it is cleared here to keep a value left by
        // another test from satisfying the wait below.
        IntegralActivity.loaded = false;
        signedIn(1212);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_account_credits);
        assertEquals(IntegralActivity.class.getName(), nextStarted().getComponent().getClassName());

        final IntegralActivity screen = launch(IntegralActivity.class);
        final ViewPager pager = (ViewPager) screen.findViewById(R.id.integral_viewpager);
        waitFor(() -> pager.getAdapter() != null && IntegralActivity.loaded);
        // Each page is titled with its currency's name.
        assertEquals("Won", pager.getAdapter().getPageTitle(0));
        // The details are requested with the code of the listed currency.
        assertEquals("KRW", last(CsUser.GetCreditsDetailRequest.class).getCurrencycode());
        assertEquals("1200", screen.amount);
        assertEquals(12, screen.credits);

        click(screen, R.id.tv_in_title_right);
        Intent withdraw = nextStarted();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The recorded intent is passed on, so the withdraw screen gets whatever extras the
        // credits screen put into it.
        WithdrawActivity withdrawing = launch(WithdrawActivity.class, withdraw);
        // The text is the name, a space, the sign and the amount: "Won" + " " + "W" + "1200".
        assertEquals("Won W1200", text(withdrawing, R.id.tv_plain_account));
    }

    @Test
    public void theBalanceMenuOpensItsScreens() throws Exception {
        signedIn(1313);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_account_balance);
        assertEquals(MyBalanceActivity.class.getName(), nextStarted().getComponent().getClassName());

        MyBalanceActivity screen = launch(MyBalanceActivity.class);
        click(screen, R.id.rl_in_gift_card_Account);
        // The two menu rows are clicked in turn, and each nextStarted call takes the start that
        // its click made.
        assertEquals(BalanceAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(screen, R.id.rl_in_gift_card_bander);
        assertEquals(BindingGiftCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The account screen is launched separately, to check that it shows its title.
        assertTrue(launch(BalanceAccountActivity.class).findViewById(R.id.title_in_plain_account).isShown());
    }
}
