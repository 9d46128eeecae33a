/*
 * Declares the operations on an indexed list of ProductDataList entries: read all or one, append,
 * delete one, clear, refresh, and replace one in place.
 */
package com.calrotia.kr.ui.activity.help_signed.data;

import android.support.annotation.NonNull;

import jalrotia.CsParcel;

import java.util.List;

public interface HelpSignedDataSource {

    List<CsParcel.ProductDataList> getHelpSignedDataList();

    CsParcel.ProductDataList getHelpSignedDataOnly(int evnetIndx);

    void saveHelpSignedData(@NonNull CsParcel.ProductDataList productDataList);

    boolean deleteHelpSignedData(int index);

    void deletAllHelpSignedData();

    void refreshHelpSignedData();

    void editHelpSignedData(int index, @NonNull CsParcel.ProductDataList productDataList);
}
