/*
 * Three display strings for one transcript row, with getters only. No field says whether the
 * answer was right.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

/**
 * 成绩单里的一行：题目、用户的结果和正确的结果。
 */
public class ThoughtMoveTranscriptDetailVo {

    private String title;
    private String result;
    private String rightResult;

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }

    public String getRightResult() {
        return rightResult;
    }
}
