/*
 * Drives MainActivity's help-send screens. The first test stores one parcel in ParcelHelpDao,
 * opens the EMS screen and waits for the pay method list. It checks the tip text, the row and the
 * estimate, then submits. It confirms the send request, that the DAO no longer lists the parcel,
 * and that the confirmation screen is titled with the parcel's name. The second test opens the
 * standard screen with nothing stored, taps append, picks the only warehouse from the dialog, and
 * checks the intent that starts AppendParcelActivity.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.model.ParcelHelpDao;
import com.calrotia.kr.ui.activity.append_parcel.AppendParcelActivity;
import com.calrotia.kr.ui.activity.package_detail.ParcelToSendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jalrotia.CsParcel;

/** Help-send screens show their tips, list their parcels with the estimate and pay method, send them, and append one. */
@RunWith(RobolectricTestRunner.class)
public class HelpSendTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        ParcelTestKit.signIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theParcelsReadyToSendAreSubmittedAndPaidInOne() throws Exception {
        // Built by ParcelHelpDaoTest's helper; 601 is the id the send request must carry later.
        HelpSendParcelBean books = ParcelHelpDaoTest.parcel(601, 1, true, 21);
        books.setParcelName("Books");
        books.setParcelCount(2);
        books.setWeight(1.5f);
        books.setShippingTitle("EMS post");
        books.setShippingFee(9000);
        books.setCurrencyCode("KRW");
        books.setCustomeraddress("1 Main St");
        // Stored before MainActivity is built, so the screen lists it when it opens.
        ParcelHelpDao.getInstance(RuntimeEnvironment.getApplication()).insert(books);
        ParcelTestKit.respond(data.getRoot(), "GetFKDPaymentListResponse", "paymantlist { payname: \"Alipay\" sortorder: \"1\" paycode: \"alipay\" }");
        ParcelTestKit.respond(data.getRoot(), "SendSubmitResponse", "payment_code: \"alipay\"");

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ParcelTestKit.click(ParcelTestKit.withText(main.getWindow().getDecorView(), main.getString(R.string.home_fg_help_ems)));
        final TextView payMethod = main.findViewById(R.id.tv_use_balance);
        // The pay method label fills once the payment list is answered, so waiting for it means
        // the screen has loaded.
        ParcelTestKit.idleUntil(() -> "Alipay".contentEquals(payMethod.getText()));
        assertEquals(main.getString(R.string.send_tips_text_ems), ((TextView) main.findViewById(R.id.tv_tip2)).getText().toString());
        ListView list = main.findViewById(R.id.lv_body);
        // The row reads "name ×count, weight kg", then "title  fee", then the address; a weight of
        // 1.5 is shown with two decimals as 1.50.
        assertEquals("Books ×2, 1.50 kg\nEMS post  ₩9,000\n1 Main St\n", ParcelTestKit.texts(list.getAdapter().getView(0, null, list)));
        // The estimate shows the same 9000 as "$9,000.00", unlike the row's won format.
        assertEquals("$9,000.00", ((TextView) main.findViewById(R.id.tv_estimate_price)).getText().toString());

        ParcelTestKit.click(main.findViewById(R.id.btn_submit));
        // After submit the list is empty, so the no-parcel tips become visible.
        ParcelTestKit.idleUntil(() -> main.findViewById(R.id.rl_no_parcel_tips).getVisibility() == View.VISIBLE);
        CsParcel.SendSubmitRequest sent = ParcelTestKit.request(backend, CsParcel.SendSubmitRequest.class);
        assertEquals(601, sent.getParcelIds(0));
        assertEquals(1, sent.getSendType());
        // The payment code sent is the one listed method's code.
        assertEquals("alipay", sent.getPaymentCode());
        assertTrue(ParcelHelpDao.getInstance(main).getAllParcel(true, 1).isEmpty());
        // After sending, ParcelToSendActivity is started with the parcel name as its title.
        Intent confirmation = shadowOf(main).getNextStartedActivity();
        assertEquals(ParcelToSendActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("Books", confirmation.getStringExtra(ParcelToSendActivity.TITLE));
    }

    @Test
    public void appendingOnTheStandardScreenStartsAtTheChosenWarehouse() throws Exception {
        ParcelTestKit.respond(data.getRoot(), "GetWarehouseListResponse",
                "warehouse_list { warehouse_id: 2103 name: \"Qingdao\" fulladdress: \"9 Harbour Rd\" }");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ParcelTestKit.click(ParcelTestKit.withText(main.getWindow().getDecorView(), main.getString(R.string.home_fg_help_04)));
        // With nothing stored, the standard screen shows the no-parcel tips.
        ParcelTestKit.idleUntil(() -> main.findViewById(R.id.rl_no_parcel_tips).getVisibility() == View.VISIBLE);
        ParcelTestKit.click(main.findViewById(R.id.btn_append_parcel));
        final Dialog warehouses = ShadowDialog.getLatestDialog();
        // The dialog fills after the warehouse list arrives; a row's text is the name and full
        // address on two lines.
        ParcelTestKit.idleUntil(() -> ParcelTestKit.withText(warehouses.getWindow().getDecorView(), "Qingdao\n9 Harbour Rd") != null);
        // The row's text view sits directly in the dialog's ListView, so its parent is the list to
        // click.
        ListView choices = (ListView) ParcelTestKit.withText(warehouses.getWindow().getDecorView(), "Qingdao\n9 Harbour Rd").getParent();
        choices.performItemClick(null, 0, 0);

        Intent append = shadowOf(main).getNextStartedActivity();
        assertEquals(AppendParcelActivity.class.getName(), append.getComponent().getClassName());
        // The chosen warehouse's id is passed on. TYPE 0 marks the standard screen, while the EMS
        // screen's appends use 1.
        assertEquals(2103, append.getIntExtra("warehouse_id", 0));
        assertEquals(0, append.getIntExtra("TYPE", -1));
    }
}
