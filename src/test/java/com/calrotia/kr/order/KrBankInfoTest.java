/*
 * Tests that the Korean bank transfer screens show the bank account from the backend's answer and
 * the amounts handed to them in the Intent. setUp writes one bank-info answer before each test,
 * and both account-showing tests read from it. Each test builds its activity from an Intent and
 * waits on the main looper until one text view is filled. It then reads the remaining views
 * directly.
 */
package com.calrotia.kr.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.activity.KrBankInfoActivity;
import com.calrotia.kr.ui.activity.PickUpKrbankInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The Korean bank transfer details of a payment. */
@RunWith(RobolectricTestRunner.class)
public class KrBankInfoTest extends OrderTests {

    @Before
    public void setUp() throws Exception {
        // The answer is written into the backend's data folder before any activity is built, so
        // the screen's first bank-info request already finds it; the field names must stay as they
        // are spelled here.
        respond("GetKrBankInfoResponse", "bank_name: \"Shinhan\" acount_name: \"Calrotia\" acount_number: \"110-22-333\"");
    }

    @Test
    public void theTransferShowsTheBankAccount() throws Exception {
        // openFromMain clicks the main screen's bank-transfer entry and returns the Intent it
        // started, so this test also checks that the main screen leads here; setup() drives the
        // activity through create, start and resume.
        KrBankInfoActivity activity = Robolectric.buildActivity(KrBankInfoActivity.class, openFromMain(R.string.String_krbank_pay2)).setup().get();

        // The bank name is only waited on because it arrives from the backend; once it shows, the
        // account number and holder are read without a further wait.
        OrderTests.waitForText((TextView) activity.findViewById(R.id.bank_name_tv), "Shinhan");
        assertEquals("110-22-333", ((TextView) activity.findViewById(R.id.bank_account_tv)).getText().toString());
        assertEquals("Calrotia", ((TextView) activity.findViewById(R.id.receive_name_tv)).getText().toString());
    }

    @Test
    public void theAmountToTransferIsTheTotalLessTheBalance() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KrBankInfoActivity.class)
                .putExtra(KrBankInfoActivity.SHIPPING_FEE_TOTAL, 35000f).putExtra(KrBankInfoActivity.BALANCE, 5000f)
                .putExtra(KrBankInfoActivity.PAY_CURRENCY_CODE, "KRW").putExtra(KrBankInfoActivity.NOTICE_SALES_ID, "N-88");
        KrBankInfoActivity activity = Robolectric.buildActivity(KrBankInfoActivity.class, intent).setup().get();

        // The derived amount in count is the one waited on; the total and need-pay views are
        // asserted after it.
        OrderTests.waitForText((TextView) activity.findViewById(R.id.count), "\u20A930,000");
        assertEquals("\u20A935,000", ((TextView) activity.findViewById(R.id.total_tv)).getText().toString());
        assertEquals("\u20A930,000", ((TextView) activity.findViewById(R.id.need_pay_tv)).getText().toString());
        // The notice id from the Intent is shown unchanged.
        assertEquals("N-88", ((TextView) activity.findViewById(R.id.red_notice)).getText().toString());
    }

    @Test
    public void aPickUpTransferShowsTheAmountStillToPayAsTheTransfer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickUpKrbankInfoActivity.class)
                .putExtra(PickUpKrbankInfoActivity.CODE_TOTAL, "\u20A950,000").putExtra(PickUpKrbankInfoActivity.CODE_NEED_PAY, "\u20A945,000")
                .putExtra(PickUpKrbankInfoActivity.CODE_PAY_TYPE, 5).putExtra(PickUpKrbankInfoActivity.CODE_SALES_REQUIRE_MAN_ID, "R-12");
        PickUpKrbankInfoActivity activity = Robolectric.buildActivity(PickUpKrbankInfoActivity.class, intent).setup().get();

        // The bank name and account still come from the answer written in setUp.
        OrderTests.waitForText((TextView) activity.findViewById(R.id.krbank_info_bank_name_tv), "Shinhan");
        assertEquals("110-22-333", ((TextView) activity.findViewById(R.id.krbank_info_bank_id_tv)).getText().toString());
        assertEquals("\u20A945,000", ((TextView) activity.findViewById(R.id.krbank_info_amount_tv)).getText().toString());
        assertEquals(activity.getString(R.string.String_krbank_pay2), ((TextView) activity.findViewById(R.id.krbank_info_pay_type_tv)).getText().toString());
        assertEquals("R-12", ((TextView) activity.findViewById(R.id.krbank_info_note_number_tv)).getText().toString());
    }
}
