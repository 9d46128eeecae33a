/*
 * Defines the SQLite schema for an on-device address database and opens it through
 * SQLiteOpenHelper. Nested interfaces hold the table and column name constants that callers use
 * when querying. Static strings build CREATE TABLE statements from those constants.
 * SQLiteOpenHelper calls onCreate the first time the database file is opened, and onCreate runs
 * only the region table statement.
 */
package com.calrotia.kr.conf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddressDBHelper extends SQLiteOpenHelper {

    public static String sDBName = "addressData";
    /**
     * Fixed at 1; SQLiteOpenHelper calls onUpgrade only when this number is higher than the
     * version stored in the file.
     */
    private static final int sVersion = 1;

    /**
     * SQLite type words and a column name that are spliced into the CREATE statements; primaryKey
     * is used as a column name, not as a constraint.
     */
    interface TYPE {

        String primaryKey = "PRIMARYKEY";
        String TEXT = "TEXT";
        String INT = "INTEGER";
        String NUM = "NULL";
        String REAL = "REAL";
        String BLOB = "BLOB";
    }

    public interface CountryTable {

        String TABLE_NAME = "country_table";
        String COUNTRY_CODE = "country_code";
        String COUNTRY_NAME = "country_name";
    }

    public interface ProvinceTable {

        String TABLE_NAME = "province_table";
        String COUNTRY_CODE = "country_code";
        String PROVINCE_CODE = "province_code";
        String PROVINCE_NAME = "province_name";
    }

    public interface CityTable {

        String TABLE_NAME = "city_table";
        String COUNTRY_CODE = "country_code";
        String PROVINCE_CODE = "province_code";
        String CITY_CODE = "city_code";
        String CITY_NAME = "city_name";
    }

    public interface regionTable {
        String TABLE_NAME = "region_table";
        String REGION_CODE = "region_code";
        String REGION_NAME = "region_name";
        String COUNTRY_CODE = "country_code";
        String PROVINCE_CODE = "province_code";
        String IS_COUNTRY = "is_country";
        String IS_PROVINCE = "is_province";
        String IS_CITY = "is_city";
        String REGION_ID = "region_id";
    }

    /**
     * Each statement starts with an INTEGER primary key autoincrement column called PRIMARYKEY, so
     * SQLite assigns ids that are not reused; countrySql, for example, yields CREATE TABLE
     * country_table(PRIMARYKEY INTEGER primary key autoincrement,country_code TEXT,country_name
     * TEXT).
     */
    public static String countrySql = "CREATE TABLE country_table(" + TYPE.primaryKey + " " + TYPE.INT + " primary key autoincrement,"
            + CountryTable.COUNTRY_CODE + " " + TYPE.TEXT + "," + CountryTable.COUNTRY_NAME + " " + TYPE.TEXT + ")";

    public static String provinceSql = "CREATE TABLE province_table(" + TYPE.primaryKey + " " + TYPE.INT + " primary key autoincrement,"
            + ProvinceTable.PROVINCE_CODE + " " + TYPE.TEXT + "," + ProvinceTable.PROVINCE_NAME + " " + TYPE.TEXT + ","
            + ProvinceTable.COUNTRY_CODE + " " + TYPE.TEXT + ")";

    public static String citySql = "CREATE TABLE city_table(" + TYPE.primaryKey + " " + TYPE.INT + " primary key autoincrement,"
            + CityTable.CITY_CODE + " " + TYPE.TEXT + "," + CityTable.CITY_NAME + " " + TYPE.TEXT + ","
            + CityTable.COUNTRY_CODE + " " + TYPE.TEXT + "," + CityTable.PROVINCE_CODE + " " + TYPE.TEXT + ")";

    public static String regionSql = "CREATE TABLE region_table(" + TYPE.primaryKey + " " + TYPE.INT + " primary key autoincrement,"
            + regionTable.REGION_CODE + " " + TYPE.TEXT + "," + regionTable.REGION_NAME + " " + TYPE.TEXT + ","
            + regionTable.IS_COUNTRY + " " + TYPE.INT + "," + regionTable.IS_PROVINCE + " " + TYPE.INT + ","
            + regionTable.IS_CITY + " " + TYPE.INT + "," + regionTable.COUNTRY_CODE + " " + TYPE.TEXT + ","
            + regionTable.PROVINCE_CODE + " " + TYPE.TEXT + "," + regionTable.REGION_ID + " " + TYPE.TEXT + ")";

    public AddressDBHelper(final Context context, final String name,
                           SQLiteDatabase.CursorFactory factory, final int version) {
        // The name, factory and version arguments are ignored: every instance opens the file
        // addressData at version 1 with the default cursor factory.
        super(context, sDBName, null, sVersion);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Runs only when the database file does not yet exist; only region_table is created here.
        db.execSQL(regionSql);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
    }
}
