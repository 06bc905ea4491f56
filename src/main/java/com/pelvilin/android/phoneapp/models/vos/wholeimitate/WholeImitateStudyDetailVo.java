/*
 * One study item that implements IBaseWholeImitate, so every kind can be handled through one
 * interface. type selects the matching item object; for example, type 2 means getWord holds the
 * data. setType and setWord let code build or rewrite a word item locally, while the other kinds
 * stay as parsed. id is the progress id, sent back as progressId on submit.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;

/**
 * 全息模仿的一项学习内容。type 决定哪一个子对象有值：
 * 1 音标 phoneticSymbol，2 单词 word，3 语法句型 syntax，4 日常用语 sentence。
 */
public class WholeImitateStudyDetailVo implements IBaseWholeImitate, Serializable {

    private int id;                                 //学习进度 id
    private int type;
    private String video;                           //视频地址，为空时不显示播放器
    private WholeImitateStudyDetailItemVo phoneticSymbol;
    private WholeImitateStudyDetailItemVo word;
    private WholeImitateStudyDetailItemVo syntax;
    private WholeImitateStudyDetailItemVo sentence;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public WholeImitateStudyDetailItemVo getPhoneticSymbol() {
        return phoneticSymbol;
    }

    public WholeImitateStudyDetailItemVo getWord() {
        return word;
    }

    public void setWord(WholeImitateStudyDetailItemVo word) {
        this.word = word;
    }

    public WholeImitateStudyDetailItemVo getSyntax() {
        return syntax;
    }

    public WholeImitateStudyDetailItemVo getSentence() {
        return sentence;
    }
}
