/*
 * Wraps region_table behind one shared instance per application context. The insert methods build
 * ContentValues and pass them to save, which updates the row with that region code and inserts
 * only when no row matched. The read methods query the readable database and turn each cursor row
 * into a RegionBean through RegionBeanFactory. A lookup by code or number fills a bean field by
 * field, and for a city a second lookup fetches its province's name. Every read closes its cursor
 * before returning.
 */
package com.calrotia.kr.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrotia.kr.bean.RegionBean;
import com.calrotia.kr.conf.AddressDBHelper;
import com.calrotia.kr.conf.AddressDBHelper.regionTable;
import com.calrotia.kr.utils.RegionBeanFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址数据库: the region dictionary in region_table, one row per region code. A region's number
 * is kept in region_id. Writing a code that is already stored replaces that row.
 */
public class AddressDao {
    /**
     * This is replaced whenever getInstance receives a different application context object.
     */
    private static AddressDao sAddressDao;
    private final Context mContext;
    private final AddressDBHelper mHelper;

    private AddressDao(Context context) {
        mContext = context;
        mHelper = new AddressDBHelper(context, AddressDBHelper.sDBName, null, 1);
    }

    public static synchronized AddressDao getInstance(Context context) {
        // Taking the application context means the dao and its helper never hold a single screen.
        // The identity check builds a new dao and helper only when that context object differs.
        Context app = context.getApplicationContext();
        if (sAddressDao == null || sAddressDao.mContext != app) {
            sAddressDao = new AddressDao(app);
        }
        return sAddressDao;
    }

    public void insertCountry(String code, String name) {
        ContentValues values = new ContentValues();
        // Only the country flag, code and name are put, so a country row gets no country code,
        // province code or number from this call.
        values.put(regionTable.IS_COUNTRY, 1);
        values.put(regionTable.REGION_CODE, code);
        values.put(regionTable.REGION_NAME, name);
        save(code, values);
    }

    public void insertProvince(String countryCode, String regionCode, String name, String number) {
        ContentValues values = new ContentValues();
        values.put(regionTable.IS_PROVINCE, 1);
        values.put(regionTable.COUNTRY_CODE, countryCode);
        values.put(regionTable.REGION_CODE, regionCode);
        values.put(regionTable.REGION_NAME, name);
        // The region's number is stored in the REGION_ID column, which getRegionNameByCode
        // searches when byNumber is true.
        values.put(regionTable.REGION_ID, number);
        save(regionCode, values);
    }

    public void insertCity(String countryCode, String provinceCode, String regionCode, String name, String number) {
        ContentValues values = new ContentValues();
        values.put(regionTable.IS_CITY, 1);
        values.put(regionTable.COUNTRY_CODE, countryCode);
        values.put(regionTable.PROVINCE_CODE, provinceCode);
        values.put(regionTable.REGION_CODE, regionCode);
        values.put(regionTable.REGION_NAME, name);
        values.put(regionTable.REGION_ID, number);
        save(regionCode, values);
    }

    /** renames a stored country */
    public void updateCountry(RegionBean countryBean) {
        ContentValues values = new ContentValues();
        values.put(regionTable.REGION_NAME, countryBean.getRegionName());
        // The selection matches only rows flagged as a country, so a province or city with the
        // same code is untouched. If no row matches, nothing is written; unlike save, this never
        // inserts.
        mHelper.getWritableDatabase().update(regionTable.TABLE_NAME, values,
                regionTable.REGION_CODE + "=? AND " + regionTable.IS_COUNTRY + "=1",
                new String[]{countryBean.getRegionCode()});
    }

