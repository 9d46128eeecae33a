/*
 * An empty implementation of PackageDetailContract.Model, with no state or behavior.
 */
package com.calrotia.kr.ui.activity.package_detail;

public class PackageDetailModel implements PackageDetailContract.Model {
}
