/*
 * Exercises AppendParcelActivity opened as help-send type 1 for warehouse 3, with the
 * SendInitEdititem answer giving parcel 601 and KRW. The first test fills name, photo, price,
 * count, weight, address and shipping method. It then checks the submit request and that
 * ParcelHelpDao stores the parcel with its fee and shipping title. The second test leaves through
 * back, keeps the draft, and checks that a new opening restores the form without sending a second
 * init request. open and name are package-private so other tests in the package can reuse them.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.model.ParcelHelpDao;
import com.calrotia.kr.ui.activity.AddressSearchActivity;
import com.calrotia.kr.ui.activity.append_parcel.AppendParcelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalrotia.CsAddress;
import jalrotia.CsParcel;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Appending a parcel to a help-send screen; its draft kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class AppendParcelTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        ParcelTestKit.signIn();
        // Every test gets parcel 601 and currency KRW; the currency is why fees below are shown
        // with the won sign.
        ParcelTestKit.respond(data.getRoot(), "SendInitEdititemResponse", "parcel_id: 601 currencycode: \"KRW\"");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** as the EMS help-send screen opens it */
    static AppendParcelActivity open() throws Exception {
        // These extras match what the EMS help-send screen sends: warehouse 3, weight 0, TYPE 1,
        // and "EMS" as the back label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppendParcelActivity.class)
                .putExtra("warehouse_id", 3).putExtra("default_weight", 0).putExtra("TYPE", 1).putExtra("back_string", "EMS");
        final AppendParcelActivity append = Robolectric.buildActivity(AppendParcelActivity.class, intent).setup().get();
        // Callers continue only after the save button is enabled, so the form is filled once the
        // screen is ready.
        ParcelTestKit.idleUntil(() -> append.findViewById(R.id.btn_save).isEnabled());
        return append;
    }

    /**
     * Taps the name field, types into the alert's own view as an EditText, and confirms with the
     * positive button.
     */
    static void name(AppendParcelActivity append, String name) {
        ParcelTestKit.click(append.findViewById(R.id.tv_parcel_name));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        ParcelTestKit.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aFilledParcelWithItsShippingMethodIsSubmittedAndJoinsTheListToSend() throws Exception {
        ParcelTestKit.respond(data.getRoot(), "ParcelNoticeShippingFeeResponse",
                "shipping_list { shippingmethodid: 21 shippingmethodstring: \"EMS post\\n3 days\" shippingfee: 9000 }");
        ParcelTestKit.respond(data.getRoot(), "SubmitParcelNoticeResponse", "shippingfee: 9000 pureshippingfee: 8000");
        final AppendParcelActivity append = open();
        name(append, "Books");
        File photo = TestSupport.picture(data.getRoot(), "books.png");
        ParcelTestKit.click(append.findViewById(R.id.img_add_parcel_photo));
        // Swapping the IO scheduler for an immediate one makes the upload run on this thread
        // inside receiveResult. The finally block resets the hooks so other tests get normal
        // scheduling.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate()); // the photo is uploaded before the form is saved
        try {
            // Answers the picker that was just started, returning the photo's path in the
            // "select_result" list.
            shadowOf(append).receiveResult(shadowOf(append).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        } finally {
            RxJavaHooks.reset();
        }
        ViewGroup photos = append.findViewById(R.id.ll_parcel_photos);
        // Each photo view's content description is its file path, which is how the added photo is
        // identified.
        assertEquals(photo.getPath(), photos.getChildAt(0).getContentDescription());
        ((EditText) append.findViewById(R.id.edt_declare_price)).setText("30000");
        ((EditText) append.findViewById(R.id.edt_item_counts)).setText("2");
        ((EditText) append.findViewById(R.id.edt_parcel_weight)).setText("1.5");

        // Tapping the address starts AddressSearchActivity for a result. It is answered with
        // AddressResultCode and a CustomerAddress under "address".
        ParcelTestKit.click(append.findViewById(R.id.tv_address));
        Intent chooser = shadowOf(append).getNextStartedActivityForResult().intent;
        assertEquals(AddressSearchActivity.class.getName(), chooser.getComponent().getClassName());
        Bundle address = new Bundle();
        address.putSerializable("address", CsAddress.CustomerAddress.newBuilder().setAddressId(3).setName("Kim")
                .setPhone("010-1").setStreet("1 Main St").setRegion("Seoul").build());
        shadowOf(append).receiveResult(chooser, AddressSearchActivity.AddressResultCode, new Intent().putExtras(address));
        // The address shows as "name,phone" on one line and "street,region" on the next.
        assertEquals("Kim,010-1\n1 Main St,Seoul", ((TextView) append.findViewById(R.id.tv_address)).getText().toString());

        final ViewGroup methods = append.findViewById(R.id.ll_shippings_container);
        // One shipping method row is expected once the fee request has been answered; that request
        // carries the weight typed as 1.5.
        ParcelTestKit.idleUntil(() -> methods.getChildCount() == 1);
        assertEquals(1.5f, ParcelTestKit.request(backend, CsParcel.ParcelNoticeShippingFeeRequest.class).getWeight(), 0);
        ParcelTestKit.click(methods.getChildAt(0));
        // 9000 in KRW is shown whole and grouped with the won sign.
        assertEquals("₩9,000", ((TextView) append.findViewById(R.id.tv_parcel_shipping_fee)).getText().toString());

        ParcelTestKit.click(append.findViewById(R.id.btn_save));
        // The activity finishes only after the submit is answered, so the request checked next has
        // already been sent.
        ParcelTestKit.idleUntil(append::isFinishing);
        CsParcel.SubmitParcelNoticeRequest submitted = ParcelTestKit.request(backend, CsParcel.SubmitParcelNoticeRequest.class);
        assertEquals(601, submitted.getParcelId());
        assertEquals("Books", submitted.getParcelName());
        assertEquals(30000f, submitted.getDeclarePrice(), 0);
        assertEquals(2, submitted.getQty());
        assertEquals(3, submitted.getAddressId());
        assertEquals(21, submitted.getShippingmethodid());
        // Send type 1 matches the TYPE extra that open() passes.
        assertEquals(1, submitted.getSendType());
        // The image is a path under the server's upload prefix rather than the local file, which
        // shows the upload ran before submit. The assertion message is the path itself.
        assertTrue(submitted.getImages(0), submitted.getImages(0).startsWith("/fksapp/additem/"));
        // These are the same arguments HelpSendTest uses to read the parcels waiting to be sent on
        // the type-1 screen.
        List<HelpSendParcelBean> toSend = ParcelHelpDao.getInstance(append).getAllParcel(true, 1);
        assertEquals(1, toSend.size());
        assertEquals("Books", toSend.get(0).getParcelName());
        assertEquals(9000f, toSend.get(0).getShippingFee(), 0);
        // The shipping title is stored as received, including its line break.
        assertEquals("EMS post\n3 days", toSend.get(0).getShippingTitle());
    }

    @Test
    public void leavingKeepsTheDraftWhichTheNextAppendResumes() throws Exception {
        AppendParcelActivity append = open();
        name(append, "Shoes");
        ((EditText) append.findViewById(R.id.edt_parcel_weight)).setText("2.0");
        // Back asks whether to keep the draft, and the positive button keeps it and finishes.
        append.onBackPressed();
        Dialog keep = ShadowDialog.getLatestDialog();
        ParcelTestKit.click(keep.findViewById(R.id.btn_custom_dialog_positive));
        assertTrue(append.isFinishing());
        // The kept draft for type 1 holds the parcel id from the init answer and the typed name.
        HelpSendParcelBean draft = ParcelHelpDao.getInstance(append).getEditParcel(1);
        assertEquals(601, draft.getParcelid());
        assertEquals("Shoes", draft.getParcelName());

        AppendParcelActivity again = open();
        assertEquals("Shoes", ((TextView) again.findViewById(R.id.tv_parcel_name)).getText().toString());
        assertEquals("2.0", ((TextView) again.findViewById(R.id.edt_parcel_weight)).getText().toString());
        // Only one init request over both openings, so the second opening was filled from the
        // stored draft.
        assertEquals(1, backend.received().stream().filter(m -> m instanceof CsParcel.SendInitEdititemRequest).count());
    }
}
