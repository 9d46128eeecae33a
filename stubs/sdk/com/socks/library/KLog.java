// Stand-in for the KLog logging library: writes through android.util.Log.
package com.socks.library;

import android.util.Log;

/**
 * Unlike KLog, adds no caller class, method or line to the message.
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void a(String msg) {
        Log.println(Log.ASSERT, TAG, String.valueOf(msg));
    }
}
