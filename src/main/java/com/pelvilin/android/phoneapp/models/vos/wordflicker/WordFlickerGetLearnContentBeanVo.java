/*
 * Holds one word of a learn batch with its texts, media addresses and two state flags. All fields
 * are read-only through getters, and toString gives a short form for logs.
 */
package com.pelvilin.android.phoneapp.models.vos.wordflicker;

import java.io.Serializable;

/**
 * 单词频闪学习内容（WordFlashApi.getLearnContent 的返回，一批单词中的一个）。
 * progress 表示这一批里已学过到这个单词，hasGrasp 表示用户已标记掌握。
 * 以 JSON 放进 Intent，也作为 Serializable 交给 WordFlickerLearnFragment。
 */
public class WordFlickerGetLearnContentBeanVo implements Serializable {

    /** 单词 id：服务器给的数字，经 Gson 解析为 Double */
    private Object id;
    private String english;
    private String chineseMeaning;
    private String phoneticSymbol;          //英式音标
    private String americanPhoneticSymbol;  //美式音标
    private String image;                   //配图地址
    private String audio;                   //发音地址
    /**
     * Primitive booleans default to false, so a word whose flags are never set counts as not yet
     * learned and not grasped.
     */
    private boolean progress;               //是否已学过
    private boolean hasGrasp;               //是否已掌握

    /**
     * Returns the raw Object with no conversion, so its runtime type decides how it compares or
     * prints.
     */
    public Object getId() {
        return id;
    }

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

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }

    public boolean isProgress() {
        return progress;
    }

    public boolean isHasGrasp() {
        return hasGrasp;
    }

    /**
     * Prints id, english, meaning and both flags; the phonetic symbols, image and audio are left
     * out.
     */
    @Override
    public String toString() {
        return "WordFlickerGetLearnContentBeanVo{id=" + id + ", english='" + english + "', chineseMeaning='" + chineseMeaning
                + "', progress=" + progress + ", hasGrasp=" + hasGrasp + "}";
    }
}
