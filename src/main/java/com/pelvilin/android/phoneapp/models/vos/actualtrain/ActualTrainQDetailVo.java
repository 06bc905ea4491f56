/*
 * Holds one detail entry of a question as a plain Serializable bean, so it can travel inside a
 * question and a part passed between screens. Which fields are filled depends on the question
 * kind, and nothing here checks that. The two-argument constructor builds a left-right pair, and
 * toString prints only that pair, so logging a dialogue line or a fill-in sentence shows two
 * nulls.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.io.Serializable;
import java.util.List;

/**
 * 题目的一项内容：对话里的一句（sentence、audio 及其时长 audioTime 秒、说话人头像 avatar、图片 image），
 * 连线题的一对词（leftValue、rightValue），或填空题的句子（detailItemDTOList，按 sort 排列的片段）。
 */
public class ActualTrainQDetailVo implements Serializable {

    private String sentence;
    private String audio;
    /**
     * Duration is kept as text, not a number, so readers must parse it before doing any arithmetic
     * with it.
     */
    private String audioTime;
    private String avatar;
    private String image;
    private String leftValue;
    private String rightValue;
    /**
     * The setter stores the list reference as given, so any ordering by sort is left to whoever
     * reads the fragments.
     */
    private List<ActualTrainQDetailItemVo> detailItemDTOList;

    public ActualTrainQDetailVo() {
    }

    /**
     * 连线题里用户连起来的一对词。
     */
    public ActualTrainQDetailVo(String leftValue, String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public List<ActualTrainQDetailItemVo> getDetailItemDTOList() {
        return detailItemDTOList;
    }

    public void setDetailItemDTOList(List<ActualTrainQDetailItemVo> detailItemDTOList) {
        this.detailItemDTOList = detailItemDTOList;
    }

    @Override
    public String toString() {
        return "ActualTrainQDetailVo{leftValue='" + leftValue + "', rightValue='" + rightValue + "'}";
    }
}
