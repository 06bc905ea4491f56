/*
 * Result-page data filled through setters before being passed on as a Serializable extra or
 * argument.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;

/**
 * 全息模仿学习成绩：学习用时、本节 id、标题、新增的语音能力值和语音得分（0~100，进度条用）。
 * 作为 Intent 的 extra / Fragment 参数传给成绩页。
 */
public class WholeImitateStudyResultVo implements Serializable {

    /**
     * userTime is already formatted text rather than a count of seconds, so it is shown as is.
     */
    private String userTime;    //用时，例如 "00:05:12"
    private int sectionId;
    private String title;
    private double value;       //新增的语音能力值
    /**
     * progress is an int scaled from a 0~1 ratio, so 0.87 becomes 87, which fits a 0~100 progress
     * bar.
     */
    private int progress;       //语音得分率 × 100

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
