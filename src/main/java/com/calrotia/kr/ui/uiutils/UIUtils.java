package com.calrotia.kr.ui.uiutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrotia.kr.base.SysApplication;

/**
 * Static helpers for the application context, the main thread and resources.
 */
public class UIUtils {

    public static Context getContext() {
        return SysApplication.getContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /** runs the task on the main thread: at once when called there, else posted */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void postTaskSafelyDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
