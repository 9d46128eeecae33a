// Stand-in for the Facebook SDK's Messenger dialog: shows the link on the plain stand-in screen.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

import standin.StandInScreen;

public class MessageDialog {

    private final Activity mActivity;

    public MessageDialog(Activity activity) {
        mActivity = activity;
    }

    public void show(ShareLinkContent content) {
        StandInScreen.open(mActivity, "Messenger share (stand-in)", String.valueOf(content));
    }
}
