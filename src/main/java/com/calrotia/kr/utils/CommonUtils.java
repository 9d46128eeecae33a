package com.calrotia.kr.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.UIUtils;

import java.text.DecimalFormat;

/**
 * App-wide helpers: error texts, the app version, installing an update, the WeChat check.
 */
public class CommonUtils {

    /** the text shown for a failed request's result code */
    public static String getErrMsg(int ret) {
        return UIUtils.getString(R.string.base_err_msg, ret);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** opens the system installer on a downloaded apk */
    public static void install(Context context, Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** at most two decimals, none when whole: 3.0000002f gives "3", 2.5f gives "2.5" */
    public static String formatFloat(Context context, float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
