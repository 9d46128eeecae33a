/*
 * Thin wrapper over android.util.Log with a fixed default tag and per-call tag overloads.
 */
package com.calrotia.kr.utils;

import android.util.Log;

/**
 * The app's log, under one tag unless a caller names its own.
 */
public class LogUtils {

    private static final String TAG = "calrotia";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        // The throwable's message may be null, so it also goes through String.valueOf; the stack
        // trace is logged with it.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
