package com.calrotia.kr.ui.activity.my_package.content;

/**
 * The tab of parcels on their way to the warehouse.
 */
public class PackageWaitReceive extends PackageToSendNow {
    @Override
    protected String getTab() {
        return "wait_receive";
    }
}
