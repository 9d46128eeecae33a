package com.calrotia.kr.ui.uiutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.ui.view.imageselector.ImageSelectorActivity;
import com.calrotia.kr.utils.SPUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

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

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int dip2px(float dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPixels(Activity activity) {
        return displayMetrics(activity).widthPixels;
    }

    public static int getScreenHighPixels(Activity activity) {
        return displayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics displayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** the class name of the activity on top of this app's task, or "" when none is known */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /** the user's currency, stored with the session under "currency_code"; USD until one is chosen */
    private static String getUserCurrencyCode(Context context) {
        String code = (String) SPUtils.get(context, "currency_code", "");
        return code.length() == 0 ? "USD" : code;
    }

    /** the symbol of the user's currency */
    public static String getCurrency(Context context) {
        return getCurrency(context, getUserCurrencyCode(context));
    }

    /** an amount in the user's currency, as "$1,200.50" */
    public static String getCurrency(Context context, double amount) {
        return getCurrency(context, getUserCurrencyCode(context), amount);
    }

    /** the symbol of the currency code, e.g. "₩" for KRW; an unknown code is its own symbol */
    public static String getCurrency(Context context, String code) {
        if (code == null) {
            return "";
        }
        switch (code) {
            case "CNY":
            case "RMB":
            case "JPY":
                return "\u00A5";
            case "KRW":
                return "\u20A9";
            case "USD":
                return "$";
            case "RUB":
                return "\u20BD";
        }
        try {
            return Currency.getInstance(code).getSymbol(Locale.US);
        } catch (IllegalArgumentException e) {
            return code;
        }
    }

    /** an amount in the currency code: grouped by ",", no decimals for KRW and JPY, else two */
    public static String getCurrency(Context context, String code, double amount) {
        boolean whole = "KRW".equals(code) || "JPY".equals(code);
        return getCurrency(context, code) + format(whole ? "#,##0" : "#,##0.00", amount);
    }

    /**
     * An amount for the exchange-rate line: showSign 0 leaves the symbol out; decimals is the count of
     * decimals, or -1 for as many as the amount needs (up to six), so that 1/1200 shows as "0.000833".
     */
    public static String getCurrency(Context context, String code, double amount, int showSign, int decimals) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals != 0) {
            pattern.append('.');
            for (int i = 0; i < (decimals < 0 ? 6 : decimals); i++) {
                pattern.append(decimals < 0 ? '#' : '0');
            }
        }
        return (showSign != 0 ? getCurrency(context, code) : "") + format(pattern.toString(), amount);
    }

    private static String format(String pattern, double amount) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** picks one image as a new head icon: the path is added to selected and comes back in "select_result" */
    public static void startImageSelectorForHeadIcon(int requestCode, ArrayList<String> selected, Activity activity) {
        ImageSelectorActivity.start(activity, requestCode, selected, 1, true);
    }

    /** picks one image as the merchant cover, like startImageSelectorForHeadIcon */
    public static void startImageSelectorForChangeMerChantCover(int requestCode, ArrayList<String> selected, Activity activity) {
        ImageSelectorActivity.start(activity, requestCode, selected, 1, true);
    }

    /** picks up to max images of an item; the selected ones and the new ones come back in "select_result" */
    public static void startImageSelectorForAddItem(int requestCode, ArrayList<String> selected, Activity activity, int max) {
        ImageSelectorActivity.start(activity, requestCode, selected, max, false);
    }
}
