package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

/**
 * 成绩单的一条作答明细：题目（单词或句子）、所选答案和正确答案。单词频闪挑战的成绩单
 * （WordFlickerReportBean）也用它，由 ItemWordFlickerTrainscriptChildBinding 显示。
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

    @Override
    public String toString() {
        return "ThoughtMoveTranscriptDetailVo{title='" + title + "', result='" + result + "', rightResult='" + rightResult + "'}";
    }
}
