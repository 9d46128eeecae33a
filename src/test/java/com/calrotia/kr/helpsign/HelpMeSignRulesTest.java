/*
 * Runs the help-me-sign screen from a draft saved in preferences, with the backend's answers
 * written as files. setUp clears the data repository singleton and turns off the tips mask, so
 * each test starts from the draft it saves with draft() before launch(). The tests cover the
 * four-item limit, the missing-field checks before an item is kept or a draft is sent, and which
 * pictures a restored draft keeps. They also cover the tips overlay and the two ways a payment
 * ends. After a click or a post, tests run the main looper and sleep-poll, since some results
 * arrive later.
 */
package com.calrotia.kr.helpsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.bean.MaterialsBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.PickUpKrbankInfoActivity;
import com.calrotia.kr.ui.activity.help_signed.HSItemDetailFragment;
import com.calrotia.kr.ui.activity.help_signed.HelpMeSignedActivity;
import com.calrotia.kr.ui.activity.help_signed.data.HelpMeSingleBean;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSingedDataRepository;
import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;
import com.calrotia.kr.utils.SPUtils;
import com.google.gson.Gson;
import com.google.protobuf.Message;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import de.greenrobot.event.EventBus;
import jalrotia.CsParcel;

/** The rules the help-me-sign screens rest on, from a draft left by an earlier visit. */
@RunWith(RobolectricTestRunner.class)
public class HelpMeSignRulesTest {
    /**
     * The backend reads its answers from this folder, one file per response type.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        TestSupport.enableButterKnifeClicks();
        // Drops the repository singleton so the draft is read afresh for this test.
        HelpSingedDataRepository.destroyInstance();
        // Off by default so the tips overlay does not cover the screen; one test turns it on.
        SPUtils.put(app, "IS_SHOW_HS_MASK", false);
        // Answers the screen needs when it opens: the fee setup and the payment methods.
        respond("HelpMyReceiveInitResponse", "member_service_fee: 3 gift_card_account: 0 currency_code: \"USD\"");
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Bank transfer\" sortorder: \"1\" paycode: \"krbank\" }");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fourItemsAreTheMostAndTheirFeeCountsThemAsItems() throws Exception {
        // Set before the session loads, so the English fee text is used.
        SPUtils.put(app, "locale_code", "en_US");
        AccountManager.getInstance().getSession();
        draft(item("Coat"), item("Scarf"), item("Boots"), item("Gloves"));
        HelpMeSignedActivity activity = launch();
        // Waits for the fee line, which names the items, before clicking.
        awaitText(activity, R.id.tv_prev_fee, "items");

        // The draft already holds four items.
        click(activity, R.id.btn_add_demand);

        assertEquals(app.getString(R.string.demand_full_note), ShadowToast.getTextOfLatestToast());
        // The full-note toast shows and no item detail fragment opens.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.fl_hs_container) instanceof HSItemDetailFragment);
    }

    @Test
    public void anItemWithAMissingFieldIsNotKept() throws Exception {
        AccountManager.getInstance().getSession();
        HelpMeSignedActivity activity = launch();
        // Opens an empty item form.
        click(activity, R.id.btn_add_demand);

        click(activity, R.id.btn_confirm_demand);

        // The first missing field named is the pictures, and the form stays open.
        assertEquals(app.getString(R.string.hs_fill_in, app.getString(R.string.hs_label_pictures)),
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_hs_container) instanceof HSItemDetailFragment);
    }

    @Test
    public void aDraftWithAnUnfinishedItemIsNotSent() throws Exception {
        AccountManager.getInstance().getSession();
        HelpMeSingleBean unfinished = item("Scarf");
        // An empty brand leaves the second item unfinished.
        unfinished.setBrandName("");
        draft(item("Coat"), unfinished);
        HelpMeSignedActivity activity = launch();

        click(activity, R.id.tv_demand_submit);
        // Gives any request time to go out before the check.
        Thread.sleep(200);
        idle();

        // No save request reached the backend.
        for (Message message : backend.received()) {
            assertFalse(message instanceof CsParcel.SaveHelpReceiveRequest);
        }
    }

    @Test
    public void aRestoredDraftKeepsRemotePicturesAndDropsLocalOnesThatAreGone() throws Exception {
        AccountManager.getInstance().getSession();
        File kept = data.newFile("kept.jpg");
        HelpMeSingleBean bean = item("Coat");
        // A local path that does not exist, a remote link, and a temporary file that does exist.
        bean.getShowImgList().addAll(Arrays.asList("/gone/away.jpg", "http://127.0.0.1/img/1.jpg", kept.getPath()));
        draft(bean);

        launch();
        HelpSingedDataRepository repository = HelpSingedDataRepository.getInstance(null);
        // Polls for up to 100 × 20 ms = 2 s while the restored pictures are checked.
        for (int i = 0; i < 100 && repository.getShouldUpLoadImagePathList().isEmpty(); i++) {
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList("http://127.0.0.1/img/1.jpg", kept.getPath()),
                repository.getHelpSingleBeanList().get(0).getShowImgList());
        // Only the local file is queued for upload, not the remote link.
        assertEquals(Arrays.asList(kept.getPath()), repository.getShouldUpLoadImagePathList());
    }

    @Test
    public void theTipsShowOnTheFirstVisitUntilTappedAwayAndAgainFromTheInfoIcon() throws Exception {
        AccountManager.getInstance().getSession();
        // Turned on here to show the tips as on a first visit.
        SPUtils.put(app, "IS_SHOW_HS_MASK", true);
        HelpMeSignedActivity activity = launch();
        TextView tip = (TextView) activity.getWindow().getDecorView().findViewById(R.id.child_1);
        assertEquals(app.getString(R.string.string_hs_text_01_1130), tip.getText().toString());

        ((android.view.View) tip.getParent()).performClick();
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.child_1));
        // Tapping the tips away removes them and saves the flag as false, so they do not come back
        // on their own.
        assertFalse((Boolean) SPUtils.get(app, "IS_SHOW_HS_MASK", true));

        click(activity, R.id.iv_info_in_hs);
        // The info icon brings the tips back.
        assertNotNull(activity.getWindow().getDecorView().findViewById(R.id.child_1));
    }

    @Test
    public void aBankTransferOpensItsVoucherScreenAndClosesTheLoadingView() throws Exception {
        AccountManager.getInstance().getSession();
        // The save answer returns a payment link whose query names the bank payment code and sales
        // id 77.
        respond("SaveHelpReceiveResponse", "redirect_url: \"http://127.0.0.1/pay?a=1&type=2&app_type=1"
                + "&payment_code=krbank&salesrequiremainid=77&total=30\"");
        respond("DoDirectGiftCardResponse", "order_id: 9 payment_code: \"krbank\" number: \"N9\" currencycode: \"USD\"");
        draft(item("Coat"));
        HelpMeSignedActivity activity = launch();
        // The payment line shows the bank transfer from setUp's answer before submitting.
        awaitText(activity, R.id.tv_pay_type, "Bank transfer");

        click(activity, R.id.tv_demand_submit);
        Intent voucher = null;
        // Polls up to 200 × 20 ms = 4 s for the voucher screen to start.
        for (int i = 0; i < 200 && voucher == null; i++) {
            Thread.sleep(20);
            idle();
            voucher = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PickUpKrbankInfoActivity.class.getName(), voucher.getComponent().getClassName());
        // The sales id from the link is passed on to the voucher screen.
        assertEquals("77", voucher.getStringExtra("code_salesRequireManId"));
        // Waits for the gift card request, then lets its answer be handled before checking the
        // loading view.
        for (int i = 0; i < 200 && last(CsParcel.DoDirectGiftCardRequest.class) == null; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        idle();

        assertFalse("the loading view is closed", activity.getSweetAlertDialog().isShowing());
    }

    @Test
    public void aPaymentMadeOutsideTheAppEndsOnTheSuccessScreen() throws Exception {
        AccountManager.getInstance().getSession();
        draft(item("Coat"));
        HelpMeSignedActivity activity = launch();

        // Type 35 with the help-sign pay key marks the payment as done outside the app.
        EventBus.getDefault().post(new BusEvent(35, true, "KEY_HELP_SING_PAY"));
        idle();

        // The success screen's back-home button is now present.
        assertNotNull(activity.findViewById(R.id.btn_back_home));
    }

    // ---- helpers ----

    private static HelpMeSingleBean item(String desc) {
        // An item with every field filled and confirmed, so it counts as finished; a test clears
        // one field to make it unfinished.
        HelpMeSingleBean bean = new HelpMeSingleBean();
        bean.setDesc(desc);
        bean.setBrandName("Acne");
        bean.setPrice("10");
        bean.setItemNum(1);
        bean.setCurrency_Code("USD");
        bean.setClickConfirm(true);
        CategoryBean category = new CategoryBean();
        category.setSubID(12);
        bean.setCategoryBean(category);
        bean.setMaterialsBean(new MaterialsBean(8, "Wool", 0));
        WareHouseBean warehouse = new WareHouseBean();
        warehouse.setID("3");
        bean.setWareHouseBean(warehouse);
        return bean;
    }

    private void draft(HelpMeSingleBean... beans) {
        // The draft is the Gson JSON of the item list under help_signed_data, where the screen
        // reads it when it starts.
        SPUtils.putString(app, "help_signed_data", new Gson().toJson(Arrays.asList(beans)));
    }

    private HelpMeSignedActivity launch() {
        // setup runs create, start and resume, and idle then runs what they posted.
        HelpMeSignedActivity activity = Robolectric.buildActivity(HelpMeSignedActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Polls up to 200 × 20 ms = 4 s for the text to contain part; the final assertion uses the
     * actual text as its message.
     */
    private static void awaitText(HelpMeSignedActivity activity, int id, String part) throws Exception {
        TextView view = (TextView) activity.findViewById(id);
        for (int i = 0; i < 200 && !view.getText().toString().contains(part); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(view.getText().toString(), view.getText().toString().contains(part));
    }

    /**
     * The last request of that type the backend got, or null.
     */
    private Message last(Class<?> type) {
        Message found = null;
        for (Message message : backend.received()) {
            if (type.isInstance(message)) {
                found = message;
            }
        }
        return found;
    }

    private static void click(HelpMeSignedActivity activity, int id) throws Exception {
        // Clicks are enabled again before each one, as setUp did at the start.
        TestSupport.enableButterKnifeClicks();
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the answer in protobuf text format to <response>.txt in the backend's folder,
     * replacing any earlier answer of that type.
     */
    private void respond(String response, String text) throws Exception {
        Files.write(new File(data.getRoot(), response + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
