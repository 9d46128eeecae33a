/*
 * Checks the country picker, which opens from the login screen, loads the first page of countries
 * and writes the chosen country's area code, code and name into AccountManager before it closes.
 * Checks that the friends screen, opened from the main screen, shows the number of invitees and
 * formats each row's name and date.
 */
package com.calrotia.kr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.ChooseCountryActivity;
import com.calrotia.kr.ui.activity.FriendsActivity;
import com.calrotia.kr.ui.activity.login_register.LoginByPhoneActivity;

import org.junit.Test;

import jalrotia.CsAddress;

/** Choose a country and its area code. See the invited friends. */
public class CountryAndFriendsTest extends AccountTestBase {

    @Test
    public void theLoginScreensCountryPickerSetsTheAreaCode() throws Exception {
        // Two countries, with China listed first and Korea second.
        respond("GetCountryListResponse", "country_info_list { directory_country_name: \"China\" area_code: \"86\" directory_country_code: \"CN\" initial: \"C\" }"
                + " country_info_list { directory_country_name: \"Korea\" area_code: \"82\" directory_country_code: \"KR\" initial: \"K\" }");
        LoginByPhoneActivity login = launch(LoginByPhoneActivity.class);
        click(login, R.id.rl_for_login_choose_location);
        // Robolectric only records a started screen, so the test launches the picker itself.
        assertEquals(ChooseCountryActivity.class.getName(), nextStarted().getComponent().getClassName());

        final ChooseCountryActivity screen = launch(ChooseCountryActivity.class);
        // The picker asks for page 1 first.
        assertEquals(1, request(CsAddress.GetCountryListRequest.class).getPage());
        final ListView countries = (ListView) screen.findViewById(R.id.rfl_regisCountry);
        // the list's own header and footer rows around the two countries
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 4);
        // With the header row at 0, China is at 1 and Korea at 2, so this picks Korea.
        countries.performItemClick(null, 2, 2);
        assertEquals("82", AccountManager.getInstance().userNumber);
        assertEquals("KR", AccountManager.getInstance().mCountryCode);
        assertEquals("Korea", AccountManager.getInstance().userCountry);
        // Picking a country also closes the picker.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theInvitedFriendsShowWithTheirCount() throws Exception {
        // Two invitees, so the count label should read "2".
        respond("GetInviteesListResponse", "inviteeslist { nickname: \"Ann\" createtime: \"2024-03-05 10:00:00\" }"
                + " inviteeslist { nickname: \"Bo\" createtime: \"2024-04-01 09:30:00\" }");
        signedIn(9009);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_account_friends);
        assertEquals(FriendsActivity.class.getName(), nextStarted().getComponent().getClassName());

        final FriendsActivity screen = launch(FriendsActivity.class);
        waitFor(() -> "2".equals(text(screen, R.id.friends_invite_success_count_tv)));
        ListView friends = (ListView) screen.findViewById(R.id.friends_list_view);
        // getView builds the first row straight from the adapter, without needing the list to be
        // laid out.
        View row = friends.getAdapter().getView(0, null, friends);
        assertEquals(screen.getString(R.string.friends_name_2, "Ann"), ((TextView) row.findViewById(R.id.friends_item_name_tv)).getText().toString());
        // Only the date part of createtime is shown: "2024-03-05 10:00:00" becomes "2024-03-05"
        // inside the friends_time_2 format.
        assertEquals(screen.getString(R.string.friends_time_2, "2024-03-05"), ((TextView) row.findViewById(R.id.friends_item_time_tv)).getText().toString());
    }
}
