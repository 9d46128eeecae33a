package com.calrotia.kr.utils;

import java.math.BigDecimal;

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
}
