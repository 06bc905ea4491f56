/*
 * Combines the time and section recorded on the challenge page with the server's ResponseResultVo,
 * and derives the display values from that result. getAccuracy scales the result's syntax ratio to
 * a percentage, and getProgress and getLevel are both built on getAccuracy. Until setResultVo
 * supplies a result, every derived value reads 0 and the level reads 4.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;

import java.io.Serializable;

/**
 * 挑战结果页的数据：挑战页记下的用时和 sectionId，加上提交挑战后服务器返回的结果（resultVo）。
 * 结果里 syntax 是答对的比例（0~1），addAbility 是本次增加的句法能力值；正确率、进度和等级由此算出。
 */
public class TMoveChallengeResultVo implements Serializable {

    private int sectionId;
    private String useTime;
    private ResponseResultVo resultVo;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * 这是今天第几次挑战（1 时结果页可以再挑战一次），来自提交挑战的返回；还没有结果时为 0。
     */
    public int getIndex() {
        return resultVo != null ? resultVo.getIndex() : 0;
    }

    public void setResultVo(ResponseResultVo resultVo) {
        this.resultVo = resultVo;
    }

    /**
     * 本次增加的句法能力值，例如 2.5；还没有结果时为 0。
     */
    public double getSyntax() {
        // Despite its name this returns addAbility, not the syntax ratio. The null checks avoid
        // unboxing a missing Double.
        return resultVo != null && resultVo.getAddAbility() != null ? resultVo.getAddAbility() : 0;
    }

    /**
     * 正确率（百分数），例如答对 3 题中的 2 题为 66.66…，显示时再取整。
     */
    public double getAccuracy() {
        return resultVo != null && resultVo.getSyntax() != null ? resultVo.getSyntax() * 100 : 0;
    }

    /**
     * 进度条的值 0~100，即四舍五入后的正确率。
     */
    public int getProgress() {
        // Math.round returns a long, which is cast back to int. For example, an accuracy of 66.67
        // becomes 67.
        return (int) Math.round(getAccuracy());
    }

    /**
     * 1 完美（全对），2 非常好（80% 及以上），3 再接再励（60% 及以上），4 再试一次。
     */
    public int getLevel() {
        // The thresholds are checked from the top down. A syntax ratio of 0.75 gives an accuracy
        // of 75.0 and therefore level 3. Any accuracy of 100 or more counts as level 1.
        double accuracy = getAccuracy();
        if (accuracy >= 100) {
            return 1;
        } else if (accuracy >= 80) {
            return 2;
        } else if (accuracy >= 60) {
            return 3;
        }
        return 4;
    }
}
