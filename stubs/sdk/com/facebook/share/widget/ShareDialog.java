// Stand-in for the Facebook SDK's share dialog: shows the link on the plain stand-in screen.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

import standin.StandInScreen;

public class ShareDialog {

    public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return true;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        StandInScreen.open(activity, "Facebook share (stand-in)", String.valueOf(content));
    }
}
