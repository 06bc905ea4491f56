/*
 * Read-only result of a submitted challenge, passed whole as an Intent extra. Every field is
 * declared as Object, so a reader must convert each one before numeric use. accuracy is already a
 * percentage, while voice is a 0~1 ratio, so a voice of 0.85 matches 85 on the accuracy scale.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;

/**
 * 全息模仿挑战提交后的结果（commitChallenge 的返回），作为 Intent 的 extra 传给挑战结果页。
 */
public class WholeImitateCommitChallengeResultHolo implements Serializable {

    private Object pointLevel;  //等级：1 perfect，2 great，3 good，4 retry
    private Object todayTime;   //今日第几次挑战
    private Object duration;    //用时(秒)
    private Object voice;       //语音得分率(0~1)
    private Object addAbility;  //新增的语音能力值
    private Object accuracy;    //正确率(%)

    public Object getPointLevel() {
        return pointLevel;
    }

    public Object getTodayTime() {
        return todayTime;
    }

    public Object getDuration() {
        return duration;
    }

    public Object getVoice() {
        return voice;
    }

    public Object getAddAbility() {
        return addAbility;
    }

    public Object getAccuracy() {
        return accuracy;
    }

    @Override
    public String toString() {
        return "WholeImitateCommitChallengeResultHolo{pointLevel=" + pointLevel + ", todayTime=" + todayTime
                + ", duration=" + duration + ", voice=" + voice + ", addAbility=" + addAbility + ", accuracy=" + accuracy + "}";
    }
}
