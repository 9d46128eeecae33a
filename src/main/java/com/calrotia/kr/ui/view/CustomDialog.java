/*
 * Builds a title-less dialog from a layout with a message and up to two buttons. Builder stores
 * the texts and listeners. create inflates the layout, wires each button to its listener together
 * with the dialog and the button's constant, and hides any button that has no text. Clicking a
 * button does nothing but call its listener.
 */
package com.calrotia.kr.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calrotia.kr.R;

/**
 * A message with a confirm and a cancel button. The buttons' listeners close the dialog themselves.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * The resource-id overloads turn ids into strings at once, using the builder's context.
     */
    public static class Builder {

        private final Context mContext;
        private String mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getString(resId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getString(resId), listener);
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext);
            // The window feature has to be requested before setContentView, as Android requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(mContext, R.layout.view_custom_dialog, null);
            ((TextView) view.findViewById(R.id.tv_custom_dialog_message)).setText(mMessage);
            setButton((Button) view.findViewById(R.id.btn_custom_dialog_positive), mPositiveText, mPositiveListener,
                    dialog, DialogInterface.BUTTON_POSITIVE);
            setButton((Button) view.findViewById(R.id.btn_custom_dialog_negative), mNegativeText, mNegativeListener,
                    dialog, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            return dialog;
        }

        private static void setButton(Button button, String text, final DialogInterface.OnClickListener listener,
                                      final CustomDialog dialog, final int which) {
            // A button whose text was never set is removed from the layout, so setting only a
            // positive button gives a one-button dialog.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the button do nothing, which leaves the dialog open.
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve
                        // both buttons by checking it.
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
