package com.calrotia.kr.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrotia.kr.MainActivity;
import com.calrotia.kr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInScreen;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void customerServiceOnTheMainScreenOpensTheChatOfItsGroup() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.main_crowd_service).performClick();

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(StandInScreen.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra(StandInScreen.EXTRA_TEXT).contains("rule: REDIRECT_GROUP"));
    }
}
