/*
 * Builds one sentence from word parts. Plain words and punctuation become text views; blanks
 * become Slot objects kept in sentence order in slots. setWord fills the leftmost empty slot and
 * then checks all slots against their answers. Tapping a filled slot empties it and reports the
 * word through the listener. Measuring and layout share one wrapping rule, with a gap before every
 * part except punctuation, and locked blocks both filling and emptying once every blank is right.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.bean.BaseWordBean;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 连词成句的句子：把一句话的词块按顺序排成会自动换行的几行。subsectionType 1 的词照常显示（前面
 * 留空），2 紧贴前一个词（如标点），3 是要填的空，4 不显示。setWord 把一个词填进第一个空着的空；
 * 点一个已填的空把词取回，并通过 OnUpdateWordListener 告诉页面是哪个词。全部填对后句子锁定。
 */
public class MyFlexboxLayout extends ViewGroup {

    public interface OnUpdateWordListener {
        /**
         * 词 word 从句子里被取回了。
         */
        void updateWord(String word);
    }

    private static final int WORD_COLOR = Color.parseColor("#333333");
    private static final int FILLED_COLOR = Color.parseColor("#1976D2");

    private final int wordGap;
    private final int lineGap;
    /**
     * One entry per blank, in the order the blanks appear, so setWord always fills the leftmost
     * empty one.
     */
    private final List<Slot> slots = new ArrayList<>();
    private OnUpdateWordListener onUpdateWordListener;
    /**
     * Set when setWord finds every blank filled correctly. Cleared only by setData.
     */
    private boolean locked;

    public MyFlexboxLayout(Context context) {
        this(context, null);
    }

    public MyFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordGap = DisplayUtil.dpToPixel(context, 6);
        lineGap = DisplayUtil.dpToPixel(context, 8);
    }

    public void setOnUpdateWordListener(OnUpdateWordListener listener) {
        this.onUpdateWordListener = listener;
    }

    /**
     * Shows a new sentence; anything filled into the previous one is dropped.
     */
    public void setData(List<BaseWordBean> words) {
        removeAllViews();
        slots.clear();
        locked = false;
        if (words == null) {
            return;
        }
        for (BaseWordBean word : words) {
            switch (word.getSubsectionType()) {
                case 1:
                case 2:
                    TextView text = newWordView();
                    text.setText(word.getContent());
                    // The type tag is read back by gapBefore. Type 2 parts get no gap before them.
                    text.setTag(R.id.tag_flex_word_type, word.getSubsectionType());
                    addView(text);
                    break;
                case 3:
                    addView(newSlot(word.getContent()).view);
                    break;
                // Type 4 and any other type add no view, so they take no space.
                default:
                    break;
            }
        }
    }

    /**
     * @return -1 when the word was not placed (no empty blank, or the sentence is already done);
     * 2 when some filled blank holds a wrong word; 1 when every blank is filled rightly (the
     * sentence then locks); 0 when the words so far are right and blanks remain
     */
    public int setWord(String word) {
        if (locked || TextUtils.isEmpty(word)) {
            return -1;
        }
        Slot empty = null;
        for (Slot slot : slots) {
            if (slot.filled == null) {
                empty = slot;
                break;
            }
        }
        if (empty == null) {
            return -1;
        }
        // The word stays in its slot even when the result is 2. The page gets it back only by the
        // user tapping that slot.
        empty.fill(word);
        boolean complete = true;
        for (Slot slot : slots) {
            if (slot.filled == null) {
                complete = false;
            } else if (!slot.answer.equals(slot.filled)) {
                // Returns at the first filled slot whose word differs. For example, with answers
                // "is", "a" and "is" filled with "a", the result is 2 even though a blank is still
                // empty.
                return 2;
            }
        }
        // Filling "is" and then "a" for answers "is", "a" returns 0 and then 1. After the second
        // call the sentence is locked.
        if (complete) {
            locked = true;
            return 1;
        }
        return 0;
    }

    private TextView newWordView() {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(WORD_COLOR);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private Slot newSlot(String answer) {
        // A null answer becomes "", so equals in setWord cannot meet a null.
        final Slot slot = new Slot(answer == null ? "" : answer, newWordView());
        int padding = DisplayUtil.dpToPixel(getContext(), 6);
        slot.view.setPadding(padding, 0, padding, 0);
        slot.view.setBackgroundResource(R.drawable.shape_flex_box_blank);
        slot.view.setTextColor(FILLED_COLOR);
        // The blank is as wide as its answer, so the line does not jump when the word goes in.
        slot.view.setMinWidth((int) slot.view.getPaint().measureText(slot.answer) + 2 * padding);
        slot.view.setTag(R.id.tag_flex_word_type, 3);
        slot.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty blanks and a finished sentence ignore taps.
                if (locked || slot.filled == null) {
                    return;
                }
                String word = slot.filled;
                slot.fill(null);
                if (onUpdateWordListener != null) {
                    onUpdateWordListener.updateWord(word);
                }
            }
        });
        slots.add(slot);
        return slot;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width nothing wraps, so the sentence measures as one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The first part on a line never gets a leading gap.
            int gap = lineWidth == 0 ? 0 : gapBefore(child);
            // Wrapping happens only when the line already has a part, so a part wider than the row
            // still gets a line of its own.
            if (bounded && lineWidth > 0 && lineWidth + gap + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + lineGap;
                lineWidth = 0;
                lineHeight = 0;
                gap = 0;
            }
            lineWidth += gap + child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        // An exact width is kept. Otherwise the widest line plus padding is used, and resolveSize
        // trims it to an AT_MOST limit.
        int width = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gap = x == getPaddingLeft() ? 0 : gapBefore(child);
            // Applies the same wrap test as onMeasure, against the actual right edge, so the lines
            // match the measured height.
            if (x > getPaddingLeft() && x + gap + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineGap;
                lineHeight = 0;
                gap = 0;
            }
            x += gap;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * A type 2 part (punctuation) follows the previous word without a space.
     */
    private int gapBefore(View child) {
        Object type = child.getTag(R.id.tag_flex_word_type);
        // Parts without an Integer tag get the normal word gap.
        return type instanceof Integer && (Integer) type == 2 ? 0 : wordGap;
    }

    private static class Slot {
        final String answer;
        final TextView view;
        /**
         * The word now in this blank, or null when it is empty.
         */
        String filled;

        Slot(String answer, TextView view) {
            this.answer = answer;
            this.view = view;
        }

        void fill(String word) {
            filled = word;
            // Clearing shows an empty text; the blank keeps its minimum width.
            view.setText(word == null ? "" : word);
        }
    }
}
