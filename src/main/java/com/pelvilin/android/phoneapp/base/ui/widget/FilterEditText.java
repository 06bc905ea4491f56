/*
 * Adds EnglishFilter after any filters already set, so limits from XML such as a maximum length
 * still apply. The filter rebuilds each insertion from its allowed characters only.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 填写英文答案的输入框：只收英文字母、数字、空格和 ' - . , ? ! 这几个标点，其余字符（中文、
 * 表情、换行等）输入时被滤掉。
 */
public class FilterEditText extends AppCompatEditText {

    public FilterEditText(Context context) {
        super(context);
        init();
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] current = getFilters();
        InputFilter[] filters = new InputFilter[current.length + 1];
        System.arraycopy(current, 0, filters, 0, current.length);
        filters[current.length] = new EnglishFilter();
        setFilters(filters);
    }

    static boolean isAllowed(char c) {
        // Only ASCII letters and digits pass the ranges; any other character must appear in the
        // listed punctuation string, which includes the space.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || " '-.,?!".indexOf(c) >= 0;
    }

    private static class EnglishFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null while every character so far is allowed, so input with no rejected
            // characters is never copied.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!isAllowed(c)) {
                    if (kept == null) {
                        // On the first rejected character, copies the allowed prefix. Example:
                        // typing ab中c keeps ab at i=2, then appends c and returns abc as plain
                        // text with no spans.
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input as it is
            return kept;
        }
    }
}
