package com.calrotia.kr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrotia.kr.base.SysApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppStartsOnItsMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SysApplication);
        assertEquals(RuntimeEnvironment.getApplication(), SysApplication.getContext());

        Activity activity = AppStart.launchLauncher();

        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getWindow().getDecorView().isShown());
        assertTrue(AppStart.screenText(activity).contains(activity.getString(R.string.main_home_tab_string)));
    }
}
