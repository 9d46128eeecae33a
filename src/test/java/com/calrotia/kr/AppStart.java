package com.calrotia.kr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrotia.backend.BackendStandIn;
import com.google.protobuf.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The app's start, not a test: README's start command runs it (mvn -B test -Dtest=AppStart).
 * It starts the backend stand-in (data folder stubs/data/, or the system property
 * calrotia.backend_data) and points the app at it; Robolectric creates the application the
 * manifest names; this launches the manifest's launcher activity and prints what the screen
 * shows and what the backend got.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = TestSupport.startBackend(new File(System.getProperty("calrotia.backend_data", "stubs/data")));
        try {
            Activity activity = launchLauncher();
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("screen: " + activity.getClass().getName());
            System.out.print(screenText(activity));
            // the requests still under way: wait until none came for half a second (10 s at most)
            for (int i = 0, seen = -1; i < 20 && seen != backend.received().size(); i++) {
                seen = backend.received().size();
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("backend got " + backend.received().size() + " requests:");
            for (Message request : backend.received()) {
                System.out.println("  " + request.getDescriptorForType().getName());
            }
        } finally {
            backend.stop();
        }
    }

    /** builds and shows the activity that the manifest names as the launcher */
    static Activity launchLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** the texts of the shown views, one a line, indented by depth */
    static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        appendText(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void appendText(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendText(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
