/*
 * Checks that a password is made only of ASCII letters and digits. On failure it shows a toast and
 * returns true, so the caller stops submitting.
 */
package com.pelvilin.android.phoneapp.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入文本的过滤。
 */
public class StringFilterUtils {
    private static final Pattern LETTER_OR_DIGIT = Pattern.compile("^[a-zA-Z0-9]+$");

    /**
     * 密码只能由英文字母和数字组成：含有其他字符（空格、符号、汉字……）时提示并返回 true，
     * 调用方据此不再提交；合格的密码返回 false。
     */
    public static boolean fliterPwdLetterOrDigit(String password) {
        // Empty input also fails and shows the same toast.
        if (TextUtils.isEmpty(password) || !LETTER_OR_DIGIT.matcher(password).matches()) {
            ToastUtil.showToastMsg("密码只能由字母和数字组成");
            return true;
        }
        return false;
    }
}
