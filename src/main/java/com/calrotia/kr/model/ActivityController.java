package com.calrotia.kr.model;

import android.app.Activity;

import com.calrotia.kr.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens: every BaseActivity while it lives, and the screens of the gift-card payment flow.
 */
public class ActivityController {

    private static final List<Activity> sActivities = new ArrayList<>();
    private static final List<Activity> sCardActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
        sCardActivities.remove(activity);
    }

    /** keeps a screen of the gift-card flow, which cardFinish closes together */
    public static void cardAddActivity(Activity activity) {
        if (!sCardActivities.contains(activity)) {
            sCardActivities.add(activity);
        }
    }

    public static void cardFinish() {
        finish(sCardActivities, null);
    }

    /** closes every open screen but the main one */
    public static void finishActivityOutOfMainActivity() {
        finish(sActivities, MainActivity.class);
    }

    public static void finishAll() {
        finish(sActivities, null);
        finish(sCardActivities, null);
    }

    private static void finish(List<Activity> activities, Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == keep) {
                continue;
            }
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
