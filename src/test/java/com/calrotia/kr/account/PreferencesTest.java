/*
 * Checks the preferences screen of a signed-in user. Choosing a currency sends the change and,
 * once it is accepted, stores its code and id and updates the sign in AccountManager. Choosing a
 * language sends its locale, stores it, switches the app's configuration to it and starts the main
 * screen again.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.PreferencesActivity;
import com.calrotia.kr.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import jalrotia.CsUser;

/** Choose the currency and the language. */
public class PreferencesTest extends AccountTestBase {

    @Test
    public void aChosenCurrencyIsSentAndKeptOnceAccepted() throws Exception {
        // Two currencies: Won (KRW, id 3) at position 0 and Dollar (USD, id 1) at position 1.
        respond("GetCurrencyListResponse", "currency_list { currencyname: \"Won\" currencysign: \"W\" currencycode: \"KRW\" currencyid: 3 }"
                + " currency_list { currencyname: \"Dollar\" currencysign: \"$\" currencycode: \"USD\" currencyid: 1 }");
        // The stored KRW is what makes position 0 the checked row.
        SPUtils.put(RuntimeEnvironment.getApplication(), "currency_code", "KRW");
        signedIn(7007);
        PreferencesActivity screen = launch(PreferencesActivity.class);
        final ListView currencies = (ListView) screen.findViewById(R.id.lv_preferences_currency);
        waitFor(() -> currencies.getAdapter() != null && currencies.getCount() == 2);
        assertEquals(0, currencies.getCheckedItemPosition());

        // A real row view is passed so that the click handler has the view it expects.
        currencies.performItemClick(currencies.getAdapter().getView(1, null, currencies), 1, 1);
        assertEquals("USD", request(CsUser.ChangeCurrencyRequest.class).getCurrencycode());
        // The code is stored only after the answer arrives, so this is waited for.
        waitFor(() -> "USD".equals(stored("currency_code", "")));
        assertEquals(1, stored("currency_id", 0));
        assertEquals("$", AccountManager.getInstance().mCurrencySign);
    }

    @Test
    public void aChosenLanguageIsSentThenTheAppRestartsInIt() throws Exception {
        signedIn(7008);
        PreferencesActivity screen = launch(PreferencesActivity.class);
        click(screen, R.id.rl_preferences_language);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 of the language dialog is the one that the assertions below tie to ko_KR.
        languages.getListView().performItemClick(null, 3, 3);

        assertEquals("ko_KR", request(CsUser.ChangeLocaleRequest.class).getLocalecode());
        waitFor(() -> "ko_KR".equals(stored("locale_code", "")));
        assertEquals("ko", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        // startedScreens drains every start, and the first one has to be the main screen.
        assertEquals(MainActivity.class.getName(), startedScreens().get(0));
    }
}
