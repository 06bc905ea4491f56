/*
 * One read-only transcript entry. point is an int level, and record may hold several addresses
 * split on ";", so "a;b" gives two recordings.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

/**
 * 全息模仿学习成绩单中的一条：完成时间（北京时间）、等级（1 perfect，2 great，3 good，4 retry）
 * 和这次学习的录音地址（以 ";" 分隔）。
 */
public class WholeImitateStudyRecordItemVo {

    private String finishTime;
    private int point;
    private String record;

    public String getFinishTime() {
        return finishTime;
    }

    public int getPoint() {
        return point;
    }

    public String getRecord() {
        return record;
    }
}
