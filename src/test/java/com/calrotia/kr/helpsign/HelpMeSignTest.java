/*
 * Robolectric tests drive the help-me-sign screens end to end. Each test launches
 * HelpMeSignedActivity, fills items through real views and relays results between activities by
 * hand. It then checks either the screen or the protobuf requests the backend recorded. Before
 * each test the backend is started on a fresh temporary folder, and respond writes one reply file
 * per response type into that folder, so a test that needs another reply writes it before
 * launching. Background work is awaited by loops that sleep 20 ms and drain the main looper, up to
 * 200 rounds or about four seconds.
 */
package com.calrotia.kr.helpsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.ui.activity.Down2UpDialogActivity;
import com.calrotia.kr.ui.activity.choose_category.ChooseCategoryActivity;
import com.calrotia.kr.ui.activity.help_signed.HSItemDetailFragment;
import com.calrotia.kr.ui.activity.help_signed.HelpMeSignedActivity;
import com.calrotia.kr.ui.activity.help_signed.data.HelpSingedDataRepository;
import com.calrotia.kr.ui.view.imageselector.ImageSelectorActivity;
import com.calrotia.kr.utils.CropPhotoListActivity;
import com.calrotia.kr.utils.SPUtils;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalrotia.CsParcel;

@RunWith(RobolectricTestRunner.class)
public class HelpMeSignTest {
    /**
     * Reply text in protobuf text form for one warehouse with id 3; it is used for both the init
     * reply and the warehouse list, and the editor test expects that id back as warehouseid "3".
     */
    private static final String WAREHOUSE = "warehouse_list { warehouse_id: 3 name: \"Incheon\" fulladdress: \"7 Harbour Road\""
            + " receiver: \"Park\" phone: \"010-1234\" postcode: \"22300\" }";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        TestSupport.enableButterKnifeClicks();
        // Resets the repository singleton before each test; the draft test also does this between
        // its two launches.
        HelpSingedDataRepository.destroyInstance();
        AccountManager.getInstance().getSession();
        SPUtils.put(app, "IS_SHOW_HS_MASK", false);
        // The member_service_fee of 4.5 is what the preview test expects to read as 4.50, and the
        // gift_card_account of 20 matches the balance that test pays with.
        respond("HelpMyReceiveInitResponse", WAREHOUSE + " member_service_fee: 4.5 gift_card_account: 20 currency_code: \"USD\"");
        respond("GetWarehouseListResponse", WAREHOUSE);
        respond("GetMaterialsListResponse", "match_tag_list { match_tag_id: 8 match_tag_name: \"Wool\" }");
        respond("GetFKDPaymentListResponse", "paymantlist { payname: \"Alipay\" sortorder: \"1\" paycode: \"alipay\" }");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void itemsAreAddedEditedAndDeletedOneByOne() throws Exception {
        HelpMeSignedActivity activity = launch();
        addItem(activity, "Wool coat");
        assertEquals("Wool coat", rowText(activity, R.id.tv_hs_item_title));
        assertEquals("Qty: 2", rowText(activity, R.id.tv_hs_item_qty));

        // Opens the first preview row for editing; after confirming, the new description must show
        // on that same first row.
        clickRow(activity, 0);
        type(activity, R.id.ed_desc, "Wool coat, grey");
        click(activity, R.id.btn_confirm_demand);
        assertEquals("Wool coat, grey", rowText(activity, R.id.tv_hs_item_title));

        clickRow(activity, 0);
        // The title-bar right button of the detail fragment opens a dialog, and clicking that
        // dialog's positive button removes the item.
        detail(activity).getView().findViewById(R.id.tv_in_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive).performClick();
        idle();
        // rowText returns null when the first row the adapter builds has no item title view, which
        // is how the empty list is detected here.
        assertEquals("the list is empty again", null, rowText(activity, R.id.tv_hs_item_title));
    }

