package com.calrotia.kr.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread. It is a plain object holding a main-looper Handler, so a screen
 * that keeps one in a field gives the message queue no reference to itself.
 */
public class WeakHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable task) {
        return mHandler.post(task);
    }
}
