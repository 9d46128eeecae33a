package com.calrotia.kr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's main screen: the launcher, which hosts the home fragments and leads to the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /** closes the loading view a hosted fragment opened; nothing is loading on this screen yet */
    public void closeLoading() {
    }
}
