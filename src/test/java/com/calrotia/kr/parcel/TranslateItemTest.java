/*
 * Checks that a parcel item row toggles its Korean order text and merchant message between
 * translation and original. The translation service is a local JSON server answering one path. Its
 * translations array holds the order text first and the message second, and TranslateManager's
 * static URL is pointed at it. The row is hosted in a bare activity and filled through setItem.
 */
package com.calrotia.kr.parcel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.model.TranslateManager;
import com.calrotia.kr.ui.view.ParcelItemView2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import jalrotia.CsParcel;

/** An order item's Korean order text and merchant message, translated and back. */
@RunWith(RobolectricTestRunner.class)
public class TranslateItemTest {
    private HttpServer translation;

    @After
    public void stop() {
        translation.stop(0);
    }

    @Test
    public void theItemsTextsSwitchBetweenTranslationAndOriginal() throws Exception {
        translation = ParcelTestKit.serveJson(Collections.singletonMap("/translate",
                "{\"translations\":[\"Deliver before noon\",\"Thank you\"]}"));
        TranslateManager.sTranslateUrl = ParcelTestKit.url(translation) + "translate";
        // A plain activity is enough, because the row view is added as the whole content and
        // carries its own children.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ParcelItemView2 row = new ParcelItemView2(activity);
        activity.setContentView(row);
        row.setItem(CsParcel.ParcelItemList.newBuilder().setType("0").setOrderNumber("SO-77").setName("Teapot")
                .setKoreaorder("정오 전에 배달").setMessage("감사합니다").setQty(1).build());
        final TextView order = row.findViewById(R.id.tv_korea_order);
        TextView message = row.findViewById(R.id.tv_merchant_message);
        TextView toggle = row.findViewById(R.id.auto_translate_tv);
        // Before any click, the toggle label offers translation.
        assertEquals(activity.getString(R.string.auto_translate), toggle.getText().toString());

        // The first click on the message layout asks for translation. The texts change only after
        // the answer arrives, so the test waits on the order text.
        ParcelTestKit.click(row.findViewById(R.id.message_3_layout));
        ParcelTestKit.idleUntil(() -> "Deliver before noon".contentEquals(order.getText()));
        assertEquals("Thank you", message.getText().toString());
        // Once translated, the toggle offers the original instead.
        assertEquals(activity.getString(R.string.view_original), toggle.getText().toString());

        // The second click restores the original text, and it is checked right after the click
        // with no wait for the service.
        ParcelTestKit.click(row.findViewById(R.id.message_3_layout));
        assertEquals("정오 전에 배달", order.getText().toString());
        assertEquals(activity.getString(R.string.auto_translate), toggle.getText().toString());
    }
}
