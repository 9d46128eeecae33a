/*
 * Shows each search history term as a plain padded TextView built in code, in list order, reusing
 * recycled rows.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of the search history, one term a row, in the order of the list.
 */
public class SerachAdapter extends BaseAdapter {
    private final List<String> mHistory;
    private final Context mContext;

    public SerachAdapter(List<String> history, Context context) {
        mHistory = history;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mHistory.size();
    }

    @Override
    public String getItem(int position) {
        return mHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This cast holds because every row this adapter creates is a bare TextView, so a recycled
        // row is one too.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(mContext);
            // Twelve density-independent units are converted to pixels. At a density of 2.0 this
            // gives 24 px on every side.
            int padding = (int) (mContext.getResources().getDisplayMetrics().density * 12);
            row.setPadding(padding, padding, padding, padding);
        }
        // The text is set for both new and recycled rows, so a reused row never keeps an old term.
        row.setText(getItem(position));
        return row;
    }
}
