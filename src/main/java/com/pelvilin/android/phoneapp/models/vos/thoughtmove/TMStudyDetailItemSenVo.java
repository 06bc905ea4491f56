/*
 * Holds one sentence with its id, English text and Chinese meaning. Only the id and the meaning
 * have getters, so the English text is never read through this class.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.io.Serializable;

/**
 * 思维挪移的一个句子：英文原句和它的中文意思（页面上显示中文，用户拼出英文）。
 */
public class TMStudyDetailItemSenVo implements Serializable {

    private int id;
    private String english;
    private String chineseMeaning;

    public int getId() {
        return id;
    }

    public String getChineseMeaning() {
        return chineseMeaning;
    }
}
