/*
 * Carries one syntax explanation item. The id has no getter, so callers can read only content,
 * chineseMeaning and the audio address.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.io.Serializable;

/**
 * 本节的句法讲解：句型（content）、讲解（chineseMeaning）和讲解音频的地址（audio）。
 */
public class TMStudyDetailItemSynVo implements Serializable {

    private int id;
    private String content;
    private String chineseMeaning;
    private String audio;

    public String getContent() {
        return content;
    }

    public String getChineseMeaning() {
        return chineseMeaning;
    }

    public String getAudio() {
        return audio;
    }
}
