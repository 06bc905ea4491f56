/*
 * Study payload for one section, read-only after parsing. Because it travels as an Intent extra,
 * it and every object reachable from it must be Serializable. syntaxList and sentenceList both
 * hold ThoughtMoveStudyDetailVo, and each element's id is sent back as the progressId on submit.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.io.Serializable;
import java.util.List;

/**
 * 一节课的思维挪移学习内容（api/thoughtMove/thought-move-detail）：标题、视频和封面、句法讲解列表
 * 和要拼的句子列表。作为 Intent 的 extra 在讲解页和学习页之间传递。
 */
public class ThoughtMoveStudyVo implements Serializable {

    private int sectionId;
    private String title;
    private String video;
    private String image;
    private List<ThoughtMoveStudyDetailVo> syntaxList;
    private List<ThoughtMoveStudyDetailVo> sentenceList;

    public int getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getImage() {
        return image;
    }

    public List<ThoughtMoveStudyDetailVo> getSyntaxList() {
        return syntaxList;
    }

    public List<ThoughtMoveStudyDetailVo> getSentenceList() {
        return sentenceList;
    }
}
