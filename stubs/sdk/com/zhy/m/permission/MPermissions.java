// Stand-in for the MPermissions runtime-permission helper: asks for what is missing, answers via Target$$PermissionProxy.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        request(activity, activity, requestCode, permissions);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        request(fragment, fragment.getActivity(), requestCode, permissions);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        PermissionProxy<Object> proxy = findProxy(fragment);
        if (proxy == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            proxy.grant(fragment, requestCode);
        } else {
            proxy.denied(fragment, requestCode);
        }
    }

    private static void request(Object target, Activity activity, int requestCode, String[] permissions) {
        PermissionProxy<Object> proxy = findProxy(target);
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            if (proxy != null) {
                proxy.grant(target, requestCode);
            }
        } else if (rationale && proxy != null && proxy.needShowRationale(requestCode)) {
            // Unlike MPermissions, this stub shows the rationale inside requestPermissions itself
            // and then asks the system for nothing. It does so when any missing permission wants a
            // rationale and the proxy agrees. In MPermissions, requestPermissions asks the system
            // directly, and the rationale comes from a separate
            // shouldShowRequestPermissionRationale call.
            proxy.rationale(target, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        try {
            Class<?> type = target.getClass();
            return (PermissionProxy<Object>) Class.forName(type.getName() + SUFFIX, true, type.getClassLoader())
                    .newInstance();
        } catch (Exception e) {
            Log.w("MPermissions", "no " + target.getClass().getName() + SUFFIX);
            return null;
        }
    }
}
