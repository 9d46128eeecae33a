/*
 * Drives three parcel screens under Robolectric against a local backend that answers from
 * text-format files written into the temporary folder. Each test writes the answer first, builds
 * the activity with the extras it reads, and idles the main looper until the answer shows. It then
 * clicks through the screen and checks the last request of a type that the backend received. The
 * start method gives the backend this test's folder and signs in, and the stop method shuts it
 * down, so answers and received requests never carry over between tests.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.ui.activity.ParcelSplitActivity;
import com.calrotia.kr.ui.activity.package_detail.InsuranceDeclarationActivity;
import com.calrotia.kr.ui.activity.package_detail.SendFuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import jalrotia.CsParcel;

/** Splitting a parcel, re-declaring its insurance, and sending it as a gift through its link. */
@RunWith(RobolectricTestRunner.class)
public class ParcelActionsTest {
    /**
     * A new folder is made for each test and deleted afterwards; every respond call writes into
     * its root, which the backend is given in start.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        // Sets a known uin and ticket, clears the chosen pay method and nulls the ParcelHelpDao
        // singleton, so no account or DAO state leaks in from an earlier test.
        ParcelTestKit.signIn();
    }

    @After
    public void stop() {
        // The backend runs for one test only; the next test starts a new one on its own folder.
        backend.stop();
    }

    /**
     * Two items for the init answers: the cup packs 2 at price 1000 and declared value 800, the
     * plate packs 1 at 500. The declared total is therefore 800 + 500 = 1300, and each list shows
     * two rows.
     */
    private static final String TWO_ITEMS = "items { parcel_item_id: 1 qty_pack: 2 price: 1000 caption_cut_price: \"Cup\" declared_value: 800 }"
            + " items { parcel_item_id: 2 qty_pack: 1 price: 500 caption_cut_price: \"Plate\" declared_value: 500 }";

    @Test
    public void theChosenItemsMoveToANewParcelButOneItemStays() throws Exception {
        // The split screen loads its items from this answer, so the file has to exist before the
        // activity is built.
        ParcelTestKit.respond(data.getRoot(), "InitReparcelResponse", TWO_ITEMS);
        CsParcel.Parcel parcel = CsParcel.Parcel.newBuilder().setParcelId(43).setCurrencycode("KRW").build();
        Bundle bundle = new Bundle();
        // The parcel goes into a Bundle under PARCEL_IREM, and that Bundle goes onto the intent
        // under the same key.
        bundle.putSerializable(ParcelSplitActivity.PARCEL_IREM, parcel);
        final ParcelSplitActivity split = Robolectric.buildActivity(ParcelSplitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParcelSplitActivity.class).putExtra(ParcelSplitActivity.PARCEL_IREM, bundle)).setup().get();
        final ListView rows = split.findViewById(R.id.lv_split_items);
        // Rows appear only after the init answer is handled on the main looper, so the test waits
        // for both rows before it reads the request that the screen sent.
        ParcelTestKit.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals(43, ParcelTestKit.request(backend, CsParcel.InitReparcelRequest.class).getParcelId());

        // Choosing both items and submitting is refused with the keep-one toast, and the screen
        // stays open: at least one item has to remain in the old parcel.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        split.findViewById(R.id.btn_split_submit).performClick();
        assertEquals(split.getString(R.string.package_toast_keep_one), ShadowToast.getTextOfLatestToast());
        assertFalse(split.isFinishing());

