/*
 * text has no constructor parameter or accessor in this class.
 */
package com.pelvilin.android.phoneapp.models.vos.singsong;

/**
 * 选择单词评测（coreType 6）的一个候选文本，列表序列化后作为评测请求的 "lm"。
 */
public class SingSongOnlyTextBean {

    private String text;
}