    @Test
    public void theOnePageEditorSendsItsItems() throws Exception {
        respond("SaveHelpReceiveResponse", "");
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Launching with KEY_LIST_EDITOR set to true gives the list editor, whose rows in
        // lv_in_help_me_get_package hold the item fields directly.
        HelpMeSignedActivity activity = Robolectric.buildActivity(HelpMeSignedActivity.class,
                new Intent(app, HelpMeSignedActivity.class).putExtra(HelpMeSignedActivity.KEY_LIST_EDITOR, true)).setup().get();
        idle();
        ListView list = (ListView) activity.findViewById(R.id.lv_in_help_me_get_package);
        // Builds a row view for position 0 from the adapter and edits that view; the typing,
        // choosing and picture click below all go through it.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        String[] texts = {"Silk scarf", "35", "3", "for mum"};
        // Fills the visible EditTexts in allViews order from texts, so the first three land in
        // description, price and quantity, as the asserts below check; a fifth visible field would
        // run past the array.
        int typed = 0;
        for (View field : allViews(row)) {
            if (field instanceof EditText && field.getVisibility() == View.VISIBLE) {
                ((EditText) field).setText(texts[typed++]);
            }
        }
        // Clicks every TextView that shows the hs_choose string; the warehouse picker that opens
        // is looked up as a child of the fragment in fl_hs_container.
        for (View view : allViews(row)) {
            if (view instanceof TextView && activity.getString(R.string.hs_choose).contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        ListView warehouses = awaitWarehouses(activity.getSupportFragmentManager().findFragmentById(R.id.fl_hs_container));
        warehouses.performItemClick(null, 0, 0);
        GridView pictures = (GridView) row.findViewById(R.id.gv_hs_row_images);
        pictures.performItemClick(null, 0, 0);
        // The picture cell starts an activity for result, and the test answers it itself with a
        // select_result list holding one path, because Robolectric does not run the started
        // activity.
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        String photo = TestSupport.picture(data.getRoot(), "scarf.png").getPath();
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo))));
        awaitUploads(photo);

        click(activity, R.id.btn_help_signed);
        CsParcel.SaveHelpReceiveRequest sent = null;
        // Polls the recorded requests until a SaveHelpReceiveRequest shows up; if none arrives,
        // sent stays null and reading it fails the test.
        for (int i = 0; i < 200 && sent == null; i++) {
            Thread.sleep(20);
            idle();
            sent = (CsParcel.SaveHelpReceiveRequest) last(CsParcel.SaveHelpReceiveRequest.class);
        }
        CsParcel.ProductDataList item = sent.getProductlist(0);
        assertEquals("Silk scarf", item.getProductdescription());
        assertEquals("35", item.getPrice());
        assertEquals(3, item.getNum());
        // Id 3 comes from the warehouse picked as item 0 above; one extra entry is expected after
        // one picture was added.
        assertEquals("3", item.getWarehouseid());
        assertEquals(1, item.getExtraCount());
        // Waits until item 0's description has become empty, then checks that the list holds
        // exactly one item.
        for (int i = 0; i < 100 && !((CsParcel.ProductDataList) list.getAdapter().getItem(0)).getProductdescription().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("the page starts again with one empty item", 1, list.getAdapter().getCount());
        assertEquals("", ((CsParcel.ProductDataList) list.getAdapter().getItem(0)).getProductdescription());
    }

    @Test
    public void aPicturePickedAndCroppedIsUploadedForTheItem() throws Exception {
        HelpMeSignedActivity activity = launch();
        click(activity, R.id.btn_add_demand);
        GridView pictures = (GridView) activity.findViewById(R.id.gv_help_head);
        pictures.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Each activity in the pick chain is built by hand from the intent its parent started:
        // first the chooser, then the image selector, then whatever the selector launches.
        Down2UpDialogActivity chooser = Robolectric.buildActivity(Down2UpDialogActivity.class, pick).setup().get();
        chooser.findViewById(R.id.tv_in_down_to_up_dialog_take_photo).performClick();
        Intent select = shadowOf(chooser).getNextStartedActivityForResult().intent;
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, select).setup().get();
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestSupport.picture(data.getRoot(), "shoe.png"))));
        // Results travel back up the chain by hand, each with the code and intent the child set:
        // the selector's result goes to the chooser, and the chooser's result goes to the screen.
        shadowOf(chooser).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        shadowOf(activity).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // With the picked picture, the screen starts the cropper, which is built and driven like
        // the others.
        Intent cropping = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropPhotoListActivity cropper = Robolectric.buildActivity(CropPhotoListActivity.class, cropping).setup().get();
        idle();
        // Rotates once, then confirms with the title-bar right button; the loop then waits up to
        // about four seconds for the cropper to finish.
        cropper.findViewById(R.id.rl_cropper_rotation).performClick();
        cropper.findViewById(R.id.tv_in_title_right).performClick();
        for (int i = 0; i < 200 && !cropper.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        shadowOf(activity).receiveResult(cropping, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The cropped path is the first entry of EXTRA_RESULT; the repository maps that local path
        // to the remote path it was uploaded to.
        String cropped = shadowOf(cropper).getResultIntent().getStringArrayListExtra(CropPhotoListActivity.EXTRA_RESULT).get(0);
        awaitUploads(cropped);
        String remote = HelpSingedDataRepository.getInstance(null).getAllImageUpLoadUrlArrayMap().get(cropped);
        assertTrue(remote, remote.startsWith("/fksapp/additem/"));
        // The upload is also checked on disk, as a file under java.io.tmpdir at upyun/local
        // followed by the remote path.
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "upyun/local" + remote).isFile());
        // Two cells are expected: the one picture and the cell for adding another.
        assertEquals("the picture and the cell that adds one", 2, pictures.getAdapter().getCount());
    }

    @Test
    public void theDraftComesBackWhenTheScreenOpensAgain() throws Exception {
        HelpMeSignedActivity first = launch();
        addItem(first, "Leather boots");
        // Backing out finishes the screen; the repository is then reset, and Leather boots must
        // still show on the second launch.
        click(first, R.id.iv_in_title_back);
        assertTrue(first.isFinishing());
        HelpSingedDataRepository.destroyInstance();

        HelpMeSignedActivity again = launch();

        assertEquals("Leather boots", rowText(again, R.id.tv_hs_item_title));
    }

    @Test
    public void thePreviewShowsTheFeesPaysWithTheChosenMethodAndEndsOnTheSuccessScreen() throws Exception {
        HelpMeSignedActivity activity = launch();
        addItem(activity, "Wool coat");
        // The fee shows 4.5 from the init reply with two decimals, and the pay type shows the
        // Alipay entry from the payment list reply.
        assertTrue(text(activity, R.id.tv_prev_fee), text(activity, R.id.tv_prev_fee).contains("4.50"));
        assertTrue(text(activity, R.id.tv_pay_type), text(activity, R.id.tv_pay_type).contains("Alipay"));

        // Stores a default pay name and code under keys that start with USD, the currency_code of
        // the init reply; the sent request later carries the code wxap.
        SPUtils.put(activity, "USDdef_pay_name", "WeChat Pay");
        SPUtils.put(activity, "USDdef_pay_code", "wxap");
        click(activity, R.id.ll_payment_layout);
        Intent payment = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the payment screen with result code 4113, asking to use the balance with an
        // account of 20; the pay type line is then hidden and the balance tips show 20.
        shadowOf(activity).receiveResult(payment, 4113, new Intent().putExtra("is_use_balance", true).putExtra("account", 20f));
        idle();
        assertEquals("the balance pays it all", View.GONE, activity.findViewById(R.id.tv_pay_type).getVisibility());
        assertTrue(text(activity, R.id.tv_balance_tips).contains("20"));

        click(activity, R.id.tv_demand_submit);
        // Waits until the success layout's btn_back_home view exists.
        for (int i = 0; i < 200 && activity.findViewById(R.id.btn_back_home) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("the success screen", activity.findViewById(R.id.btn_back_home));
        CsParcel.SaveHelpReceiveRequest sent = (CsParcel.SaveHelpReceiveRequest) last(CsParcel.SaveHelpReceiveRequest.class);
        assertNotNull(sent);
        assertEquals("Wool coat", sent.getProductlist(0).getProductdescription());
        // Acne is the brand that addItem types into ed_name.
        assertEquals("Acne", sent.getProductlist(0).getBrandname());
        assertEquals("wxap", sent.getPaymentcode());
        assertEquals(1, sent.getUseAccountPay());
        // After a successful submit, the help_signed_data preference is empty.
        assertEquals("", SPUtils.getString(app, "help_signed_data", ""));
    }

    // ---- helpers ----

    private HelpMeSignedActivity launch() {
        // setup() takes the activity through create, start and resume; idle then runs what those
        // steps posted to the main looper.
        HelpMeSignedActivity activity = Robolectric.buildActivity(HelpMeSignedActivity.class).setup().get();
        idle();
        return activity;
    }

    /** fills a new item in the item editor (picture, text fields, material, category, warehouse) and confirms it */
    private void addItem(HelpMeSignedActivity activity, String desc) throws Exception {
        click(activity, R.id.btn_add_demand);
        GridView pictures = (GridView) activity.findViewById(R.id.gv_help_head);
        pictures.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the picker with result code 100 and the path in the image extra; the screen then
        // starts CropPhotoListActivity, which the next lines assert.
        shadowOf(activity).receiveResult(pick, 100, new Intent().putExtra("image", TestSupport.picture(data.getRoot(), "picked.png").getPath()));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropPhotoListActivity.class.getName(), crop.getComponent().getClassName());
        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(TestSupport.picture(data.getRoot(), "cropped.png").getPath());
        // The crop answer uses CropPhotoListActivity.REQUEST_CODE as its result code and passes
        // another file, so the cropped path is the one awaited for upload.
        shadowOf(activity).receiveResult(crop, CropPhotoListActivity.REQUEST_CODE,
                new Intent().putStringArrayListExtra(CropPhotoListActivity.EXTRA_RESULT, cropped));
        type(activity, R.id.ed_desc, desc);
        type(activity, R.id.ed_name, "Acne");
        type(activity, R.id.ed_price, "120");
        type(activity, R.id.ed_quantity, "2");
        type(activity, R.id.ed_remark, "a gift");
        // Picks material item 0, which is Wool from the materials reply.
        click(activity, R.id.rl_choose_material);
        AlertDialog materials = awaitDialog();
        shadowOf(materials).clickOnItem(0);
        click(activity, R.id.rl_choose_category);
        CategoryBean category = new CategoryBean();
        category.setParentID(3);
        category.setSubID(12);
        category.setSubName("Coats");
        // Calls ChooseCategoryActivity's static listener directly with parent 3 and sub 12 instead
        // of driving that activity.
        ChooseCategoryActivity.getmListener().select(true, category);
        click(activity, R.id.ll_choose_ware_house);
        // The warehouse picker opens as a child of the detail fragment, tagged dialog.
        ListView warehouses = awaitWarehouses(detail(activity));
        warehouses.performItemClick(null, 0, 0);
        // Confirming waits until the cropped picture is in the upload map.
        awaitUploads(cropped.get(0));
        click(activity, R.id.btn_confirm_demand);
    }

    /**
     * Polls for the path to appear as a key of the repository's upload map, then asserts it, so a
     * missing upload fails here with its own message.
     */
    private void awaitUploads(String path) throws Exception {
        for (int i = 0; i < 200 && !HelpSingedDataRepository.getInstance(null).getAllImageUpLoadUrlArrayMap().containsKey(path); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("the picture was uploaded", HelpSingedDataRepository.getInstance(null).getAllImageUpLoadUrlArrayMap().containsKey(path));
    }

    /**
     * Returns the newest AlertDialog once it is showing; a dialog that exists but is not showing
     * keeps the loop going, and after about four seconds the test fails.
     */
    private AlertDialog awaitDialog() throws Exception {
        for (int i = 0; i < 200; i++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
            idle();
        }
        throw new AssertionError("no dialog");
    }

    /**
     * The picker is ready only when the child tagged dialog has a ListView root with at least one
     * row.
     */
    private ListView awaitWarehouses(Fragment host) throws Exception {
        for (int i = 0; i < 200; i++) {
            Fragment dialog = host.getChildFragmentManager().findFragmentByTag("dialog");
            ListView list = dialog == null || dialog.getView() == null ? null : (ListView) dialog.getView();
            if (list != null && list.getAdapter().getCount() > 0) {
                return list;
            }
            Thread.sleep(20);
            idle();
        }
        throw new AssertionError("no warehouses");
    }

    /**
     * Casts whatever fragment sits in fl_hs_container; callers use it only while the item editor
     * is shown there.
     */
    private static HSItemDetailFragment detail(HelpMeSignedActivity activity) {
        return (HSItemDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_hs_container);
    }

    private void clickRow(HelpMeSignedActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_hs_preview);
        // getChildAt takes an index among the laid-out children, which equals the position only
        // while the list is scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /**
     * Idles first so pending updates reach the adapter, then builds a fresh view for position 0
     * instead of reading the laid-out children.
     */
    private static String rowText(HelpMeSignedActivity activity, int id) {
        idle();
        ListView list = (ListView) activity.findViewById(R.id.lv_hs_preview);
        View row = list.getAdapter().getView(0, null, list);
        TextView text = (TextView) row.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Collects the view and all its descendants depth-first, each parent before its children; this
     * fixes the order in which the editor test fills its fields.
     */
    private static List<View> allViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(allViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static String text(HelpMeSignedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans everything the backend received and overwrites the match each time, so it returns the
     * latest message of that type, or null if there is none.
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

    private static void type(HelpMeSignedActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs enableButterKnifeClicks before every click as well as in setUp, then idles so work
     * posted by the click finishes before the caller checks anything.
     */
    private static void click(HelpMeSignedActivity activity, int id) throws Exception {
        TestSupport.enableButterKnifeClicks();
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs the tasks queued on the main looper; results posted there show only after this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the UTF-8 reply to a file named after the response type, replacing any earlier file
     * of that name.
     */
    private void respond(String response, String text) throws Exception {
        Files.write(new File(data.getRoot(), response + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
