/*
 * Dialog fragment whose dialog is a BottomSheetDialog in BottomSheetDialogStyle, kept in a public
 * field so callers can reach it once onCreateDialog has run; until then the field is null.
 */
package com.calrotia.kr.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.calrotia.kr.R;

public class MyBottomSheetDialogFragment extends AppCompatDialogFragment {
    public BottomSheetDialog mBottomSheetDialog;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mBottomSheetDialog = new BottomSheetDialog(getContext(),
                R.style.BottomSheetDialogStyle);
        return mBottomSheetDialog;
    }

}
