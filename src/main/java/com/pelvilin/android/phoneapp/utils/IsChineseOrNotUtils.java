/*
 * Scans text one char at a time and returns true on the first char that belongs to any of three
 * CJK ideograph Unicode blocks.
 */
package com.pelvilin.android.phoneapp.utils;

import android.text.TextUtils;

/**
 * 文本里是否有汉字。
 */
public class IsChineseOrNotUtils {

    /**
     * 含有至少一个汉字（CJK 统一表意文字）时返回 true；空文本返回 false。
     */
    public static boolean isChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Each UTF-16 char is checked on its own, not each code point. Ideographs written as
            // surrogate pairs therefore never match these blocks.
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                return true;
            }
        }
        return false;
    }
}
