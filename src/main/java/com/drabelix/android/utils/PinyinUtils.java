/*
 * Turns text into toneless lower-case pinyin with pinyin4j, one char at a time, and builds a new
 * output format on each call.
 */
package com.drabelix.android.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin, for sorting names A-Z.
 */
public class PinyinUtils {

    /**
     * The text with each Chinese character replaced by its (first) pinyin, lower case and without
     * tones; other characters stay as they are. "张三a" gives "zhangsana".
     */
    public static String getPinyinOfHanyu(String text) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // text must not be null. The loop walks UTF-16 chars, so a character outside the BMP
        // reaches the helper as two surrogates, gets no pinyin for either, and is copied
        // unchanged.
        for (char c : text.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyin != null && pinyin.length > 0) {
                // For a character with several readings, only the first one in the returned array
                // is kept.
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
