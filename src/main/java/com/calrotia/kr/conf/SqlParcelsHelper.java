package com.calrotia.kr.conf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the help-send parcels kept on the device: one table "parcels" whose rows
 * ParcelHelpDao reads and writes. A null name or a version below 1 means this helper's own
 * database file and version.
 */
public class SqlParcelsHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "parcels.db";
    private static final int DB_VERSION = 1;

    public SqlParcelsHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name == null ? DB_NAME : name, factory, version < DB_VERSION ? DB_VERSION : version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE parcels (parcelid INTEGER PRIMARY KEY, parcelName TEXT, parcelCount INTEGER,"
                + " productprice REAL, productdescription TEXT, weight REAL, customeraddressid INTEGER,"
                + " customeraddress TEXT, qty INTEGER, shippingTitle TEXT, shippingmethodid INTEGER,"
                + " image_num INTEGER, wareHouseID INTEGER, shippingFee REAL, images TEXT, imagePaths TEXT,"
                + " defaultWeight REAL, saved INTEGER, currencyCode TEXT, idCadInfo TEXT, PRUESHIPPINGFEE REAL,"
                + " EXT1 INTEGER, EXT2 TEXT, EXT3 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS parcels");
        onCreate(db);
    }
}
