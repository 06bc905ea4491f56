/*
 * Validates input text with regular expressions, checking either the shape of a simple mobile
 * number or a length-limited run of ideographs, ASCII letters and digits.
 */
package com.pelvilin.android.phoneapp.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入字段校验。
 */
public class FieldVerifyUtil {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    /**
     * 简单手机号校验：1 开头的 11 位数字。
     */
    public static boolean isMobileSimple(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE_SIMPLE.matcher(mobile).matches();
    }

    /**
     * 是否只由汉字、英文字母和数字组成，且长度在 1 到 maxLength 之间。
     */
    public static boolean isChineseEnglishNumber(String text, int maxLength) {
        if (TextUtils.isEmpty(text) || maxLength < 1) {
            return false;
        }
        // The pattern is rebuilt on each call from maxLength, so maxLength 8 gives {1,8}.
        // Characters outside that Unicode range, letters and digits, such as spaces or
        // punctuation, make it fail.
        return Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1," + maxLength + "}$", text);
    }
}
