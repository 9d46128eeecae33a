/*
 * Tests of the MVP activity base. TitledScreen supplies a platform list-item layout, sets the
 * title text, hides the right title icon, and wires a counting Presenter and an empty model to
 * itself. The first test checks that the layout appears under the title bar, that the centre title
 * and the hidden icon are as set, and that the presenter's onStart ran exactly once with the
 * screen as its view. The second test checks that the title's left text finishes the screen.
 */
package com.calrotia.kr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calrotia.kr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MbaseActivityTest {

    public static class Presenter extends BasePresenter<BaseModel, Object> {
        /**
         * Counts onStart calls; it must be exactly 1 after setup.
         */
        int starts;

        @Override
        public void onStart() {
            starts++;
        }
    }

    public static class TitledScreen extends MbaseActivity<Presenter, BaseModel> {

        @Override
        protected int getViewResId() {
            // This platform layout contains a TextView with id text1, so finding that id proves
            // the layout was inflated.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
            super.initView();
            // The test expects the second argument to appear as the centre title.
            initTitle("Home", "Parcel sent", "");
            hintIVRight();
            // The presenter and model are created after super.initView. After setup the test
            // expects this screen to be the presenter's view and onStart to have run once.
            mPresenter = new Presenter();
            mModel = new BaseModel() {
            };
            mPresenter.setVM(this, mModel);
        }
    }

    @Test
    public void theLayoutShowsUnderTheTitleAndThePresenterStartsWithItsView() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        assertNotNull(screen.findViewById(android.R.id.text1));
        assertEquals("Parcel sent", ((TextView) screen.findViewById(R.id.title_tv_center)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.title_iv_right).getVisibility());
        assertEquals(1, screen.mPresenter.starts);
        assertSame(screen, screen.mPresenter.mView);
    }

    @Test
    public void theTitlesBackTextClosesTheScreen() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        screen.findViewById(R.id.title_tv_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
