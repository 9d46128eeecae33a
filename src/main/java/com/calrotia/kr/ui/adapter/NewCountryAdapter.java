/*
 * Lists countries with their dialing code and shows a letter header above the row where each
 * initial was first bound. As rows are bound, getView records in mArrayMap the first position seen
 * for every initial; getInitialPosit reads those positions back, and getAllinitialList returns the
 * recorded initials only after the last row has been bound. Both lookups therefore depend on
 * getView having run over the rows.
 */
package com.calrotia.kr.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.google.common.base.Preconditions;

import jalrotia.CsAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NewCountryAdapter extends BaseAdapter {
    private List<CsAddress.DirectoryCountryInfo> mDatas;
    private Context mContext;
    /**
     * Initial to the position where that initial was first bound; entries are only added here,
     * never replaced.
     */
    private ArrayMap<String, Integer> mArrayMap;
    /**
     * Becomes true when the last row is bound and is reset by setData.
     */
    private boolean mIsComplete = false;

    public NewCountryAdapter(@NonNull Context context, @NonNull List<CsAddress.DirectoryCountryInfo> countryRegionInfos) {
        this.mDatas = countryRegionInfos;
        this.mContext = context;
        mArrayMap = new ArrayMap<>();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(mContext, R.layout.item_for_country, null);
            viewHolder = new ViewHolder();
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.countryText = (TextView) convertView.findViewById(R.id.countryText);
            viewHolder.numberText = (TextView) convertView.findViewById(R.id.numberText);
            viewHolder.select_iv = (ImageView) convertView.findViewById(R.id.select_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        boolean showCat = true;
        CsAddress.DirectoryCountryInfo countryRegionInfo = mDatas.get(position);
        String initial = countryRegionInfo.getInitial();
        // The header shows only on the recorded row: if A was first bound at position 0, rows 1
        // and 2 with initial A hide it, while row 0 shows it again when rebound.
        if (mArrayMap.containsKey(initial)) {
            if (mArrayMap.get(initial) == position) {
                showCat = true;
            } else {
                showCat = false;
            }
        } else {
            mArrayMap.put(initial, position);
        }

        viewHolder.catalog.setText(initial);
        viewHolder.catalog.setVisibility(showCat ? View.VISIBLE : View.GONE);
        // An area code of 44 shows as "+44".
        viewHolder.numberText.setText("+" + countryRegionInfo.getAreaCode());
        viewHolder.countryText.setText(countryRegionInfo.getDirectoryCountryName());
        // The selection icon is always hidden in this list.
        viewHolder.select_iv.setVisibility(View.GONE);


        // the last item has been bound, so every initial is recorded
        if (mDatas.size() - 1 == position) {
            mIsComplete = true;
        }
        return convertView;
    }

    public void setData(List<CsAddress.DirectoryCountryInfo> countryRegionInfos) {
        this.mIsComplete = false;
        this.mDatas = countryRegionInfos;
    }

    public int getInitialPosit(String intial) throws Exception {
        // A null initial makes checkNotNull throw a NullPointerException.
        Preconditions.checkNotNull(intial, "getInitialPosit():intial not null!");
        boolean mIsContain = mArrayMap.containsKey(intial);
        int position = 0;
        // An initial not yet bound, or absent from the data, throws instead of returning a default
        // position.
        if (!mIsContain) {
           throw new Exception("not Have this inital! please check!");
        }
        position = mArrayMap.get(intial);
        return position;
    }

    public List<String> getAllinitialList() {
        // Throws IllegalArgumentException until the last row has been bound; an empty map yields
        // an empty list, in the map's own key order.
        Preconditions.checkArgument(mIsComplete, "data not ready!");
        Set<String> strings = mArrayMap.keySet();
        List<String> list = new ArrayList<>();
        if (strings.size() > 0) {
            list.addAll(strings);
        }
        return list;
    }

    class ViewHolder {
        TextView catalog;
        TextView countryText;
        TextView numberText;
        ImageView select_iv;
    }


}
