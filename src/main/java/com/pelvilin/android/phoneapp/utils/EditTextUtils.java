/*
 * Styles EditText cursors, attaches after-change listeners and limits nickname length in width
 * units, where an ideograph counts 2 and any other character 1. getMaxInputNumEdit derives a
 * character limit from the current text and can install it as a LengthFilter. setEditInputNum
 * trims the input on each change once its units pass 16.
 */
package com.pelvilin.android.phoneapp.utils;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

import java.lang.reflect.Field;

/**
 * 输入框工具：光标颜色、输入监听和昵称长度限制。
 */
public class EditTextUtils {
    /**
     * 昵称最多 16 个字符宽度：英文字母和数字各占 1，汉字占 2（即最多 8 个汉字）。
     */
    private static final int MAX_INPUT_UNITS = 16;

    public interface AfterTextChangedLisener {
        void onAfterTextChanged(Editable editable);
    }

    /**
     * 把光标换成应用的光标样式（shape_edit_cursor）。
     */
    public static void modifyEditCursorColor(EditText editText) {
        if (editText == null) {
            return;
        }
        // Android 10 (API 29) offers a public setter for the cursor drawable; older versions only
        // have the private TextView field set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(R.drawable.shape_edit_cursor);
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            // If the field cannot be set, the exception is logged and the default cursor stays.
            field.setInt(editText, R.drawable.shape_edit_cursor);
        } catch (Exception e) {
            LogUtils.loge("modifyEditCursorColor: " + e.getMessage());
        }
    }

    /**
     * 只关心输入完成后的内容时使用。
     */
    public static void setAfterTextChangedListener(EditText editText, final AfterTextChangedLisener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    listener.onAfterTextChanged(editable);
                }
            }
        });
    }

    /**
     * text 最多能有几个字符：每个汉字多占一个宽度，所以上限是 16 减去其中的汉字数。
     * editText 不为 null 时，同时把这个上限设为它的长度限制。
     */
    public static int getMaxInputNumEdit(String text, EditText editText) {
        int chinese = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (isChinese(text.charAt(i))) {
                    chinese++;
                }
            }
        }
        // Example: "你好ab" has 2 ideographs and gives 14. With 10 ideographs, 16 - 10 = 6 is raised
        // to the floor of 8.
        int max = Math.max(MAX_INPUT_UNITS / 2, MAX_INPUT_UNITS - chinese);
        if (editText != null) {
            // setFilters replaces every filter already on the EditText, not only earlier length
            // limits.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
        return max;
    }

    /**
     * 输入超过 16 个字符宽度时，从末尾删去多出的字符。
     */
    public static void setEditInputNum(final EditText editText) {
        setAfterTextChangedListener(editText, new AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                int units = 0;
                for (int i = 0; i < editable.length(); i++) {
                    units += isChinese(editable.charAt(i)) ? 2 : 1;
                    if (units > MAX_INPUT_UNITS) {
                        // Deleting inside afterTextChanged fires the listener again; that second
                        // pass finds the text within 16 units and changes nothing. Example: eight
                        // ideographs fill 16 units, so a typed "a" reaches 17 at index 8 and is
                        // removed.
                        editable.delete(i, editable.length());
                        return;
                    }
                }
            }
        });
    }

    private static boolean isChinese(char c) {
        // Counts U+4E00 through U+9FA5 only; Chinese punctuation and other symbols count as one
        // unit.
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
