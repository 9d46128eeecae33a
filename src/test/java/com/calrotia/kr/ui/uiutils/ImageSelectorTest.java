/*
 * Drives ImageSelectorActivity end to end: a UIUtils call starts it for a result, the selector
 * opens the system content picker, and the test answers the picker with a file URI. The head icon
 * flow fills the list the caller passes in and returns it as "select_result"; the add item flow
 * returns the caller's earlier images followed by the new one.
 */
package com.calrotia.kr.ui.uiutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrotia.kr.ui.view.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /** lets the selector start, answers the system picker with the files, and returns the selector's result */
    private static ShadowActivity pick(Activity caller, File... files) {
        // The UIUtils call only records a start for a result, so the selector activity is built
        // here from that recorded intent.
        Intent start = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, start).setup().get();
        Intent picker = shadowOf(selector).getNextStartedActivity();
        // The selector hands picking to the system through ACTION_GET_CONTENT rather than showing
        // its own grid.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Only the first file is sent back; the picker result carries a single URI.
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        shadowOf(selector).receiveResult(picker, Activity.RESULT_OK, data);
        return shadowOf(selector);
    }

    @Test
    public void aHeadIconPickFillsTheCallersListAndTheResult() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = File.createTempFile("head", ".jpg");
        ArrayList<String> paths = new ArrayList<>();

        // 1000 is the request code; paths is the caller's own list, which this flow is expected to
        // fill.
        UIUtils.startImageSelectorForHeadIcon(1000, paths, caller);
        ShadowActivity selector = pick(caller, photo);

        // The caller's list now holds the picked file's path, and the same list is returned as
        // "select_result".
        assertEquals(Arrays.asList(photo.getPath()), paths);
        assertEquals(Activity.RESULT_OK, selector.getResultCode());
        assertEquals(paths, selector.getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void anItemKeepsItsImagesAndGetsTheNewOneAfterThem() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = File.createTempFile("item", ".jpg");
        ArrayList<String> selected = new ArrayList<>(Arrays.asList("/a.jpg"));

        // The caller's list already holds "/a.jpg" and has to stay as it is; the new image goes
        // only into the result.
        UIUtils.startImageSelectorForAddItem(7, selected, caller, 4);
        ShadowActivity selector = pick(caller, photo);

        // The result keeps the earlier image first and appends the picked one after it.
        assertEquals(Arrays.asList("/a.jpg", photo.getPath()),
                selector.getResultIntent().getStringArrayListExtra("select_result"));
        assertEquals(Arrays.asList("/a.jpg"), selected);
    }
}
