/*
 * Builds the score sheet for one practice part. It is created with the section and part, and
 * setTranscriptVo then turns the four per-skill rates in the submission response into display
 * values and an overall grade. Until setTranscriptVo runs, every rate stays -1, every ability 0
 * and the grade 0, and a null response leaves them that way. Being Serializable, the finished
 * sheet can be put in a Bundle.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;

import java.io.Serializable;

/**
 * 一次实战训练的成绩单：阅读、口语、写作、听力四项能力各自增加的能力值（xxxV，例如 8.5）和
 * 得分率（xxxProV，0~100；本次没有训练到这项能力时为 -1，成绩单上这一行不显示），以及总评等级
 * （1 完美、2 优、3 良、4 重试）。由提交成绩的返回（setTranscriptVo）算出。
 */
public class ActualTrainTranscriptVo implements Serializable {

    private int sectionId;
    private int part;
    private String courseTitle;
    private String userTime;
    private float readV;
    private float gossipV;
    private float hearingV;
    private float writeV;
    /**
     * Starts at -1 so a sheet with no response applied shows no skill rows.
     */
    private int readProV = -1;
    private int fossipProV = -1;
    private int hearingProV = -1;
    private int writeProV = -1;
    private int level;

    public ActualTrainTranscriptVo(int sectionId, int part) {
        this.sectionId = sectionId;
        this.part = part;
    }

    /**
     * 每项能力的得分率 r（0~1）显示为进度 r*100，增加的能力值为 r*10（保留一位小数）；
     * 等级按训练到的各项得分率的平均值：98 分及以上完美，85 分及以上优，60 分及以上良，其余重试。
     */
    public void setTranscriptVo(ResponseResultVo vo) {
        if (vo == null) {
            return;
        }
        readProV = progress(vo.getRead());
        readV = ability(vo.getRead());
        fossipProV = progress(vo.getGossip());
        gossipV = ability(vo.getGossip());
        hearingProV = progress(vo.getHearing());
        hearingV = ability(vo.getHearing());
        writeProV = progress(vo.getWrite());
        writeV = ability(vo.getWrite());

        // Only trained skills are averaged: read 90, hearing 80 and the other two at -1 give sum
        // 170, count 2, average 85.0, which is grade 2.
        int sum = 0;
        int count = 0;
        for (int value : new int[]{readProV, fossipProV, hearingProV, writeProV}) {
            if (value != -1) {
                sum += value;
                count++;
            }
        }
        // With no skill trained there is nothing to average, so grade 0 is used instead of
        // dividing by zero.
        if (count == 0) {
            level = 0;
        } else {
            double average = sum / (double) count;
            level = average >= 98 ? 1 : average >= 85 ? 2 : average >= 60 ? 3 : 4;
        }
    }

    /**
     * Rounds the rate as a whole percentage: 0.856 gives 85.6, which rounds to 86; a null rate
     * gives -1.
     */
    private static int progress(Double rate) {
        return rate == null ? -1 : (int) Math.round(rate * 100);
    }

    /**
     * Rounds rate*100 to a whole number first and then divides by 10, so 0.856 gives 86 and then
     * 8.6; a null rate gives 0, not -1.
     */
    private static float ability(Double rate) {
        return rate == null ? 0f : Math.round(rate * 100) / 10f;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getPart() {
        return part;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public float getReadV() {
        return readV;
    }

    public float getGossipV() {
        return gossipV;
    }

    public float getHearingV() {
        return hearingV;
    }

    public float getWriteV() {
        return writeV;
    }

    public int getReadProV() {
        return readProV;
    }

    public int getFossipProV() {
        return fossipProV;
    }

    public int getHearingProV() {
        return hearingProV;
    }

    public int getWriteProV() {
        return writeProV;
    }

    public int getLevel() {
        return level;
    }
}
