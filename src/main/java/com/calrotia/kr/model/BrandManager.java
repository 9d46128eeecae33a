package com.calrotia.kr.model;

import android.content.Context;
import android.text.TextUtils;

import com.calrotia.kr.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The brand names the user has typed, most recently used first, kept on the device and offered as
 * suggestions while a brand is typed.
 */
public class BrandManager {
    private static final String KEY_BRANDS = "brand_names";
    private static final int MAX_BRANDS = 100;
    private static BrandManager sInstance;

    private final Context mContext;
    private final List<String> mBrands = new ArrayList<>();

    private BrandManager(Context context) {
        mContext = context.getApplicationContext();
        String json = SPUtils.getString(mContext, KEY_BRANDS, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<String> saved = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (saved != null) {
                    mBrands.addAll(saved);
                }
            } catch (JsonParseException e) {
                SPUtils.remove(mContext, KEY_BRANDS);
            }
        }
    }

    /** reads the stored brands again */
    public static synchronized BrandManager reFreshInstance(Context context) {
        sInstance = new BrandManager(context);
        return sInstance;
    }

    public static synchronized BrandManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BrandManager(context);
        }
        return sInstance;
    }

    /** the brands that start with prefix (any case), most recently used first */
    public List<String> getBrands(String prefix) {
        String start = prefix.toLowerCase(Locale.getDefault());
        List<String> brands = new ArrayList<>();
        for (String brand : mBrands) {
            if (brand.toLowerCase(Locale.getDefault()).startsWith(start)) {
                brands.add(brand);
            }
        }
        return brands;
    }

    /** the stored brand of that name, or null if it is not known */
    public Object getBrand(String name) {
        int index = mBrands.indexOf(name);
        return index < 0 ? null : mBrands.get(index);
    }

    /** marks a known brand as the most recently used */
    public void updateBrand(String name) {
        mBrands.remove(name);
        mBrands.add(0, name);
        save();
    }

    /** keeps a new brand, dropping the least recently used beyond MAX_BRANDS */
    public void appendBrand(String name) {
        mBrands.add(0, name);
        while (mBrands.size() > MAX_BRANDS) {
            mBrands.remove(mBrands.size() - 1);
        }
        save();
    }

    private void save() {
        SPUtils.putString(mContext, KEY_BRANDS, new Gson().toJson(mBrands));
    }
}
