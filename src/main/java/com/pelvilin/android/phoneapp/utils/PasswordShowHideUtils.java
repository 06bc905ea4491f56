/*
 * Toggles an EditText between masked and plain text input and sets the paired ImageView's eye icon
 * to match the new state.
 */
package com.pelvilin.android.phoneapp.utils;

import android.support.annotation.NonNull;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.R;

/**
 * 密码显示工具
 */

public class PasswordShowHideUtils {
    public static void switchPwdShowOrHide(@NonNull EditText etPwd, @NonNull ImageView ivHide) {
        // Only this exact flag combination counts as hidden; any other input type, including one
        // with extra flags, is switched to hidden on this call.
        if (etPwd.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT)) {
            //显示密码
            ivHide.setBackgroundResource(R.mipmap.icon_eye_unclose);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            //隐藏密码
            ivHide.setBackgroundResource(R.mipmap.icon_eye_close);
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }
}
