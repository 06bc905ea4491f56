/*
 * Builds a choose-the-word sentence. makeData scans the text for bracketed words and writes a run
 * of underscores for each one. It lays a ReplaceSpanSelect and a ClickableSpan over the same
 * range, and spans and currentWords grow in step, so position i in each list names the same blank.
 * setData writes into those span objects, and refresh sets the shared builder on the kept TextView
 * again. makeData must run first, and calling it again drops every earlier blank and answer.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.helper;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选词填空的句子。makeData 把句子中每个 "[词]" 换成一个空（ReplaceSpanSelect），方括号里的词是
 * 这个空的标准答案；setData 把选中的词填进第一个还空着的空；点击一个空时回调 OnClick，由页面决定
 * 是否清空它。
 */
public class SpanController {
    /**
     * May be null; taps on a blank then do nothing.
     */
    private final ReplaceSpanSelect.OnClick onClick;
    /**
     * Blanks in the order they appear, so a blank's getIndex equals its position here.
     */
    private final List<ReplaceSpanSelect> spans = new ArrayList<>();
    /**
     * Same length and order as spans; entry i is blank i's bracketed word.
     */
    private final List<String> currentWords = new ArrayList<>();
    /**
     * Both stay null until makeData runs; refresh checks for that.
     */
    private TextView textView;
    private SpannableStringBuilder builder;

    public SpanController(ReplaceSpanSelect.OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * 例如 "Today is [fine] and [sunny]." 显示为 "Today is ____ and ____."，标准答案为 [fine, sunny]。
     * 没有成对的方括号时原样显示。
     */
    public void makeData(TextView textView, String text) {
        this.textView = textView;
        // Clearing here and starting a new builder keeps an earlier sentence's blanks and answers
        // from carrying over.
        spans.clear();
        currentWords.clear();
        builder = new SpannableStringBuilder();
        // A null text gives an empty sentence: the loop never runs and no blank is made.
        String source = text == null ? "" : text;
        int from = 0;
        while (from < source.length()) {
            int open = source.indexOf('[', from);
            // The closing bracket is searched only after the opening one, so "[x] y [z" gives one
            // blank "x" and then " y [z" as plain text.
            int close = open < 0 ? -1 : source.indexOf(']', open + 1);
            if (open < 0 || close < 0) {
                builder.append(source.substring(from));
                break;
            }
            builder.append(source.substring(from, open));
            // Empty brackets "[]" give a blank whose answer is "".
            addBlank(source.substring(open + 1, close));
            from = close + 1;
        }
        // LinkMovementMethod is what passes taps to the ClickableSpan, and the transparent
        // highlight hides the tap background.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    private void addBlank(String word) {
        // The index is taken before the add below, so it equals the blank's position in both
        // lists.
        final ReplaceSpanSelect span = new ReplaceSpanSelect(spans.size(), word);
        int start = builder.length();
        // The characters under the span are never drawn; they only give it a place in the text.
        for (int i = 0; i < Math.max(1, word.length()); i++) {
            builder.append('_');
        }
        int end = builder.length();
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span covers exactly the blank's range, so a tap on the blank reports this
        // blank's index.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onClick != null) {
                    onClick.OnClick((TextView) widget, span.getIndex(), span);
                }
            }

            // Leaving this empty also drops ClickableSpan's default underline.
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                // keeps the sentence's own colour; the span draws the blank itself
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.add(span);
        currentWords.add(word);
    }

    /**
     * 把 value 填进第一个还空着的空，并记下填入它的视图。
     *
     * @return 填入的空的序号；所有空都已填满时返回 -1
     */
    public int setData(String value, View view) {
        // Walks the blanks from the left, so a blank the page cleared is refilled before later
        // empty ones. For example, with blanks 0 to 2 filled and 1 cleared, the next word goes
        // into 1.
        for (ReplaceSpanSelect span : spans) {
            if (span.mText == null || span.mText.length() == 0) {
                span.mText = value;
                span.mObject = view;
                // Laying the text out again lets the blank widen to fit the word.
                refresh();
                return span.getIndex();
            }
        }
        // Also the result when makeData has not run and there are no blanks.
        return -1;
    }

    /**
     * 按顺序列出每个空里填的词，空着的为 ""。
     */
    public List<String> getAllListAnswer() {
        List<String> answers = new ArrayList<>();
        for (ReplaceSpanSelect span : spans) {
            // Null becomes "", so this list lines up by position with getCurrentWords.
            answers.add(span.mText == null ? "" : span.mText);
        }
        return answers;
    }

    /**
     * 按顺序列出每个空的标准答案。
     */
    public List<String> getCurrentWords() {
        // A copy, so callers cannot change the stored answers.
        return new ArrayList<>(currentWords);
    }

    /**
     * Setting the text again lays the line out anew, so a blank widens for a longer word.
     */
    private void refresh() {
        if (textView != null && builder != null) {
            textView.setText(builder);
        }
    }
}
