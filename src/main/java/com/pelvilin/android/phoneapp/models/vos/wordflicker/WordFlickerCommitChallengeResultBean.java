/*
 * Holds the server's verdict on one finished challenge: six raw Object values, each read through a
 * plain getter, all of them printed by toString for logging.
 */
package com.pelvilin.android.phoneapp.models.vos.wordflicker;

import java.io.Serializable;

/**
 * 单词频闪挑战提交后的返回（WordFlashApi.commitChallengeResult），作为 Intent 的 extra 交给
 * WordFlickerChallegeResultctivity。
 */
public class WordFlickerCommitChallengeResultBean implements Serializable {

    /**
     * Typed Object so whichever number or string type the reply carries is kept as is; callers
     * must check the runtime type before comparing or doing arithmetic.
     */
    private Object todayTime;   //今日第几次挑战
    private Object duration;    //挑战用时(秒)
    private Object accuracy;    //正确率(0~100)
    private Object addAbility;  //增加的词汇能力值
    private Object vocabulary;  //词汇能力得分率(0~1)
    private Object pointLevel;  //级别 1 perfect, 2 great, 3 good, 4 retry

    /**
     * Returns the raw value; nothing here converts it to a number.
     */
    public Object getTodayTime() {
        return todayTime;
    }

    public Object getDuration() {
        return duration;
    }

    public Object getAccuracy() {
        return accuracy;
    }

    public Object getAddAbility() {
        return addAbility;
    }

    public Object getVocabulary() {
        return vocabulary;
    }

    public Object getPointLevel() {
        return pointLevel;
    }

    @Override
    public String toString() {
        return "WordFlickerCommitChallengeResultBean{todayTime=" + todayTime + ", duration=" + duration + ", accuracy=" + accuracy
                + ", addAbility=" + addAbility + ", vocabulary=" + vocabulary + ", pointLevel=" + pointLevel + "}";
    }
}
