/*
 * Read-only record of one answered challenge question. It has only getters, so its values arrive
 * through its fields when the response is parsed.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

/**
 * 一次挑战里一道题的成绩：题目（中文句子）、用户的答案、标准答案和是否答对。
 */
public class TMoveChallengeTranscriptItemReportVo {

    private String question;
    private String selfAnswer;
    private String rightAnswer;
    private boolean right;

    public String getQuestion() {
        return question;
    }

    public String getSelfAnswer() {
        return selfAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public boolean isRight() {
        return right;
    }
}
