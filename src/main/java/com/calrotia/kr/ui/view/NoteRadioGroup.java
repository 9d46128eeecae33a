/*
 * Gives radio-group behaviour to RadioButtons at any depth inside a LinearLayout. After inflation
 * it walks the whole subtree once, attaches one shared listener to each RadioButton and records
 * the one checked in the layout. When a button becomes checked, the previous one is unchecked by
 * id and the group's listener hears the new id; mProtectFromCheckedChange stops the group's own
 * setChecked calls from re-entering that path. Buttons added after inflation are not wired, and
 * each button needs a distinct id because lookups go through findViewById.
 */
package com.calrotia.kr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit anywhere inside it (in nested layouts, next to a badge):
 * checking one unchecks the others and tells the listener.
 */
public class NoteRadioGroup extends LinearLayout {
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored, and so are changes this group makes itself through
            // setCheckedStateForView.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            // Unchecks the previous button first; the protect flag keeps that from calling back
            // into this listener.
            setCheckedStateForView(mCheckedId, false);
            setCheckedId(buttonView.getId());
        }
    };

    public NoteRadioGroup(Context context) {
        super(context);
    }

    public NoteRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listenTo(this);
    }

    private void listenTo(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                // If the layout marks several buttons as checked, the last one found in tree order
                // wins.
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenTo(group.getChildAt(i));
            }
        }
    }

    /** checks the button with this id; checking the one already checked changes nothing */
    public void check(int id) {
        // NO_ID is let through, so check(View.NO_ID) unchecks the current button and tells the
        // listener NO_ID.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        setCheckedStateForView(mCheckedId, false);
        // The protect flag is set around this setChecked, so mChildListener returns early and the
        // listener is told once, by setCheckedId below.
        setCheckedStateForView(id, true);
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found; an id that belongs
        // to something other than a RadioButton is ignored.
        View view = viewId == View.NO_ID ? null : findViewById(viewId);
        if (view instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NoteRadioGroup group, int checkedId);
    }
}
