/*
 * Checks brand suggestions in AutoEditText. A brand typed on the test screen is offered on the
 * next visit, and stored brands come back most recently used first, filtered by how they start.
 * brandField finds the field by searching the screen's view tree.
 */
package com.calrotia.kr.helpsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calrotia.kr.model.BrandManager;
import com.calrotia.kr.ui.TestActivity;
import com.calrotia.kr.ui.activity.package_detail.AutoEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrandSuggestionTest {

    @Test
    public void aBrandTypedOnTheTestScreenIsSuggestedThereNextTime() {
        ActivityController<TestActivity> first = Robolectric.buildActivity(TestActivity.class).setup();
        brandField(first.get()).setText("Maison Kitsune");
        // Running the first screen through to destroy lets the typed brand be kept before a second
        // screen opens.
        first.pause().stop().destroy();

        ListAdapter suggestions = brandField(Robolectric.buildActivity(TestActivity.class).setup().get()).getAdapter();

        assertEquals(1, suggestions.getCount());
        assertEquals("Maison Kitsune", suggestions.getItem(0));
    }

    @Test
    public void brandsComeMostRecentlyUsedFirstAndMatchByTheirStart() {
        AutoEditText field = new AutoEditText(RuntimeEnvironment.getApplication(), null);
        // The third entry has a trailing space, and the fourth repeats the first.
        for (String brand : new String[]{"Adidas", "Nike", "adidas ", "Adidas"}) {
            field.setText(brand);
            field.append();
        }

        BrandManager brands = BrandManager.reFreshInstance(RuntimeEnvironment.getApplication());
        // The spaced entry is stored trimmed and kept apart from the first by its case. The repeat
        // moves the first back to the front rather than adding a second copy.
        assertEquals(Arrays.asList("Adidas", "adidas", "Nike"), brands.getBrands(""));
        // The match ignores case and looks only at the start of each name.
        assertEquals(Arrays.asList("Nike"), brands.getBrands("n"));
    }

    private static AutoEditText brandField(Activity activity) {
        AutoEditText field = find((ViewGroup) activity.findViewById(android.R.id.content));
        assertTrue("the test screen has a brand field", field != null);
        return field;
    }

    /**
     * Depth-first search that returns the first AutoEditText found, or null when the group holds
     * none.
     */
    private static AutoEditText find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AutoEditText) {
                return (AutoEditText) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }
}
