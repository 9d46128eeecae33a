/*
 * Follows a keyword search from the main screen to the results: the search entry opens the search
 * screen, submitting a term starts the result screen with the term as its "query" extra, and the
 * term is added to the saved history. The result screen then asks for page 1, lists the rows, and
 * asks for page 2 when more are loaded. Backend replies are set with respond before the screen
 * that asks for them is built.
 */
package com.calrotia.kr.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.ui.activity.SearchActivity;
import com.calrotia.kr.ui.activity.SearchResultActivity;
import com.calrotia.kr.ui.view.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import jalrotia.CsSearch;

public class SearchTest extends ProductTest {

    @Test
    public void aKeywordIsKeptInTheHistoryAndItsResultsComePageByPage() throws Exception {
        // The first argument names the reply message; the second gives its fields in protobuf text
        // format.
        respond("GetSearchNavCondResponse", "json: '{\"attrs\":[{\"options\":[{\"id\":5,\"name\":\"Ankle\"}]}]}'");
        // The first page holds three items and says there are more, which allows a later
        // load-more.
        respond("SearchByKeywordResponse", "total: 3 more: true items { itemid: 1 title: \"Red boots\" }"
                + " items { itemid: 2 title: \"Blue boots\" } items { itemid: 3 title: \"Boot wax\" }");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finds the view whose text is the product_search string anywhere in the main window and
        // taps it.
        click(entry(main.getWindow().getDecorView(), main.getString(R.string.product_search)));
        // The search screen is built from the intent the main screen started, so it gets the same
        // extras the app would pass.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText box = ((TitleBarView) search.findViewById(R.id.title_search)).getEd_title_bar_serached();
        box.setText("boots");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("boots", next.getStringExtra("query"));
        // The history is updated in the background, so the test polls until the application's list
        // holds the term.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((SysApplication) RuntimeEnvironment.getApplication()).getSerachHistoryList().contains("boots");
            }
        });

        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for a row that shows the total, 3, in parentheses, which means the first
                // reply has been drawn.
                return rows((ListView) result.findViewById(R.id.rlv_for_serach_result)).contains("(3)");
            }
        });
        CsSearch.SearchByKeywordRequest first = awaitRequest(CsSearch.SearchByKeywordRequest.class);
        assertEquals("boots", first.getQuery());
        assertEquals(1, first.getPageno());
        ListView list = (ListView) result.findViewById(R.id.rlv_for_serach_result);
        assertTrue(rows(list).contains("Red boots"));

        // Set before loading more, so the second request gets a fourth item and more is false.
        respond("SearchByKeywordResponse", "total: 3 more: false items { itemid: 4 title: \"Boot laces\" }");
        loadMore(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got(CsSearch.SearchByKeywordRequest.class).size() == 2;
            }
        });
        // Request index 1 is the load-more request, which asks for page 2 after page 1.
        assertEquals(2, got(CsSearch.SearchByKeywordRequest.class).get(1).getPageno());
    }

    /**
     * Depth-first search for the first TextView, Button included, whose text equals the given
     * string; contentEquals compares against any CharSequence, so styled text matches too. A view
     * that is not a ViewGroup skips the loop because its instanceof test fails, and null comes
     * back if nothing matches.
     */
    private static android.view.View entry(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = entry(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
