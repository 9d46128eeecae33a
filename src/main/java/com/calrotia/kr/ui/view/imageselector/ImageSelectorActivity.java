/*
 * Opens the system image picker for a caller and returns the picked images as local file paths.
 * start keeps the caller's list in a static field when asked, then launches this activity with the
 * earlier paths and the limit. onCreate opens GET_CONTENT at once. onActivityResult gathers the
 * uris, resolves each with toLocalPath, appends them up to max and returns the list under
 * SELECT_RESULT. sTarget is shared between start and onActivityResult and is cleared once it has
 * been filled.
 */
package com.calrotia.kr.ui.view.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calrotia.kr.ui.uiutils.IOUtils;
import com.calrotia.kr.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The image selector: lets the system's picker choose images, keeps them as local files and returns
 * their paths in "select_result", after the ones selected before, at most max in all.
 */
public class ImageSelectorActivity extends Activity {

    public static final String SELECT_RESULT = "select_result";
    private static final String EXTRA_SELECTED = "selected";
    private static final String EXTRA_MAX = "max";
    private static final int REQUEST_PICK = 1;

    /** the caller's list that a single pick is also added to */
    private static List<String> sTarget;

    /** fillSelected: the chosen paths are added to selected too, for callers that read their own list */
    public static void start(Activity activity, int requestCode, ArrayList<String> selected, int max, boolean fillSelected) {
        // The list is kept only when fillSelected is set, so the new paths can be appended to the
        // caller's own list on return; otherwise any earlier target is dropped.
        sTarget = fillSelected ? selected : null;
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        // With fillSelected the extra starts empty, so the caller's list is not given its own
        // paths a second time; otherwise the earlier paths lead the result. Example: selected [a],
        // max 3 and one pick b give [a, b].
        intent.putStringArrayListExtra(EXTRA_SELECTED, fillSelected || selected == null ? new ArrayList<String>() : selected);
        intent.putExtra(EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity has already launched the picker, so it waits for that result
        // instead of opening another one.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // With no app to handle GET_CONTENT it closes without setting a result, which the
            // caller receives as RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData, while a single pick may come only through getData, so
        // ClipData is read first.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> result = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_SELECTED));
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        for (Uri uri : uris) {
            String path = toLocalPath(this, uri);
            // Uris that could not be resolved are skipped, and picks past max are dropped.
            // Example: two earlier paths and max 3 keep only the first resolved pick.
            if (path != null && result.size() < max) {
                result.add(path);
            }
        }
        if (sTarget != null) {
            sTarget.addAll(result);
            sTarget = null;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, result));
        finish();
    }

    /** a file uri's path, or a copy of the content in the cache folder */
    public static String toLocalPath(Context context, Uri uri) {
        // File uris are used in place; content uris are copied into the cache folder under a
        // nanoTime name, always with a .jpg suffix.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "selected_" + System.nanoTime() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
        }
    }
}
