/*
 * Draws one blank of a choose-the-word sentence as a span. getSize works out its width from the
 * answer, a minimum of four underscores and the filled word. draw writes the word centred over a
 * line just below the baseline. Pages set mText and mObject directly, and because the width
 * follows mText, the text has to be laid out again before a longer word gets more room.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * 选词填空的一个空：画成一条下划线，填入的词（mText）写在线上。mObject 是填入这个词的选项视图，
 * 清空这个空时由页面恢复它。宽度至少是标准答案的宽度，填入更长的词时随之变宽。
 */
public class ReplaceSpanSelect extends ReplacementSpan {

    public interface OnClick {
        /**
         * 点击了第 index 个空。
         */
        void OnClick(TextView textView, int index, ReplaceSpanSelect span);
    }

    private static final int LINE_COLOR = Color.parseColor("#333333");
    private static final int WORD_COLOR = Color.parseColor("#1976D2");

    /**
     * 填入的词，空着时为 ""。
     */
    public String mText = "";
    /**
     * 填入这个词的选项视图，空着时为 null。
     */
    public Object mObject;

    private final int index;
    private final String blankWidthText;

    /**
     * @param index          这个空在句子中的序号（从 0 起）
     * @param blankWidthText 决定空白宽度的文字（标准答案）
     */
    public ReplaceSpanSelect(int index, String blankWidthText) {
        this.index = index;
        this.blankWidthText = blankWidthText == null ? "" : blankWidthText;
    }

    public int getIndex() {
        return index;
    }

    private float padding(Paint paint) {
        return paint.getTextSize() / 2f;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's metrics into fm keeps the line as tall as plain text would make
            // it.
            paint.getFontMetricsInt(fm);
        }
        // The empty width is the wider of the answer and four underscores, so a short or empty
        // answer still leaves a blank wide enough to tap.
        float blank = Math.max(paint.measureText(blankWidthText), paint.measureText("____"));
        float word = mText == null ? 0 : paint.measureText(mText);
        // For example, at text size 32 the padding is 16 per side, so a 100-pixel answer holding a
        // 60-pixel word gives a width of 132.
        return Math.round(Math.max(blank, word) + padding(paint) * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int width = getSize(paint, text, start, end, null);
        int oldColor = paint.getColor();
        boolean oldUnderline = paint.isUnderlineText();
        // The underline flag is turned off so the text doesn't also get the paint's own underline;
        // it and the colour are restored at the end because the paint is shared with the
        // surrounding text.
        paint.setUnderlineText(false);
        if (mText != null && mText.length() > 0) {
            paint.setColor(WORD_COLOR);
            float wordWidth = paint.measureText(mText);
            canvas.drawText(mText, x + (width - wordWidth) / 2f, y, paint);
        }
        paint.setColor(LINE_COLOR);
        // The line sits half a descent below the baseline, under the word's letters.
        float lineY = y + paint.descent() / 2f;
        float strokeWidth = paint.getStrokeWidth();
        // The stroke is a sixteenth of the text size but at least 2: size 24 gives 1.5, raised to
        // 2, and size 48 gives 3.
        paint.setStrokeWidth(Math.max(2f, paint.getTextSize() / 16f));
        // The line is inset by a quarter of the text size at each end, so blanks side by side
        // don't join into one line.
        canvas.drawLine(x + padding(paint) / 2f, lineY, x + width - padding(paint) / 2f, lineY, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(oldColor);
        paint.setUnderlineText(oldUnderline);
    }
}
