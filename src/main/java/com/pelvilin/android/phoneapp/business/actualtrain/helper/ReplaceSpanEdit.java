package com.pelvilin.android.phoneapp.business.actualtrain.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * A blank to type into: drawn as a line with the typed word (mText) on it. While a blank is being
 * edited (checked) its word lives in the input box laid over it, and its line is highlighted. It
 * is at least as wide as its answer, and widens for a longer word.
 */
public class ReplaceSpanEdit extends ReplacementSpan {

    public interface OnClickListener {
        /**
         * The blank with this index was tapped.
         */
        void OnClick(TextView textView, int index, ReplaceSpanEdit span);
    }

    private static final int LINE_COLOR = Color.parseColor("#333333");
    private static final int CHECKED_LINE_COLOR = Color.parseColor("#F9A825");
    private static final int WORD_COLOR = Color.parseColor("#1976D2");

    /**
     * The typed word, "" while empty.
     */
    public String mText = "";
    /**
     * Whatever the page keeps with the word (SpansManager.setData), null while empty.
     */
    public Object mObject;

    private final int index;
    private final String blankWidthText;
    private boolean checked;

    /**
     * @param index          the blank's place in the sentence, from 0
     * @param blankWidthText the text whose width the empty blank takes (its answer)
     */
    public ReplaceSpanEdit(int index, String blankWidthText) {
        this.index = index;
        this.blankWidthText = blankWidthText == null ? "" : blankWidthText;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }

    private float padding(Paint paint) {
        return paint.getTextSize() / 2f;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        float blank = Math.max(paint.measureText(blankWidthText), paint.measureText("______"));
        float word = mText == null ? 0 : paint.measureText(mText);
        return Math.round(Math.max(blank, word) + padding(paint) * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int width = getSize(paint, text, start, end, null);
        int oldColor = paint.getColor();
        float oldStroke = paint.getStrokeWidth();
        boolean oldUnderline = paint.isUnderlineText();
        paint.setUnderlineText(false);
        if (mText != null && mText.length() > 0) {
            paint.setColor(WORD_COLOR);
            canvas.drawText(mText, x + (width - paint.measureText(mText)) / 2f, y, paint);
        }
        paint.setColor(checked ? CHECKED_LINE_COLOR : LINE_COLOR);
        paint.setStrokeWidth(Math.max(2f, paint.getTextSize() / (checked ? 8f : 16f)));
        float lineY = y + paint.descent() / 2f;
        canvas.drawLine(x + padding(paint) / 2f, lineY, x + width - padding(paint) / 2f, lineY, paint);
        paint.setStrokeWidth(oldStroke);
        paint.setColor(oldColor);
        paint.setUnderlineText(oldUnderline);
    }
}
