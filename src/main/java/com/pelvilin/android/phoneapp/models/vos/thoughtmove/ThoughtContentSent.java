/*
 * Models either one row of the dialogue list or one hint row, depending on which constructor
 * builds it. The six-argument constructor fills the dialogue fields and leaves sentences null. The
 * list constructor sets only sentences, so type and isRight stay 0 and the other fields stay null.
 * isRight is the only field with a setter, and isFinish reads it.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import com.pelvilin.android.phoneapp.business.actualtrain.bean.BaseWordBean;

import java.util.List;

/**
 * 对话列表里的一行（学习页按句子建好）：提问方头像、句子的词块（baseWordBeans）、中文意思、
 * 这一句的进度 id，以及行的类型（0 提问，1 回答）和结果（isRight：0 未答完，1 答对，2 答错）。
 * 提示列表也用它装一句话的候选词（sentences）。
 */
public class ThoughtContentSent {

    private String avatar;
    private List<BaseWordBean> baseWordBeans;
    private String chineseTranslate;
    private int progressId;
    private int type;
    private int isRight;
    private List<ThoughtHintSent> sentences;

    /**
     * @param isRight 上次已经学过的句子传 1，显示为答对；新句子传 0
     */
    public ThoughtContentSent(String avatar, List<BaseWordBean> baseWordBeans, String chineseTranslate,
                              int progressId, int type, int isRight) {
        this.avatar = avatar;
        this.baseWordBeans = baseWordBeans;
        this.chineseTranslate = chineseTranslate;
        this.progressId = progressId;
        this.type = type;
        this.isRight = isRight;
    }

    public ThoughtContentSent(List<ThoughtHintSent> sentences) {
        this.sentences = sentences;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<BaseWordBean> getBaseWordBeans() {
        return baseWordBeans;
    }

    public String getChineseTranslate() {
        return chineseTranslate;
    }

    public int getProgressId() {
        return progressId;
    }

    public int getType() {
        return type;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    /**
     * 答对之后这一句就完成了。
     */
    public boolean isFinish() {
        // Only the value 1 counts as finished. Both 0 (unfinished) and 2 (wrong) return false, so
        // a wrong answer keeps the row open.
        return isRight == 1;
    }

    public List<ThoughtHintSent> getSentences() {
        return sentences;
    }
}
