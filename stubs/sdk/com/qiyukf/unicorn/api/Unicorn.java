// Stand-in for the Qiyu customer-service SDK: opening the chat shows the plain stand-in screen.
package com.qiyukf.unicorn.api;

import android.content.Context;

import standin.StandInScreen;

public class Unicorn {

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        StandInScreen.open(context, title + " (Qiyu chat stand-in)",
                "source: " + source.uri + "\n" + source.title + "\n" + source.custom);
    }
}
