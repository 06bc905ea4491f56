/*
 * The same class serves entries of both syntaxList and sentenceList. A reader must therefore check
 * which of sentence and syntax is non-null.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.io.Serializable;
import java.util.List;

/**
 * 学习内容里的一项：句子（sentence 和它的子项 detailItemDTOList）或句法讲解（syntax）。
 * id 是这一项的进度 id，提交学习结果时作为 progressId 回传；progress 为 true 表示用户上次已经
 * 学过这一句。avatar 是对话里提问一方的头像。
 */
public class ThoughtMoveStudyDetailVo implements Serializable {

    private int id;
    private String avatar;
    /**
     * When progress is true, a dialogue row built from this entry is shown as answered, which
     * matches ThoughtContentSent's isRight value of 1.
     */
    private boolean progress;
    private TMStudyDetailItemSenVo sentence;
    private TMStudyDetailItemSynVo syntax;
    private List<TMStudyDetailItemDtoVo> detailItemDTOList;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isProgress() {
        return progress;
    }

    public TMStudyDetailItemSenVo getSentence() {
        return sentence;
    }

    public TMStudyDetailItemSynVo getSyntax() {
        return syntax;
    }

    public List<TMStudyDetailItemDtoVo> getDetailItemDTOList() {
        return detailItemDTOList;
    }
}
