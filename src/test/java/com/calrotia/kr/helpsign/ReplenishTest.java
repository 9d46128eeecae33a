/*
 * Robolectric test of the replenish editors. AddReplenishActivity is filled with a material, a
 * category and a brand, and the result intent it finishes with is fed to EditReplenishActivity,
 * which must show the same three values. The material dialog lists what the backend returns for
 * the materials request after setUp empties MaterialsManager.
 */
package com.calrotia.kr.helpsign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.calrotia.kr.R;
import com.calrotia.kr.TestSupport;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.MaterialsManager;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.ui.activity.AddReplenishActivity;
import com.calrotia.kr.ui.activity.EditReplenishActivity;
import com.calrotia.kr.ui.activity.choose_category.ChooseCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReplenishTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend(data.getRoot());
        AccountManager.getInstance().getSession();
        // With stored materials deleted, the dialog's only entry is the Wool one from the reply
        // below, with id 8.
        MaterialsManager.getInstance().deleteAll();
        Files.write(new File(data.getRoot(), "GetMaterialsListResponse.txt").toPath(),
                "match_tag_list { match_tag_id: 8 match_tag_name: \"Wool\" }".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void materialCategoryAndBrandAreAddedAndComeBackForEditing() throws Exception {
        AddReplenishActivity add = Robolectric.buildActivity(AddReplenishActivity.class).setup().get();
        add.findViewById(R.id.choose_material_layout).performClick();
        AlertDialog materials = null;
        // Waits up to about four seconds for a dialog; if none appears, materials stays null and
        // clickOnItem fails.
        for (int i = 0; i < 200 && materials == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            materials = ShadowAlertDialog.getLatestAlertDialog();
        }
        shadowOf(materials).clickOnItem(0);
        add.findViewById(R.id.rl_choose_category_layout).performClick();
        CategoryBean scarves = new CategoryBean();
        scarves.setParentID(4);
        scarves.setSubID(41);
        scarves.setSubName("Scarves");
        // Chooses the category through ChooseCategoryActivity's static listener; sub id 41 comes
        // back as KEY_CATEGORY_ID.
        ChooseCategoryActivity.getmListener().select(true, scarves);
        ((TextView) add.findViewById(R.id.add_require_brand_et)).setText("Hermes");
        // The title-bar right button finishes with RESULT_OK and puts the chosen ids and the brand
        // in the result.
        add.findViewById(R.id.tv_in_title_right).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent details = shadowOf(add).getResultIntent();
        assertEquals(8, details.getIntExtra(AddReplenishActivity.KEY_MATERIAL_ID, 0));
        assertEquals(41, details.getIntExtra(AddReplenishActivity.KEY_CATEGORY_ID, 0));
        assertEquals("Hermes", details.getStringExtra(AddReplenishActivity.KEY_BRAND));

        // All extras of the result are copied into the edit screen's intent, and that screen must
        // show the names Wool and Scarves for ids 8 and 41.
        EditReplenishActivity edit = Robolectric.buildActivity(EditReplenishActivity.class,
                new Intent(add, EditReplenishActivity.class).putExtras(details)).setup().get();
        assertEquals("Wool", text(edit, R.id.add_require_material_et));
        assertEquals("Scarves", text(edit, R.id.add_require_class_et));
        assertEquals("Hermes", text(edit, R.id.add_require_brand_et));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
