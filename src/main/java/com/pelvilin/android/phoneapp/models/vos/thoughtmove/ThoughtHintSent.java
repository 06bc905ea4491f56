/*
 * Wraps a single mutable string. setSentence lets the same object show different text later.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

/**
 * 一条提示或一句对话内容。提示列表里是一个候选词；对话内容里是一句话，"[词]" 标出要填的空。
 */
public class ThoughtHintSent {

    private String sentence;

    public ThoughtHintSent(String sentence) {
        this.sentence = sentence;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
