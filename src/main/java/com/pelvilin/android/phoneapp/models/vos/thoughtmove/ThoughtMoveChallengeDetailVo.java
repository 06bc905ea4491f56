/*
 * One challenge question that pairs its sentence with its sub-items. Being Serializable lets the
 * question travel inside ThoughtMoveChallengeVo's list.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.io.Serializable;
import java.util.List;

/**
 * 挑战里的一道题：一个句子和它的子项，子项的含义同学习内容（见 TMStudyDetailItemDtoVo）。
 */
public class ThoughtMoveChallengeDetailVo implements Serializable {

    private TMStudyDetailItemSenVo sentence;
    private List<TMStudyDetailItemDtoVo> detailItemDTOList;

    public TMStudyDetailItemSenVo getSentence() {
        return sentence;
    }

    public List<TMStudyDetailItemDtoVo> getDetailItemDTOList() {
        return detailItemDTOList;
    }
}
