/*
 * Backs an Android list with a List kept by reference: getCount treats a null list as empty,
 * getItem reads the list directly, and each row's id is its position.
 */
package com.calrotia.kr.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items; subclasses build the rows.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Activity mContent;
    protected List<T> mData;

    public SimpleBaseAdapter(Activity content, List<T> data) {
        this.mContent = content;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // Callers must pass a position from 0 to getCount() - 1.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
