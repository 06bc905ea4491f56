/*
 * Shared shape for all four kinds of study item. Readers pick the fields that match the type of
 * the parent WholeImitateStudyDetailVo. Only image and video have setters, so the cover and video
 * can be filled in after parsing. video has no getter here.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;

/**
 * 一项学习内容的具体数据：音标、单词、语法句型或句子，各自用到其中的一部分字段。
 */
public class WholeImitateStudyDetailItemVo implements Serializable {

    private String english;                 //英文（单词、句型、句子）
    private String chineseMeaning;          //中文释义
    private String phoneticSymbol;          //音标（英式）
    private String americanPhoneticSymbol;  //美式音标
    private String phoneme;                 //音标的评测文本（字母）
    private String audio;                   //读音地址
    private String image;                   //视频封面图
    private String video;                   //视频地址

    public String getEnglish() {
        return english;
    }

    public String getChineseMeaning() {
        return chineseMeaning;
    }

    public String getPhoneticSymbol() {
        return phoneticSymbol;
    }

    public String getAmericanPhoneticSymbol() {
        return americanPhoneticSymbol;
    }

    public String getPhoneme() {
        return phoneme;
    }

    public String getAudio() {
        return audio;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
