package com.calrotia.kr.ui.activity.my_package.content;

/**
 * The tab of parcels already sent out.
 */
public class PackageDelivered extends PackageToSendNow {
    @Override
    protected String getTab() {
        return "delivered";
    }
}
