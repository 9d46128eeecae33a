package com.calrotia.kr.bean;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.calrotia.kr.ui.adapter.HelpAdapterInterface;

import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the help-me-sign list editor's adapter works on: the context, the callbacks to its host,
 * the items and the local pictures of each item (by item index).
 */
public class HelpAdapterValueBean {
    private final Context mContext;
    private final HelpAdapterInterface mAdapterInterface;
    private final List<CsParcel.ProductDataList> mDataList;
    private final ArrayMap<Integer, ArrayList<String>> mImageMap;

    public HelpAdapterValueBean(Context context, HelpAdapterInterface adapterInterface,
                                List<CsParcel.ProductDataList> dataList, ArrayMap<Integer, ArrayList<String>> imageMap) {
        mContext = context;
        mAdapterInterface = adapterInterface;
        mDataList = dataList;
        mImageMap = imageMap;
    }

    public Context getContext() {
        return mContext;
    }

    public HelpAdapterInterface getAdapterInterface() {
        return mAdapterInterface;
    }

    public List<CsParcel.ProductDataList> getDataList() {
        return mDataList;
    }

    public ArrayMap<Integer, ArrayList<String>> getImageMap() {
        return mImageMap;
    }
}
