/*
 * Checks three search rules by driving real screens under Robolectric: the history file is read
 * into the history list newest first and its delete row clears both the list and the file; a
 * search typed while the history shows lands at the top of that list; and a chosen filter option
 * is sent as a condition in a fresh keyword search. Each history test seeds the file "sh.txt" in
 * the cache folder before the screen starts, so the screen reads it during setup. Background work
 * is awaited by polling with waitUntil, or, for the file write, by a 5 second loop.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.model.SearchManager;
import com.calrotia.kr.ui.activity.SearchActivity;
import com.calrotia.kr.ui.activity.SearchFilterActivity;
import com.calrotia.kr.ui.activity.SearchResultActivity;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import jalrotia.CsSearch;

public class SearchRulesTest extends ProductTest {

    @Test
    public void theHistoryFileIsShownNewestFirstAndClearingEmptiesListAndFile() throws Exception {
        final File file = new File(FileUtils.getCacheDir(), "sh.txt");
        // Terms are stored oldest first, each followed by '/', so this file holds hat, scarf,
        // gloves in that order; false is passed as the last argument so the file is written from
        // scratch.
        FileUtils.writeFile("hat/scarf/gloves/", file.getPath(), false);
        final SysApplication app = (SysApplication) RuntimeEnvironment.getApplication();
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final ListView history = (ListView) search.findViewById(R.id.lv_serached_list);
        // The history is loaded off the UI thread, so the test polls until the adapter is set and
        // shows all three terms.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getAdapter() != null && history.getAdapter().getCount() == 3;
            }
        });
        // The list is reversed from the file: the last stored term, gloves, is row 0 and the first
        // stored term, hat, is row 2.
        assertEquals("gloves", history.getAdapter().getItem(0));
        assertEquals("hat", history.getAdapter().getItem(2));

        // Clearing must reach both stores: the in-memory list kept by the application and the file
        // on disk.
        click(search.findViewById(R.id.rl_serached_delet));
        assertTrue(app.getSerachHistoryList().isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void aSearchMadeWhileTheHistoryShowsComesFirstInTheShownList() throws Exception {
        File file = new File(FileUtils.getCacheDir(), "sh.txt");
        FileUtils.writeFile("hat/", file.getPath(), false);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final ListView history = (ListView) search.findViewById(R.id.lv_serached_list);
        // Polls until the seeded history shows as a single row, so the new search starts from a
        // known count of one.
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() == 1);
        EditText box = ((TitleBarView) search.findViewById(R.id.title_search)).getEd_title_bar_serached();
        box.setText("boots");
        // The IME search action stands in for pressing the search key, which submits the term in
        // the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // the term is stored off the UI thread while the shown list lays out
        long end = System.currentTimeMillis() + 5000;
        while (!new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("boots/")) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // a list whose adapter changed without telling it fails its next layout
        assertEquals(history.getCount(), history.getAdapter().getCount());

        // Once the list catches up it shows two rows, with the new term above the seeded one.
        waitUntil(() -> history.getAdapter().getCount() == 2);
        assertEquals("boots", history.getAdapter().getItem(0));
    }

    @Test
    public void theChosenFilterOptionNarrowsTheSearch() throws Exception {
        // The filter screen reads its choices from this reply: one attribute with two options,
        // Ankle with id 5 and Knee with id 6.
        respond("GetSearchNavCondResponse", "json: '{\"attrs\":[{\"options\":[{\"id\":5,\"name\":\"Ankle\"},{\"id\":6,\"name\":\"Knee\"}]}]}'");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("query", "boots");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The options are held in the shared SearchManager instance, so the test waits for both to
        // arrive before the filter screen is opened.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SearchManager.getInstance().mOptions != null && SearchManager.getInstance().mOptions.size() == 2;
            }
        });
        // The right icon of the result screen's title bar opens the filter screen for a result.
        click(((TitleBarView) result.findViewById(R.id.title_in_search_res)).getIv_in_title_right());
        ShadowActivity.IntentForResult open = shadowOf(result).getNextStartedActivityForResult();
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class, open.intent).setup().get();
        // The filter screen sets a bare ListView as its content, so it is the first child of the
        // content frame.
        ListView options = (ListView) ((android.view.ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 is the second option, Knee, whose id 6 is expected in the narrowed request.
        options.performItemClick(null, 1, 1);
        // Hands the filter's result code and intent back to the result screen, as the system would
        // when the filter screen finishes.
        shadowOf(result).receiveResult(open.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // Two keyword requests are expected: the first from opening the result screen, the second
        // from the narrowed search.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got(CsSearch.SearchByKeywordRequest.class).size() == 2;
            }
        });
        CsSearch.SearchByKeywordRequest narrowed = got(CsSearch.SearchByKeywordRequest.class).get(1);
        // The narrowed request carries the chosen option's id 6 as its first condition and starts
        // again at page 1.
        assertEquals(1, narrowed.getConds(0).getK());
        assertEquals(6, narrowed.getConds(0).getV());
        assertEquals(1, narrowed.getPageno());
    }
}
