/*
 * Mutable pair of an English sentence and its Chinese meaning for one syntax exercise.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 语法本详情（book-syntax-detail）中的一个句法练习：英文句子和中文意思。
 */
public class SyntaxIdBean {

    private String english;
    private String chineseMeaning;

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getChineseMeaning() {
        return chineseMeaning;
    }

    public void setChineseMeaning(String chineseMeaning) {
        this.chineseMeaning = chineseMeaning;
    }

    @Override
    public String toString() {
        // Quotes both strings, so an absent value prints as 'null'.
        return "SyntaxIdBean{english='" + english + "', chineseMeaning='" + chineseMeaning + "'}";
    }
}
