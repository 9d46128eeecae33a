/*
 * Checks the two-level category picker using ProductTest's respond, got, rows and waitUntil
 * helpers. The parent list loads from a GetCategoryListResponse, and picking a parent sends
 * another request for its children. Picking a child hands a CategoryBean to the listener set on
 * the intent builder and closes the screen. Both loads read the same answer name, so the answer is
 * rewritten between them.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.CategoryBean;
import com.calrotia.kr.ui.activity.choose_category.ChooseCategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import jalrotia.CsUser;

public class ChooseCategoryTest extends ProductTest {
    /**
     * Set only by the listener callback when a sub-category is picked; read after the click.
     */
    private CategoryBean chosen;

    @Test
    public void aSubCategoryOfTheChosenCategoryIsReported() throws Exception {
        respond("GetCategoryListResponse", "match_item_category_list { id: 3 name: \"Bags\" }"
                + " match_item_category_list { id: 4 name: \"Shoes\" }");
        // The listener travels with the IntentBuilder, which is passed straight to buildActivity
        // as the launch intent.
        ChooseCategoryActivity.IntentBuilder intent = ChooseCategoryActivity.IntentBuilder.build(RuntimeEnvironment.getApplication())
                .setListener(new ChooseCategoryActivity.ChooseCategoryListener() {
                    @Override
                    public void select(boolean isClick, CategoryBean bean) {
                        chosen = bean;
                    }
                });
        final ChooseCategoryActivity page = Robolectric.buildActivity(ChooseCategoryActivity.class, intent).setup().get();
        // The list is looked up inside the wait and a null is tolerated, so the check passes only
        // once the list exists and shows Shoes.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView parents = (ListView) page.findViewById(R.id.lv_parent_category);
                return parents != null && rows(parents).contains("Shoes");
            }
        });
        // Rewritten before the parent click, so the child request is answered with Boots (41) and
        // Sandals (42).
        respond("GetCategoryListResponse", "match_item_category_list { id: 41 name: \"Boots\" }"
                + " match_item_category_list { id: 42 name: \"Sandals\" }");
        ListView parents = (ListView) page.findViewById(R.id.lv_parent_category);
        // Position 1 in the parent list is Shoes, id 4.
        parents.performItemClick(null, 1, 1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView subs = (ListView) page.findViewById(R.id.lv_sub_category);
                return subs != null && rows(subs).contains("Sandals");
            }
        });
        // Index 1 is the second category request, the child load, which carries the clicked
        // parent's id.
        assertEquals(4, got(CsUser.GetCategoryListRequest.class).get(1).getParentId());
        ((ListView) page.findViewById(R.id.lv_sub_category)).performItemClick(null, 1, 1);

        // Clicking position 1, Sandals, reports sub-id 42 with parent 4 and finishes the picker.
        assertTrue(page.isFinishing());
        assertEquals(42, chosen.getSubID());
        assertEquals("Sandals", chosen.getSubName());
        assertEquals(4, chosen.getParentID());
    }
}
