/*
 * Stores material tags as id, name and time rows in one SQLite table behind a single shared
 * instance. insert and update write rows, while getAll and search both read through query, which
 * sorts by newest time first and then by name.
 */
package com.calrotia.kr.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrotia.kr.bean.MaterialsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The material tags kept on the device, most recently used first.
 */
public class MaterialsDao {
    private static final String TABLE = "materials";
    private static MaterialsDao mInstance;
    private final SQLiteOpenHelper mHelper;

    private MaterialsDao(Context context) {
        // The database file is opened lazily by the first getReadableDatabase or
        // getWritableDatabase call, which runs onCreate if the file does not exist yet.
        mHelper = new SQLiteOpenHelper(context, "materialsData", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized MaterialsDao getInstance(Context context) {
        if (mInstance == null) {
            // The application context is kept so the singleton does not hold on to whichever
            // screen first asked for it.
            mInstance = new MaterialsDao(context.getApplicationContext());
        }
        return mInstance;
    }

    public void deleteAll() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    public void insert(List<MaterialsBean> beans) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (MaterialsBean bean : beans) {
                ContentValues values = new ContentValues();
                values.put("id", bean.getId());
                values.put("name", bean.getName());
                values.put("time", bean.getTime());
                // CONFLICT_REPLACE swaps out a row with the same id, so inserting a list twice
                // leaves one row per id with the latest name and time.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marked successful only after every bean is written; an exception skips this, and
            // endTransaction then rolls the whole batch back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<MaterialsBean> getAll() {
        return query(null, null);
    }

    /** the tags whose name contains name; "" gives all */
    public List<MaterialsBean> search(String name) {
        return query("name LIKE ?", new String[]{"%" + name + "%"});
    }

    public void update(MaterialsBean bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.getName());
        values.put("time", bean.getTime());
        // Matches on id only; if no row has that id, nothing changes and no row is added.
        mHelper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(bean.getId())});
    }

    private List<MaterialsBean> query(String selection, String[] args) {
        List<MaterialsBean> beans = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{"id", "name", "time"},
                selection, args, null, null, "time DESC, name");
        try {
            while (cursor.moveToNext()) {
                beans.add(new MaterialsBean(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return beans;
    }
}
