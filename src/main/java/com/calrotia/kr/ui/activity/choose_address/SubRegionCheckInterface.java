/*
 * Callback receiving whether a region has child regions, or error text.
 */
package com.calrotia.kr.ui.activity.choose_address;

public interface SubRegionCheckInterface {
    public void checkSuccess(boolean hasSub);

    public void checkErr(String errInfo);
}
