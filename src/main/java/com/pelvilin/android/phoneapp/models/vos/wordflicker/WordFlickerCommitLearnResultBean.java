/*
 * Holds the reply to one committed learn batch: a primitive last-batch flag plus seven raw Object
 * figures, each exposed by a plain getter, with toString printing all eight for logs.
 */
package com.pelvilin.android.phoneapp.models.vos.wordflicker;

import java.io.Serializable;

/**
 * 单词频闪学习提交后的返回（WordFlashApi.commitLearnResult）。isLastBatch 为 true 时本节单词
 * 已全部学完，其余各项是整节的学习结果，作为 Intent 的 extra 交给 WordFlickerLearnResultActivity。
 */
public class WordFlickerCommitLearnResultBean implements Serializable {

    /**
     * A primitive boolean defaults to false, so unless it is set the bean reads as not the last
     * batch.
     */
    private boolean isLastBatch;    //是否最后一批
    /**
     * Typed Object so the reply's number or string type is kept untouched; convert it before any
     * arithmetic, for instance before comparing graspedNum with wordNum.
     */
    private Object wordNum;         //本节学习的单词数
    private Object graspedNum;      //其中已掌握的单词数
    private Object duration;        //学习用时(秒)
    private Object addAbility;      //增加的词汇能力值
    private Object vocabulary;      //词汇能力得分率(0~1)
    private Object vocabularySize;  //词汇量(单词本中已掌握的单词数)
    private Object pointLevel;      //级别 1 perfect, 2 great, 3 good, 4 retry

    public boolean isIsLastBatch() {
        return isLastBatch;
    }

    public Object getWordNum() {
        return wordNum;
    }

    public Object getGraspedNum() {
        return graspedNum;
    }

    public Object getDuration() {
        return duration;
    }

    public Object getAddAbility() {
        return addAbility;
    }

    public Object getVocabulary() {
        return vocabulary;
    }

    public Object getVocabularySize() {
        return vocabularySize;
    }

    public Object getPointLevel() {
        return pointLevel;
    }

    @Override
    public String toString() {
        return "WordFlickerCommitLearnResultBean{isLastBatch=" + isLastBatch + ", wordNum=" + wordNum + ", graspedNum=" + graspedNum
                + ", duration=" + duration + ", addAbility=" + addAbility + ", vocabulary=" + vocabulary
                + ", vocabularySize=" + vocabularySize + ", pointLevel=" + pointLevel + "}";
    }
}
