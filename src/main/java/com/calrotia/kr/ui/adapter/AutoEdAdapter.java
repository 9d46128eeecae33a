package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Suggestions of an AutoEditText, filtered by what is typed. Resource 0 means the platform's
 * one-line drop-down row.
 */
public class AutoEdAdapter<T> extends ArrayAdapter<T> {

    public AutoEdAdapter(Context context, int resource, List<T> objects) {
        super(context, resource == 0 ? android.R.layout.simple_dropdown_item_1line : resource, objects);
    }
}
