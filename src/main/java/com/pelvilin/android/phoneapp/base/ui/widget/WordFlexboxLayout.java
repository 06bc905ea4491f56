package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.business.actualtrain.bean.BaseWordBean;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.FlowLayout;
import com.pelvilin.android.phoneapp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A sentence laid out word by word, with blanks to fill from word options. setData shows the
 * words: subsection type 3 is a blank (its content is the answer), 1 a word and 2 text that follows
 * the word before it (punctuation). setWord puts an option (its JSON, as the option view's tag
 * holds it) into the chosen blank, or else the first empty one. Tapping an empty blank chooses it;
 * tapping a filled blank takes its word out again and tells OnUpdateWordListener which option
 * became free.
 */
public class WordFlexboxLayout extends FlowLayout {

    public interface OnUpdateWordListener {
        /**
         * The option with this JSON left the sentence.
         */
        void updateWord(String content);
    }

    /** setWord: the option was not placed (no empty blank, or it is already in the sentence). */
    public static final int RESULT_NOT_PLACED = -1;
    /** setWord: placed, and some blank is still empty. */
    public static final int RESULT_NONE = 0;
    /** setWord: placed, every blank filled, all with their answers. */
    public static final int RESULT_RIGHT = 1;
    /** setWord: placed, every blank filled, some with a wrong word. */
    public static final int RESULT_WRONG = 2;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WORD = Color.parseColor("#1976D2");
    private static final int COLOR_CHOSEN = Color.parseColor("#FFF3C4");

    private final List<Blank> blanks = new ArrayList<>();
    private Blank chosen;
    private OnUpdateWordListener onUpdateWordListener;

    private static class Blank {
        TextView view;
        String answer;
        /** the placed option's JSON, null while empty */
        String key;
        String word;
    }

    public WordFlexboxLayout(Context context) {
        this(context, null);
    }

    public WordFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUpdateWordListener(OnUpdateWordListener onUpdateWordListener) {
        this.onUpdateWordListener = onUpdateWordListener;
    }

    public void setData(List<BaseWordBean> words) {
        removeAllViews();
        blanks.clear();
        chosen = null;
        if (words == null) {
            return;
        }
        for (BaseWordBean word : words) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setTextColor(COLOR_TEXT);
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(6);
            params.bottomMargin = dp(6);
            if (word.getSubsectionType() != 2) {
                params.leftMargin = dp(6);
            }
            if (word.getSubsectionType() == 3) {
                final Blank blank = new Blank();
                blank.view = tv;
                blank.answer = word.getContent();
                tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBlankClick(blank);
                    }
                });
                blanks.add(blank);
                show(blank);
            } else {
                tv.setText(word.getContent());
            }
            addView(tv, params);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void onBlankClick(Blank blank) {
        if (blank.key != null) {
            String key = blank.key;
            blank.key = null;
            blank.word = null;
            chosen = blank;
            showAll();
            if (onUpdateWordListener != null) {
                onUpdateWordListener.updateWord(key);
            }
        } else {
            chosen = chosen == blank ? null : blank;
            showAll();
        }
    }

    /**
     * @param key an option's JSON (a BaseWordBean)
     * @return RESULT_NOT_PLACED, RESULT_NONE, RESULT_RIGHT or RESULT_WRONG
     */
    public int setWord(String key) {
        if (TextUtils.isEmpty(key)) {
            return RESULT_NOT_PLACED;
        }
        Blank target = null;
        for (Blank blank : blanks) {
            if (key.equals(blank.key)) {
                return RESULT_NOT_PLACED;
            }
            if (target == null && blank.key == null) {
                target = blank;
            }
        }
        if (chosen != null && chosen.key == null) {
            target = chosen;
        }
        if (target == null) {
            return RESULT_NOT_PLACED;
        }
        BaseWordBean option = GsonUtils.fromJson(key, BaseWordBean.class);
        target.key = key;
        target.word = option == null ? "" : option.getContent();
        chosen = null;
        showAll();
        if (getEmptyNum() > 0) {
            return RESULT_NONE;
        }
        for (Blank blank : blanks) {
            if (!TextUtils.equals(blank.word, blank.answer)) {
                return RESULT_WRONG;
            }
        }
        return RESULT_RIGHT;
    }

    /**
     * How many blanks are still empty.
     */
    public int getEmptyNum() {
        int empty = 0;
        for (Blank blank : blanks) {
            if (blank.key == null) {
                empty++;
            }
        }
        return empty;
    }

    private void showAll() {
        for (Blank blank : blanks) {
            show(blank);
        }
    }

    private void show(Blank blank) {
        if (blank.key != null) {
            blank.view.setText(blank.word);
            blank.view.setTextColor(COLOR_WORD);
        } else {
            int length = Math.max(4, blank.answer == null ? 0 : blank.answer.length());
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < length; i++) {
                line.append('\u00A0');
            }
            blank.view.setText(line);
            blank.view.setTextColor(COLOR_TEXT);
        }
        blank.view.setBackgroundColor(blank == chosen ? COLOR_CHOSEN : Color.TRANSPARENT);
    }
}
