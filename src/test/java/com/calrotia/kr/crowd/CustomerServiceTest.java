/*
 * Checks that customer service opens the chat screen from the main screen's service entry and
 * again after a bank transfer is confirmed. The bank screen must show the account details from the
 * backend answer and close itself once the chat opens.
 */
package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.KrBankInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInScreen;

public class CustomerServiceTest extends CrowdTestBase {

    @Test
    public void customerServiceOpensTheChatFromTheMainScreenAndFromTheBankTransfer() throws Exception {
        // The bank screen fills its name and account fields from this answer.
        respond("GetKrBankInfoResponse",
                "bank_name: \"Hana Bank\" acount_name: \"Calrotia Ltd\" acount_number: \"123-456789-01\"");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.main_crowd_service).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(StandInScreen.class.getName(), chat.getComponent().getClassName());
        // The chat intent's text extra carries the group redirect rule.
        assertTrue(chat.getStringExtra(StandInScreen.EXTRA_TEXT).contains("rule: REDIRECT_GROUP"));

        main.findViewById(R.id.main_crowd_bank).performClick();
        KrBankInfoActivity bank = Robolectric.buildActivity(KrBankInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView account = (TextView) bank.findViewById(R.id.bank_account_tv);
        // The account number arrives asynchronously, so the test waits for it before checking the
        // bank name.
        waitFor(() -> account.getText().toString().equals("123-456789-01"));
        assertEquals("Hana Bank", ((TextView) bank.findViewById(R.id.bank_name_tv)).getText().toString());
        bank.findViewById(R.id.payment_confirm_btn).performClick();
        chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StandInScreen.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra(StandInScreen.EXTRA_TITLE).contains("Qiyu"));
        // Confirming the payment also finishes the bank screen.
        assertTrue(bank.isFinishing());
    }
}
