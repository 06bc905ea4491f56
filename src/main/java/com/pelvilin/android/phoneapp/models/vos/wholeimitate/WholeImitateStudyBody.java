/*
 * Request body for a study-result submission, filled through setters only. Any setter left
 * uncalled leaves 0, false or null in the body.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

/**
 * 全息模仿学习结果提交请求体（WholeImitateApi.commitWholeImitateResult / commitWholeImitateResultNew 的 @Body）。
 */
public class WholeImitateStudyBody {

    private int sectionId;
    private int progressId;
    private int duration;           //学习时长(秒)
    private int recordDuration;     //录音时长
    private double score;           //总分
    /**
     * Several recordings share this one string joined by ";". For example, two addresses a and b
     * become "a;b".
     */
    private String record;          //录音地址，以 ";" 分隔
    private boolean finish;
    /**
     * finishTime is a plain int set separately from the finish flag.
     */
    private int finishTime;

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }
}
