package com.calrotia.kr.utils;

public class StringUtils {

    /** true for null and "" */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
