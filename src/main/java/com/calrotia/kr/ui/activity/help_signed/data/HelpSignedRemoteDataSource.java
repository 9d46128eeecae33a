package com.calrotia.kr.ui.activity.help_signed.data;

/**
 * An item that comes from outside the local draft (a demand to be edited again); when the
 * repository holds one, the item editor shows it instead of the local item.
 */
public class HelpSignedRemoteDataSource {
    private final HelpMeSingleBean mHelpMeSingleBean;

    public HelpSignedRemoteDataSource(HelpMeSingleBean helpMeSingleBean) {
        mHelpMeSingleBean = helpMeSingleBean;
    }

    public HelpMeSingleBean getHelpMeSingleBean() {
        return mHelpMeSingleBean;
    }
}
