/*
 * Overrides PackageToSendNow to return an empty tab and the type "all".
 */
package com.calrotia.kr.ui.activity.my_package.content;

public class PackageAll extends PackageToSendNow {
    @Override protected String getTab() {
        return "";
    }

    @Override protected String getType() {
        return "all";
    }
}
