/*
 * Drives AppendItemActivity against the backend started for each test. An append-mode opening
 * fills the form, picks a material from a dialog, adds one item with "continue" and a second with
 * "save". The returned list is then reopened in edit mode, and both items are deleted. The canned
 * responses give AddItem an item_id of 88 and give the materials list two tags, Cotton (3) and
 * Silk (4). Requests are read back from the backend to check what the activity sent. The materials
 * store and the event bus are cleared in start so earlier tests leave nothing behind.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.bean.ItemAppendBean;
import com.calrotia.kr.model.MaterialsManager;
import com.calrotia.kr.ui.activity.append_item.AppendItemActivity;
import com.calrotia.kr.ui.view.InputInfoItemView;
import com.calrotia.kr.ui.view.InputInfoItemView2;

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

import java.util.ArrayList;
import java.util.List;

import jalrotia.CsParcel;

/** Adding an item to a parcel, then deleting it. */
@RunWith(RobolectricTestRunner.class)
public class AppendItemTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // The backend keeps its data under the rule's temporary folder, which is discarded after
        // each test.
        backend = TestSupport.startBackend(data.getRoot());
        ParcelTestKit.signIn();
        ParcelTestKit.respond(data.getRoot(), "AddItemResponse", "item_id: 88");
        ParcelTestKit.respond(data.getRoot(), "GetMaterialsListResponse",
                "match_tag_list { match_tag_id: 3 match_tag_name: \"Cotton\" } match_tag_list { match_tag_id: 4 match_tag_name: \"Silk\" }");
        // Clearing the stored materials means the "last used first" order checked later reflects
        // only this test's choice.
        MaterialsManager.getInstance().deleteAll();
        TestSupport.resetEventBus();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        TestSupport.resetEventBus();
    }

    /**
     * POSITION is items.size() - 1. An empty list gives -1; the two-item list reopened later gives
     * 1, the last item, Atlas.
     */
    private static AppendItemActivity open(ArrayList<ItemAppendBean> items, boolean append) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppendItemActivity.class)
                .putExtra(AppendItemActivity.ITEM_LIST, items).putExtra(AppendItemActivity.PARCEL_ID, 601)
                .putExtra(AppendItemActivity.TYPE, append).putExtra(AppendItemActivity.POSITION, items.size() - 1);
        return Robolectric.buildActivity(AppendItemActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<ItemAppendBean> result(AppendItemActivity activity) {
        // Fails unless the activity set RESULT_OK, then reads the item list back from the
        // RESULT_ITEMS extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (List<ItemAppendBean>) shadowOf(activity).getResultIntent().getSerializableExtra(AppendItemActivity.RESULT_ITEMS);
    }

    @Test
    public void aNewItemIsSavedToItsParcelAndCanBeDeletedAgain() throws Exception {
        final AppendItemActivity add = open(new ArrayList<ItemAppendBean>(), true);
        // In append mode the title's right button is hidden; in edit mode the test taps it to
        // delete.
        assertEquals(View.GONE, add.findViewById(R.id.title_tv_right).getVisibility());
        ((EditText) add.findViewById(R.id.edt_item_info)).setText("Novel");
        ((EditText) add.findViewById(R.id.edt_declare_price)).setText("15000");
        ((EditText) add.findViewById(R.id.edt_item_counts)).setText("2");
        ((InputInfoItemView2) add.findViewById(R.id.item_brand_name)).setValue("Penguin");
        ParcelTestKit.click(add.findViewById(R.id.item_materials));
        // The materials dialog appears only after the list has arrived from the backend, so the
        // test waits for it.
        ParcelTestKit.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The pause puts the pick into a later second than the tags just stored, so the pick alone
        // decides which tag sorts first below.
        Thread.sleep(1100); // the tags' times are in seconds
        // Item 1 is Silk, the second tag in the response; its id 4 is checked in the request
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Silk", ((InputInfoItemView) add.findViewById(R.id.item_materials)).getValue());
        assertEquals("the last used first", "Silk", MaterialsManager.getInstance().search("", false).get(0).getName());
        ParcelTestKit.click(add.findViewById(R.id.btn_continue));
        // "continue" empties the form, and an empty info field is the sign that the item was
        // added.
        ParcelTestKit.idleUntil(() -> ((EditText) add.findViewById(R.id.edt_item_info)).getText().length() == 0);
        CsParcel.AddItemRequest request = ParcelTestKit.request(backend, CsParcel.AddItemRequest.class);
        assertEquals(601, request.getParcelId());
        assertEquals("Novel", request.getItem().getInfo());
        assertEquals(2, request.getItem().getQty());
        assertEquals("Penguin", request.getItem().getBrandname());
        // 4 is Silk's match_tag_id, so the chosen material travels with the item.
        assertEquals(4, request.getItem().getMatchtagid());
        ((EditText) add.findViewById(R.id.edt_item_info)).setText("Atlas");
        ((EditText) add.findViewById(R.id.edt_declare_price)).setText("9000");
        ((EditText) add.findViewById(R.id.edt_item_counts)).setText("1");
        // "save" records Atlas too and finishes with both items as the result.
        ParcelTestKit.click(add.findViewById(R.id.btn_save));
        ParcelTestKit.idleUntil(add::isFinishing);
        List<ItemAppendBean> items = result(add);
        assertEquals(2, items.size());
        // The first item carries the id the backend returned for it.
        assertEquals(88, items.get(0).getmItemID());

        // Reopened with append false on a copy of the result; POSITION 1 shows Atlas, which the
        // next line confirms.
        final AppendItemActivity edit = open(new ArrayList<>(items), false);
        assertEquals("Atlas", ((EditText) edit.findViewById(R.id.edt_item_info)).getText().toString());
        ParcelTestKit.click(edit.findViewById(R.id.title_tv_right));
        // Confirms the delete through the custom dialog's positive button.
        ParcelTestKit.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive));
        // Once Atlas is gone the form shows the previous item, Novel.
        ParcelTestKit.idleUntil(() -> "Novel".contentEquals(((EditText) edit.findViewById(R.id.edt_item_info)).getText()));
        assertEquals("one form, the previous item's", 1, ((ViewGroup) edit.findViewById(R.id.fl_container)).getChildCount());
        ParcelTestKit.click(edit.findViewById(R.id.title_tv_right));
        ParcelTestKit.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive));
        // Deleting the last remaining item finishes the activity.
        ParcelTestKit.idleUntil(edit::isFinishing);
        // Novel is the item that carries id 88, and the delete request names it.
        assertEquals(88, ParcelTestKit.request(backend, CsParcel.DelItemRequest.class).getItemId());
        // After both deletes the returned list is empty.
        assertEquals(0, result(edit).size());
    }
}
