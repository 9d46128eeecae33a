/*
 * Builds a CustomDialog with a message and two buttons and checks that the message is shown and
 * that each button calls its listener with that button's DialogInterface constant. The listener
 * dismisses the dialog itself, so the test shows the dialog again before the second click.
 */
package com.calrotia.kr.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.calrotia.kr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void eachButtonCallsItsListenerWhichClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder clicks = new StringBuilder();
        // One listener serves both buttons and logs which button fired, so the log shows both
        // order and identity.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.append(which).append(',');
                dialog.dismiss();
            }
        };
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setMessage("Delete this address?")
                .setPositiveButton("Confirm", listener)
                .setNegativeButton("Cancel", listener)
                .create();
        dialog.show();
        assertEquals("Delete this address?",
                ((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).getText().toString());

        // The negative click dismisses the dialog through the listener.
        dialog.findViewById(R.id.btn_custom_dialog_negative).performClick();
        // Shown again so the positive button is on screen for the next click.
        dialog.show();
        dialog.findViewById(R.id.btn_custom_dialog_positive).performClick();

        // Negative first, then positive, each followed by a comma, as appended by the listener.
        assertEquals(DialogInterface.BUTTON_NEGATIVE + "," + DialogInterface.BUTTON_POSITIVE + ",", clicks.toString());
        assertFalse(dialog.isShowing());
    }
}
