package com.calrotia.kr.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音: spells Chinese characters in pinyin (plain ASCII letters) and keeps every other
 * character, so a name can be filed under the first letter of its spelling.
 */
public class CharacterParser {
    private static CharacterParser sCharacterParser;
    private Transliterator mToLatin;

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (sCharacterParser == null) {
            sCharacterParser = new CharacterParser();
        }
        return sCharacterParser;
    }

    public synchronized String getSelling(String chs) {
        if (mToLatin == null) {
            mToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return mToLatin.transliterate(chs);
    }
}
