/*
 * Base for wheel adapters whose rows are text: subclasses supply the item count and getItemText,
 * and this class builds or reuses a TextView for each row. It keeps its own list of observers,
 * which WheelView registers into. Subclasses call notifyDataChangedEvent after changing their
 * items so that every registered wheel rebuilds.
 */
package com.calrotia.kr.ui.view.wheel.wheeladapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮文字 adapter: each wheel item is a centred TextView with getItemText(index).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null, which WheelView replaces with the empty item.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = textView(convertView);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    private TextView textView(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setSingleLine();
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    /** tells the wheels that show this adapter that its items changed */
    protected void notifyDataChangedEvent() {
        // Iterates over a copy so an observer may unregister while it is being notified.
        for (DataSetObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }
}