    /**
     * Synchronized so that two threads using this instance cannot both see zero updated rows and
     * insert the same code twice. For example, the first save("11", v) updates 0 rows and inserts;
     * a second call updates 1 row and skips the insert. An update rewrites only the columns in
     * values, so other columns keep what the row held.
     */
    private synchronized void save(String code, ContentValues values) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (db.update(regionTable.TABLE_NAME, values, regionTable.REGION_CODE + "=?", new String[]{code}) == 0) {
            db.insert(regionTable.TABLE_NAME, null, values);
        }
    }

    public List<RegionBean> getAllCountryData() {
        List<RegionBean> list = new ArrayList<>();
        Cursor cursor = query(regionTable.IS_COUNTRY + "=1", new String[0]);
        while (cursor.moveToNext()) {
            list.add(RegionBeanFactory.getInstance().createCountryBean(text(cursor, regionTable.REGION_CODE),
                    text(cursor, regionTable.REGION_NAME)));
        }
        cursor.close();
        return list;
    }

    public List<RegionBean> getProvincesData(String countryCode) {
        List<RegionBean> list = new ArrayList<>();
        Cursor cursor = query(regionTable.IS_PROVINCE + "=1 AND " + regionTable.COUNTRY_CODE + "=?", new String[]{countryCode});
        while (cursor.moveToNext()) {
            // The country code comes from the argument rather than the row, which is equal under
            // the selection.
            list.add(RegionBeanFactory.getInstance().createProvinceBean(countryCode, text(cursor, regionTable.REGION_CODE),
                    text(cursor, regionTable.REGION_NAME), text(cursor, regionTable.REGION_ID)));
        }
        cursor.close();
        return list;
    }

    public List<RegionBean> getCitysData(String provinceCode) {
        List<RegionBean> list = new ArrayList<>();
        Cursor cursor = query(regionTable.IS_CITY + "=1 AND " + regionTable.PROVINCE_CODE + "=?", new String[]{provinceCode});
        while (cursor.moveToNext()) {
            list.add(RegionBeanFactory.getInstance().createCityBean(provinceCode, text(cursor, regionTable.REGION_CODE),
                    text(cursor, regionTable.REGION_NAME), text(cursor, regionTable.REGION_ID)));
        }
        cursor.close();
        return list;
    }

    /**
     * The region stored under code, or under number when byNumber. A province carries its own
     * name and code as province name and code; a city carries its province's. An absent region
     * gives an empty bean.
     */
    public RegionBean getRegionNameByCode(String code, boolean byNumber) {
        RegionBean regionBean = new RegionBean();
        // byNumber picks the REGION_ID column instead of REGION_CODE. moveToFirst reads only the
        // first matching row.
        Cursor cursor = query((byNumber ? regionTable.REGION_ID : regionTable.REGION_CODE) + "=?", new String[]{code});
        if (cursor.moveToFirst()) {
            regionBean.setRegionCode(text(cursor, regionTable.REGION_CODE));
            regionBean.setRegionName(text(cursor, regionTable.REGION_NAME));
            regionBean.setRegionNumber(text(cursor, regionTable.REGION_ID));
            regionBean.setCountryCode(text(cursor, regionTable.COUNTRY_CODE));
            // Each flag column is read as an int, and only 1 counts as true.
            regionBean.setIsCountry(cursor.getInt(cursor.getColumnIndex(regionTable.IS_COUNTRY)) == 1);
            regionBean.setIsProvince(cursor.getInt(cursor.getColumnIndex(regionTable.IS_PROVINCE)) == 1);
            regionBean.setIsCity(cursor.getInt(cursor.getColumnIndex(regionTable.IS_CITY)) == 1);
            if (regionBean.isProvince()) {
                regionBean.setProvinceCode(regionBean.getRegionCode());
                regionBean.setProvinceName(regionBean.getRegionName());
            } else if (regionBean.isCity()) {
                regionBean.setProvinceCode(text(cursor, regionTable.PROVINCE_CODE));
                // A recursive lookup by code for the city's province. If that province is not
                // stored, the result is an empty bean and the province name stays null.
                RegionBean province = getRegionNameByCode(regionBean.getProvinceCode(), false);
                regionBean.setProvinceName(province.getRegionName());
            }
        }
        cursor.close();
        return regionBean;
    }

    private Cursor query(String selection, String[] args) {
        return mHelper.getReadableDatabase().query(regionTable.TABLE_NAME, null, selection, args, null, null, null);
    }

    /**
     * The column index is looked up on every call, so a column can be read without knowing its
     * position.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
