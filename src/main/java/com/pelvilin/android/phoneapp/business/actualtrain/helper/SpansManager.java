package com.pelvilin.android.phoneapp.business.actualtrain.helper;

import android.graphics.Color;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A sentence with blanks to type into. doFillBlank turns each "____" of the sentence into a blank
 * (ReplaceSpanEdit); one input box, sharing the sentence's parent, is laid over the blank being
 * edited (mOldSpan) and holds its word while it is edited. A tapped blank is handed to the page's
 * OnClickListener, which moves the input box there through setData, drawSpanRect, setEtXY and
 * setSpanChecked. Once the sentence is laid out, the first blank is handed over the same way.
 */
public class SpansManager {
    private static final Pattern BLANK = Pattern.compile("_{4,}");

    /**
     * The blank being edited, -1 before any.
     */
    public int mOldSpan = -1;

    private final ReplaceSpanEdit.OnClickListener listener;
    private final TextView textView;
    private final EditText editText;
    private final List<ReplaceSpanEdit> spans = new ArrayList<>();
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpansManager(ReplaceSpanEdit.OnClickListener listener, TextView textView, EditText editText) {
        this.listener = listener;
        this.textView = textView;
        this.editText = editText;
    }

    public void doFillBlank(String text) {
        doFillBlank(text, null);
    }

    /**
     * @param text    the sentence, each blank written "____"
     * @param answers the blanks' answers in order, which set how wide each empty blank is; may be
     *                null or shorter than the number of blanks
     */
    public void doFillBlank(String text, List<String> answers) {
        spans.clear();
        mOldSpan = -1;
        builder = new SpannableStringBuilder();
        String source = text == null ? "" : text;
        Matcher matcher = BLANK.matcher(source);
        int from = 0;
        while (matcher.find()) {
            builder.append(source.substring(from, matcher.start()));
            int index = spans.size();
            addBlank(answers != null && index < answers.size() ? answers.get(index) : "");
            from = matcher.end();
        }
        builder.append(source.substring(from));
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        editText.setVisibility(View.INVISIBLE);
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (mOldSpan < 0 && !spans.isEmpty() && listener != null) {
                    listener.OnClick(textView, 0, spans.get(0));
                }
            }
        });
    }

    private void addBlank(String answer) {
        final ReplaceSpanEdit span = new ReplaceSpanEdit(spans.size(), answer);
        int start = builder.length();
        // The characters under the span are never drawn; they only give it a place in the text.
        builder.append("____");
        int end = builder.length();
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.OnClick(textView, span.getIndex(), span);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                // keeps the sentence's own colour; the span draws the blank itself
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.add(span);
    }

    /**
     * Puts a word (and what the page keeps with it) into the blank with this index; an index that
     * names no blank (e.g. -1) changes nothing.
     */
    public void setData(String text, Object object, int index) {
        if (index < 0 || index >= spans.size()) {
            return;
        }
        ReplaceSpanEdit span = spans.get(index);
        span.mText = text == null ? "" : text;
        span.mObject = object;
        refresh();
    }

    /**
     * Puts what the input box holds into the blank being edited.
     */
    public void setLastCheckedSpanText(String text) {
        setData(text, null, mOldSpan);
    }

    /**
     * The word of each blank in order, "" for an empty one; the blank being edited gives what the
     * input box holds.
     */
    public List<String> getWordResult() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < spans.size(); i++) {
            if (i == mOldSpan && editText.getVisibility() == View.VISIBLE) {
                words.add(editText.getText().toString());
            } else {
                words.add(spans.get(i).mText == null ? "" : spans.get(i).mText);
            }
        }
        return words;
    }

    /**
     * The sentence with each blank's word in its place.
     */
    public StringBuilder getMyAnswer() {
        StringBuilder answer = new StringBuilder();
        int from = 0;
        for (ReplaceSpanEdit span : spans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            answer.append(builder, from, start).append(span.mText == null ? "" : span.mText);
            from = end;
        }
        answer.append(builder, from, builder.length());
        return answer;
    }

    /**
     * Where a blank is, in the coordinates of the sentence's parent.
     */
    public RectF drawSpanRect(ReplaceSpanEdit span) {
        CharSequence text = textView.getText();
        int start = text instanceof Spanned ? ((Spanned) text).getSpanStart(span) : -1;
        if (start < 0) {
            start = builder.getSpanStart(span);
        }
        int width = span.getSize(textView.getPaint(), text, start, start + 4, null);
        Layout layout = textView.getLayout();
        float left = textView.getLeft() + textView.getTotalPaddingLeft() - textView.getScrollX();
        float top = textView.getTop() + textView.getTotalPaddingTop() - textView.getScrollY();
        if (layout == null || start < 0) {
            return new RectF(left, top, left + width, top + textView.getLineHeight());
        }
        int line = layout.getLineForOffset(start);
        float x = left + layout.getPrimaryHorizontal(start);
        return new RectF(x, top + layout.getLineTop(line), x + width, top + layout.getLineBottom(line));
    }

    /**
     * Lays the input box over the given area and lets it take the typing.
     */
    public void setEtXY(RectF rect) {
        ViewGroup.LayoutParams params = editText.getLayoutParams();
        if (params != null) {
            params.width = Math.round(rect.width());
            params.height = Math.round(rect.height());
            editText.setLayoutParams(params);
        }
        editText.setX(rect.left);
        editText.setY(rect.top);
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    /**
     * Highlights the blank with this index as the one being edited.
     */
    public void setSpanChecked(int index) {
        for (ReplaceSpanEdit span : spans) {
            span.setChecked(span.getIndex() == index);
        }
        textView.invalidate();
    }

    /**
     * Lays the sentence out anew (a blank widens for a longer word) and keeps the input box over
     * the blank being edited.
     */
    private void refresh() {
        textView.setText(builder);
        if (mOldSpan >= 0 && mOldSpan < spans.size() && editText.getVisibility() == View.VISIBLE) {
            final ReplaceSpanEdit edited = spans.get(mOldSpan);
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (edited.isChecked()) {
                        setEtXY(drawSpanRect(edited));
                    }
                }
            });
        }
    }
}
