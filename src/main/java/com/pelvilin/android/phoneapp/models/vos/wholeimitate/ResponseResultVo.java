/*
 * Shared result payload returned after a study or challenge submission and passed on as an Intent
 * extra. Ratios and ability values are boxed Doubles, so a missing value stays null. Callers must
 * check for null before unboxing, as TMoveChallengeResultVo does. index and the four skill ratios
 * are read-only, while the other fields have setters.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;

/**
 * 学习/挑战结果提交后的返回：用时、本次增加的能力值和各项能力的得分率（0~1）。
 * 全息模仿、思维挪移和实战训练共用；作为 Intent 的 extra 传给结果页。
 */
public class ResponseResultVo implements Serializable {

    private int duration;           //用时(秒)
    private Double addAbility;      //增加的能力值
    private Double voice;           //语音得分率
    private Double syntax;          //句法得分率
    private int index;              //思维挪移挑战：今日第几次挑战
    // 实战训练：本次训练到的各项能力的得分率（0~1），没有训练到的为 null
    private Double read;            //阅读
    private Double gossip;          //口语
    private Double hearing;         //听力
    private Double write;           //写作

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Double getAddAbility() {
        return addAbility;
    }

    public void setAddAbility(Double addAbility) {
        this.addAbility = addAbility;
    }

    public Double getVoice() {
        return voice;
    }

    public void setVoice(Double voice) {
        this.voice = voice;
    }

    /**
     * syntax is a 0~1 ratio. Multiply by 100 for a percentage, so 0.8 gives 80.
     */
    public Double getSyntax() {
        return syntax;
    }

    public void setSyntax(Double syntax) {
        this.syntax = syntax;
    }

    public int getIndex() {
        return index;
    }

    public Double getRead() {
        return read;
    }

    public Double getGossip() {
        return gossip;
    }

    public Double getHearing() {
        return hearing;
    }

    public Double getWrite() {
        return write;
    }

    @Override
    public String toString() {
        // index and the four skill ratios are left out of this string.
        return "ResponseResultVo{duration=" + duration + ", addAbility=" + addAbility
                + ", voice=" + voice + ", syntax=" + syntax + "}";
    }
}
