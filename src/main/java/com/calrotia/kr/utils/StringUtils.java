package com.calrotia.kr.utils;

import com.calrotia.kr.R;
import com.calrotia.kr.ui.uiutils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jalrotia.CsBase;

/**
 * Text helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** the amount in plain digits, without a trailing ".0" or an exponent: 1.2E7f gives "12000000" */
    public static String changeFolatToString(float value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /** a merchant's opening hours, one "week hours" line a day; none gives the "no hours" label */
    public static List<String> handleShopTimeData(List<CsBase.MerchantShopTime> shopTimes) {
        List<String> lines = new ArrayList<>();
        if (shopTimes.isEmpty()) {
            lines.add(UIUtils.getString(R.string.merchant_detail_business_working_none));
        }
        for (CsBase.MerchantShopTime shopTime : shopTimes) {
            lines.add(shopTime.getWeek() + " " + shopTime.getHours());
        }
        return lines;
    }
}
