package com.calrotia.kr.ui.activity.help_signed.data;

import android.content.Context;
import android.text.TextUtils;

import com.calrotia.kr.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import jalrotia.CsParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * The help-me-sign draft on the device: the item beans as JSON in SharedPreferences. The beans are
 * read once and the same list is handed out, so what the repository does to them is what is saved.
 */
public class HelpSignedLocalDataSource {
    public static final String KEY_HELP_SIGNED_DATA = "help_signed_data";

    private final Context mContext;
    private List<HelpMeSingleBean> mBeans;

    public HelpSignedLocalDataSource(Context context) {
        mContext = context.getApplicationContext();
    }

    public List<HelpMeSingleBean> getHelpMeSingleBeans() {
        return getLoaclDataBeanList(KEY_HELP_SIGNED_DATA);
    }

    public synchronized List<HelpMeSingleBean> getLoaclDataBeanList(String spKey) {
        if (mBeans == null) {
            mBeans = new ArrayList<>();
            String json = SPUtils.getString(mContext, spKey, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<HelpMeSingleBean> saved = new Gson().fromJson(json, new TypeToken<List<HelpMeSingleBean>>() {
                    }.getType());
                    if (saved != null) {
                        mBeans.addAll(saved);
                    }
                } catch (JsonParseException e) {
                    SPUtils.putString(mContext, spKey, "");
                }
            }
        }
        return mBeans;
    }

    /** one (still empty) product entry per saved item, so both lists keep the same indexes */
    public List<CsParcel.ProductDataList> getHelpSignedDataList() {
        List<CsParcel.ProductDataList> list = new ArrayList<>();
        for (int i = 0; i < getHelpMeSingleBeans().size(); i++) {
            list.add(CsParcel.ProductDataList.newBuilder().build());
        }
        return list;
    }

    public synchronized void saveDataToLoacl(List<HelpMeSingleBean> beans) {
        mBeans = beans;
        SPUtils.putString(mContext, KEY_HELP_SIGNED_DATA, new Gson().toJson(beans));
    }
}
