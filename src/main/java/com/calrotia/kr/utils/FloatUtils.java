package com.calrotia.kr.utils;

/**
 * Reads amounts typed by the user.
 */
public class FloatUtils {

    /** the number in s, or 0 when s is not a number */
    public static float vlaueOf(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
