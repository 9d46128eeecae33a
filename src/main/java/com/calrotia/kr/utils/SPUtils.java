/*
 * Reads and writes the app's settings in one private SharedPreferences file. put and get choose
 * the typed accessor from the runtime type of the value or of the default, so a key must be read
 * with a default of the type it was stored as. Every write ends in apply, which saves
 * asynchronously. saveObject serialises an object with Java serialisation and stores it as Base64
 * text through putString.
 */
package com.calrotia.kr.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * The app's stored settings, in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "calrotia_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** stores the value by its type: String, Integer, Boolean, Float, Long, else its text */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything not matched above, String included, is stored as its toString text; a null
            // value is passed as null, which the editor treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /** reads the value as the default's type; the default when nothing is stored */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A String or other default falls through to here; with a null default a missing key reads
        // as null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    /** stores a Serializable object as Base64 text; null removes the key */
    public static void saveObject(Context context, String key, Object object) {
        // A null object removes the key rather than storing anything.
        if (object == null) {
            remove(context, key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // An object that is not Serializable throws NotSerializableException, an IOException,
            // which is logged and nothing is stored.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the stream's buffered data into bytes before they are read.
            out.close();
        } catch (IOException e) {
            LogUtils.e(e);
            return;
        }
        // Base64.DEFAULT inserts line breaks into long output.
        putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }
}
