/*
 * Supplies a list with plain TextView rows, one per SortCountrtyModel, each showing the model's
 * country name. A recycled TextView is reused when one is offered.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrotia.kr.bean.SortCountrtyModel;

import java.util.List;

/**
 * 国家列表 Adapter: one row per country, showing its name.
 */
public class CountryAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SortCountrtyModel> mList;

    public CountryAdapter(Context context, List<SortCountrtyModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view that is a TextView is reused; otherwise a new, unstyled TextView is
        // created.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setText(mList.get(position).getCountry());
        return view;
    }
}
