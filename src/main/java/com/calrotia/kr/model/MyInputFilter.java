/*
 * An input filter that accepts only the ASCII digits 0 through 9 and rejects every other
 * character.
 */
package com.calrotia.kr.model;

import android.text.LoginFilter;

public class MyInputFilter extends LoginFilter.UsernameFilterGMail{

    @Override
    public boolean isAllowed(char c) {
        if ((c >= '0' && c <= '9') ) {
            return true;
        } else {
            return false;
        }
    }
}
