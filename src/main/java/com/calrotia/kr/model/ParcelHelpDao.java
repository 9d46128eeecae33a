/*
 * Keeps parcel records in the local SQLite table parcels and maps each row to and from
 * HelpSendParcelBean. Reads select rows by the saved flag, by whether a shipping method id is set
 * (greater than zero) or not (zero), and by the EXT1 value passed as type. getEditParcel layers a
 * fallback lookup over those queries. Writes build their column values through createContentValue,
 * which also decides whether parcelid is written. A single instance wraps one SqlParcelsHelper
 * created from the first Context passed to getInstance.
 */
package com.calrotia.kr.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrotia.kr.bean.HelpSendParcelBean;
import com.calrotia.kr.conf.SqlParcelsHelper;

import java.util.ArrayList;
import java.util.List;

public class ParcelHelpDao {
    private static ParcelHelpDao mInstance;

    private ParcelHelpDao(Context context) {
        sqlParcelsHelper = new SqlParcelsHelper(context, null, null, 0);
    }

    /**
     * Double-checked creation: the first caller's Context builds the helper, and later calls
     * ignore their Context argument.
     */
    public static ParcelHelpDao getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ParcelHelpDao.class) {
                if (mInstance == null) {
                    mInstance = new ParcelHelpDao(context);
                }
            }
        }
        return mInstance;
    }


    private final SqlParcelsHelper sqlParcelsHelper;

    /**
     * Shortcut that keeps only rows with a shipping method id above zero.
     */
    public List<HelpSendParcelBean> getAllParcel(boolean saved, int type) {
        return getAllParcel(true, saved, type);
    }

    /**
     * Looks for a row without a shipping method, trying saved rows of this type first and then
     * unsaved ones. It returns the last row of the first non-empty result, or null when both are
     * empty. The query has no ORDER BY, so "last" follows the order in which SQLite returns rows.
     */
    public HelpSendParcelBean getEditParcel(int type) {
        List<HelpSendParcelBean> bean = getAllParcel(false, true, type);
        HelpSendParcelBean select = null;
        if (bean != null && bean.size() > 0) {
            select = bean.get(bean.size() - 1);
        } else {
            bean = getAllParcel(false, false,type);
            if (bean != null && bean.size() > 0)
                select = bean.get(bean.size() - 1);
        }
        return select;
    }

    /**
     * Example: allWithShipping false, saved true and type 2 give the where clause "saved=? and
     * shippingmethodid=0 and EXT1=2" bound to "1". The saved flag is a bound argument, while type
     * is concatenated into the clause.
     */
    public List<HelpSendParcelBean> getAllParcel(boolean allWithShipping, boolean saved, int type) {
        int saveInt = saved ? 1 : 0;
        // The cursor reads below use fixed indexes 0 to 23 into this array, so adding, removing or
        // reordering a column means changing every matching index here and in getItem.
        String[] columns = { "parcelid", "parcelName", "parcelCount", "productprice", "productdescription", "weight", "customeraddressid", "customeraddress", "qty", "shippingTitle", "shippingmethodid", "image_num", "wareHouseID", "shippingFee", "images", "imagePaths", "defaultWeight", "saved", "currencyCode", "idCadInfo","PRUESHIPPINGFEE","EXT1","EXT2","EXT3"};
        String selection = " and shippingmethodid>0";
        if (!allWithShipping) {
            selection = " and shippingmethodid=0";
        }
        selection += " and EXT1="+type;
        SQLiteDatabase database = sqlParcelsHelper.getReadableDatabase();
        Cursor cursor = database.query("parcels", columns, "saved=?" + selection, new String[] { saveInt + "" }, null, null, null);
        ArrayList<HelpSendParcelBean> parcels = new ArrayList<HelpSendParcelBean>();
        while (cursor.moveToNext()) {
            HelpSendParcelBean bean = new HelpSendParcelBean();
            bean.setParcelid(cursor.getInt(0));
            bean.setParcelName(cursor.getString(1));
            bean.setParcelCount(cursor.getInt(2));
            bean.setProductprice(cursor.getFloat(3));
            bean.setProductdescription(cursor.getString(4));
            bean.setWeight(cursor.getFloat(5));
            bean.setCustomeraddressid(cursor.getInt(6));
            bean.setCustomeraddress(cursor.getString(7));
            bean.setQty(cursor.getInt(8));
            bean.setShippingTitle(cursor.getString(9));
            bean.setShippingmethodid(cursor.getInt(10));
            bean.setImage_num(cursor.getInt(11));
            bean.setWareHouseID(cursor.getInt(12));
            bean.setShippingFee(cursor.getFloat(13));
            bean.setImages(cursor.getString(14));
            bean.setImagePaths(cursor.getString(15));
            bean.setDefaultWeight(cursor.getFloat(16));
            // saved is stored as 1 or 0 by createContentValue, so any value other than 1 reads
            // back as false.
            bean.setSaved(cursor.getInt(17) == 1);

            bean.setCurrencyCode(cursor.getString(18));
            bean.setIDCardInfo(cursor.getString(19));
            bean.setPureShippingFee(cursor.getFloat(20));
            bean.setExt1(cursor.getString(21));
            bean.setExt2(cursor.getString(22));
            bean.setExt3(cursor.getString(23));

            // Rows whose parcelid is 0 are dropped from the result even though they match the
            // query.
            if (bean.getParcelid() != 0) {
                parcels.add(bean);
            }
        }
        // Both the cursor and the database are closed here, after every row has been copied into a
        // bean.
        cursor.close();
        database.close();
        return parcels;
    }

    /**
     * Reads the row with this parcelid into a bean using the same column order as getAllParcel;
     * returns null when no row matches, and reads only the first row if several do.
     */
    public HelpSendParcelBean getItem(int parcelId) {
        String[] columns = { "parcelid", "parcelName", "parcelCount", "productprice", "productdescription", "weight", "customeraddressid", "customeraddress", "qty", "shippingTitle", "shippingmethodid", "image_num", "wareHouseID", "shippingFee", "images", "imagePaths", "defaultWeight", "saved", "currencyCode", "idCadInfo","PRUESHIPPINGFEE","EXT1","EXT2","EXT3"};
        SQLiteDatabase database = sqlParcelsHelper.getReadableDatabase();
        Cursor cursor = database.query("parcels", columns, "parcelid=?", new String[] { parcelId + "" }, null, null, null);
        HelpSendParcelBean bean = null;
        if (cursor.moveToNext()) {
            bean = new HelpSendParcelBean();
            bean.setParcelid(cursor.getInt(0));
            bean.setParcelName(cursor.getString(1));
            bean.setParcelCount(cursor.getInt(2));
            bean.setProductprice(cursor.getFloat(3));
            bean.setProductdescription(cursor.getString(4));
            bean.setWeight(cursor.getFloat(5));
            bean.setCustomeraddressid(cursor.getInt(6));
            bean.setCustomeraddress(cursor.getString(7));
            bean.setQty(cursor.getInt(8));
            bean.setShippingTitle(cursor.getString(9));
            bean.setShippingmethodid(cursor.getInt(10));
            bean.setImage_num(cursor.getInt(11));
            bean.setWareHouseID(cursor.getInt(12));
            bean.setShippingFee(cursor.getFloat(13));
            bean.setImages(cursor.getString(14));
            bean.setImagePaths(cursor.getString(15));
            bean.setDefaultWeight(cursor.getFloat(16));
            bean.setSaved(cursor.getInt(17) == 1);

            bean.setCurrencyCode(cursor.getString(18));
            bean.setIDCardInfo(cursor.getString(19));
            bean.setPureShippingFee(cursor.getFloat(20));
            bean.setExt1(cursor.getString(21));
            bean.setExt2(cursor.getString(22));
            bean.setExt3(cursor.getString(23));
        }
        cursor.close();
        database.close();
        return bean;
    }

    /**
     * Does nothing when parcelid is 0. Otherwise it writes every column except parcelid, since
     * createContentValue is called with needID false, to the row with that id.
     */
    public void update(HelpSendParcelBean bean) {
        if (bean.getParcelid() != 0) {
            SQLiteDatabase database = sqlParcelsHelper.getWritableDatabase();
            ContentValues values = createContentValue(bean, false);
            database.update("parcels", values, "parcelid=?", new String[] { bean.getParcelid() + "" });
        }
    }

    /**
     * Stores the bean's own parcelid, which is why needID is true; a bean with parcelid 0 is
     * silently not inserted.
     */
    public void insert(HelpSendParcelBean bean) {
        if (bean.getParcelid() != 0) {
            SQLiteDatabase database = sqlParcelsHelper.getWritableDatabase();
            database.insert("parcels", null, createContentValue(bean, true));
        }
    }

    /**
     * 删除已选择运输方式的物品
     *
     * @param saved 是否是已保存的物品 true为已保存的,否则 false
     * @param type  物品类型(EXT1)
     */
    public void delete(boolean saved, int type) {
        int saveFlag = saved ? 1 : 0;
        SQLiteDatabase database = sqlParcelsHelper.getWritableDatabase();
        // Unlike the reads, this removes only rows with shippingmethodid above zero; rows of this
        // type with no shipping method stay.
        database.delete("parcels", "saved=? and shippingmethodid>0 and EXT1=" +type, new String[] { saveFlag + "" });
    }

    public void deleteAll() {
        SQLiteDatabase database = sqlParcelsHelper.getWritableDatabase();
        // Removes rows with a positive parcelid only; rows with parcelid 0 or below are left in
        // place.
        database.delete("parcels", "parcelid>0", null);
    }

    public void delete(int parcelId) {
        SQLiteDatabase database = sqlParcelsHelper.getWritableDatabase();
        database.delete("parcels", "parcelid=?", new String[] { parcelId + "" });
    }

    /**
     * Column names here must be spelled exactly as in the column arrays of the read methods, for
     * example idCadInfo and PRUESHIPPINGFEE, or the values written will not be the ones read back.
     */
    ContentValues createContentValue(HelpSendParcelBean bean, boolean needID) {
        ContentValues values = new ContentValues();
        if (needID) {
            values.put("parcelid", bean.getParcelid());
        }
        values.put("parcelName", bean.getParcelName());
        values.put("parcelCount", bean.getParcelCount());
        values.put("productprice", bean.getProductprice());
        values.put("productdescription", bean.getProductdescription());
        values.put("weight", bean.getWeight());
        values.put("customeraddressid", bean.getCustomeraddressid());
        String customeraddress = bean.getCustomeraddress();
        values.put("customeraddress", customeraddress);
        values.put("qty", bean.getQty());
        values.put("shippingTitle", bean.getShippingTitle());
        values.put("shippingmethodid", bean.getShippingmethodid());
        values.put("image_num", bean.getImage_num());
        values.put("wareHouseID", bean.getWareHouseID());
        values.put("shippingFee", bean.getShippingFee());
        values.put("images", bean.getImages());
        values.put("imagePaths", bean.getImagePaths());
        values.put("defaultWeight", bean.getDefaultWeight());
        // Booleans are written as 1 or 0, the form that the saved=? filters and the read side
        // expect.
        values.put("saved", bean.isSaved() ? 1 : 0);

        values.put("currencyCode",bean.getCurrencyCode());
        values.put("idCadInfo",bean.getIDCardInfo());
        values.put("PRUESHIPPINGFEE",bean.getPureShippingFee());
        values.put("EXT1",bean.getExt1());
        values.put("EXT2",bean.getExt2());
        values.put("EXT3",bean.getExt3());
        return values;
    }
}
