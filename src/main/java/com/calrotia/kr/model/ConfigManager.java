package com.calrotia.kr.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.calrotia.kr.MainActivity;

/**
 * Applies a changed locale to the app's resources from outside an activity, then restarts the UI
 * on the main screen so that every screen is built again in the new language.
 */
public class ConfigManager {
    private static ConfigManager sConfigManager;
    private final Context mContext;

    private ConfigManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ConfigManager getInstance(Context context) {
        if (sConfigManager == null) {
            sConfigManager = new ConfigManager(context);
        }
        return sConfigManager;
    }

    public void updateConfigByNotActivity(Configuration configuration) {
        updateConfigByNotActivityBundBoolean(configuration, null, false);
    }

    /** as updateConfigByNotActivity; the main screen also gets the boolean extra under key */
    public void updateConfigByNotActivityBundBoolean(Configuration configuration, String key, boolean value) {
        Resources resources = mContext.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (key != null) {
            intent.putExtra(key, value);
        }
        mContext.startActivity(intent);
    }
}