        // A second click on row 0 deselects the cup, which leaves only the plate chosen, and the
        // counter reads 1.
        rows.getChildAt(0).performClick();
        assertEquals(split.getString(R.string.parcel_split_selected, 1), ((TextView) split.findViewById(R.id.tv_split_selected)).getText().toString());
        split.findViewById(R.id.btn_split_submit).performClick();
        // A valid choice sends SaveReparcelRequest and finishes the screen, so finishing is the
        // signal that the request can be read.
        ParcelTestKit.idleUntil(split::isFinishing);
        CsParcel.SaveReparcelRequest saved = ParcelTestKit.request(backend, CsParcel.SaveReparcelRequest.class);
        assertEquals(43, saved.getParcelId());
        // Only the moved item is sent, carrying the quantity and declared value from the init
        // answer: item 2, one pack, 500.
        assertEquals(1, saved.getItemsCount());
        assertEquals(2, saved.getItems(0).getParcelItemId());
        assertEquals(1, saved.getItems(0).getQtyPack());
        assertEquals(500f, saved.getItems(0).getDeclaredValue(), 0);
    }

    @Test
    public void reDeclaredValuesAreCappedSavedAndAnswered() throws Exception {
        // A premiumrate of 2 on the declared total of 1300 gives the premium of 26 shown beside it
        // (1300 × 2 / 100).
        ParcelTestKit.respond(data.getRoot(), "InitInsuranceDeclarationResponse", TWO_ITEMS + " premiumrate: 2");
        final InsuranceDeclarationActivity insurance = Robolectric.buildActivity(InsuranceDeclarationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InsuranceDeclarationActivity.class)
                        .putExtra(InsuranceDeclarationActivity.PARCLE_ID, 44L).putExtra("currency_id", "KRW")).setup().get();
        final ListView rows = insurance.findViewById(R.id.lv_insurance_items);
        ParcelTestKit.idleUntil(() -> rows.getChildCount() == 2);
        TextView total = insurance.findViewById(R.id.tv_insurance_total);
        assertEquals(insurance.getString(R.string.parcel_insurance_total, "₩1,300", "₩26"), total.getText().toString());

        EditText cup = rows.getChildAt(0).findViewById(R.id.ed_declare_price);
        cup.requestFocus();
        // 5000 is more than the cup may be declared at. The saved value, 2000, equals its price of
        // 1000 times its qty_pack of 2, while the untouched plate keeps 500.
        cup.setText("5000");
        insurance.findViewById(R.id.btn_insurance_submit).performClick();
        ParcelTestKit.idleUntil(insurance::isFinishing);
        // RESULT_OK is what the caller receives once the declaration has been saved and the screen
        // closes.
        assertEquals(Activity.RESULT_OK, shadowOf(insurance).getResultCode());
        CsParcel.SaveInsuranceDeclarationRequest saved = ParcelTestKit.request(backend, CsParcel.SaveInsuranceDeclarationRequest.class);
        assertEquals(44, saved.getParcelId());
        assertEquals(2000f, saved.getItems(0).getDeclaredValue(), 0);
        assertEquals(500f, saved.getItems(1).getDeclaredValue(), 0);
    }

    @Test
    public void aGiftParcelGetsItsLinkAndSharesItBySms() throws Exception {
        ParcelTestKit.respond(data.getRoot(), "InitSendBagResponse", "url: \"http://127.0.0.1/gift/45\"");
        // SendFuActivity reads the parcel message under PARCEL_ID and its items under DATA. The
        // list is an ArrayList so that it can travel in the intent as a Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendFuActivity.class)
                .putExtra(SendFuActivity.PARCEL_ID, CsParcel.Parcel.newBuilder().setParcelId(45).build())
                .putExtra(SendFuActivity.DATA, new ArrayList<>(Collections.singletonList(
                        CsParcel.ParcelItemList.newBuilder().setName("Candle").setQtyPack(3).build())));
        final SendFuActivity gift = Robolectric.buildActivity(SendFuActivity.class, intent).setup().get();
        // Each item row shows the name, then × and the pack count, each text on its own line.
        assertEquals("Candle\n×3\n", ParcelTestKit.texts(gift.findViewById(R.id.lv_send_fu_items)));

        // The link is requested only when send is pressed, so the test waits until the answer
        // fills the link view.
        gift.findViewById(R.id.btn_send_fu).performClick();
        final TextView link = gift.findViewById(R.id.tv_send_fu_link);
        ParcelTestKit.idleUntil(() -> link.getText().length() > 0);
        assertEquals("http://127.0.0.1/gift/45", link.getText().toString());
        assertEquals(45, ParcelTestKit.request(backend, CsParcel.InitSendBagRequest.class).getParcelId());

        ListView channels = gift.findViewById(R.id.lv_send_fu_share);
        // Five share channels are listed. Position 1 starts an ACTION_SENDTO intent whose sms_body
        // ends with the received link.
        assertEquals(5, channels.getAdapter().getCount());
        channels.performItemClick(null, 1, 1);
        Intent sms = shadowOf(gift).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("http://127.0.0.1/gift/45"));
    }
}
