/*
 * An AutoCompleteTextView that suggests brand names from BrandManager, opens its suggestions even
 * before anything is typed, and offers them again when it gains focus. Its typed text goes back to
 * BrandManager through append, which also runs when the view is detached from its window. The two-
 * and three-argument constructors set up the adapter.
 */
package com.calrotia.kr.ui.activity.package_detail;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.calrotia.kr.model.BrandManager;
import com.calrotia.kr.ui.adapter.AutoEdAdapter;

import java.lang.reflect.Field;
import java.util.List;

public class AutoEditText extends AutoCompleteTextView {

    boolean mFocused;

    public AutoEditText(Context context) {
        super(context);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initdata();
    }


    public AutoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initdata();
    }

    private void initdata() {
        // Uses reFreshInstance here, while append uses getInstance.
        BrandManager manager = BrandManager.reFreshInstance(getContext());
        List<String> brands = manager.getBrands("");
        setAdapter(new AutoEdAdapter<>(getContext(), 0, brands));
    }


    /**
     * Returning true lets filtering run at any text length, including zero characters, so the
     * popup can appear on an empty field.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // mFocused still holds the focus state from before this change, so this block runs when
        // the view was not focused. If the reflection fails, the error is only printed and
        // filtering still runs.
        if (!mFocused) {
            Field popup;
            try {
                // Allow the suggestion popup to be shown again after regaining focus
                popup = AutoCompleteTextView.class.getDeclaredField("mPopupCanBeUpdated");
                popup.setAccessible(true);
                popup.setBoolean(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            performFiltering(getText(), 0);

        }
        mFocused = focused;
    }

    /**
     * The text is trimmed and looked up by name: a brand that exists is updated, any other is
     * appended. Empty or whitespace-only text stores nothing.
     */
    public void append() {
        String s = getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            BrandManager manager = BrandManager.getInstance(getContext());
            if (manager.getBrand(s) != null) {
                manager.updateBrand(s);
            } else {
                manager.appendBrand(s);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        String s = getText().toString();
        // This checks the untrimmed text, so whitespace-only text reaches append, which then
        // stores nothing.
        if (!TextUtils.isEmpty(s)) {
            append();
        }
        super.onDetachedFromWindow();
    }
}
