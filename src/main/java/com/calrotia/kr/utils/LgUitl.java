/*
 * Returns true when the language string contains "en", "ko" or "ru" anywhere, as a plain substring
 * match; a null string throws.
 */
package com.calrotia.kr.utils;

/**
 * Class Note:
 * 语言工具
 */
public class LgUitl {


    public static boolean isOtherLanguage(String language){
        if(language.contains("en")||language.contains("ko")||language.contains("ru")){
            return true;
        }else{
            return false;
        }

    }




}
