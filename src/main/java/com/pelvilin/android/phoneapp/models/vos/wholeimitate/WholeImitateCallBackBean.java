/*
 * Carries one recording result from a study fragment back to the activity, filled through setters.
 * position is the item's index in the study list and progressId is the progress record id. These
 * are two separate keys, so do not substitute one for the other.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

/**
 * 全息模仿学习页中一项内容的录音结果，由各学习 Fragment 回传给 WholeImitateStudyActivity。
 */
public class WholeImitateCallBackBean {

    private int position;           //内容在学习列表中的位置
    private int progressId;         //学习进度 id
    private int recordDuration;     //录音时长(秒)
    /**
     * The score is kept as a string, so it must be parsed before comparing or summing.
     */
    private String overall;         //评测总分
    private String audioUrl;        //录音地址

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProgressId() {
        return progressId;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public String toString() {
        return "WholeImitateCallBackBean{position=" + position + ", progressId=" + progressId
                + ", recordDuration=" + recordDuration + ", overall='" + overall + "', audioUrl='" + audioUrl + "'}";
    }
}
