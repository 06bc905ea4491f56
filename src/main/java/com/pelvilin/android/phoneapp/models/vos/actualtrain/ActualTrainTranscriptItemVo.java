/*
 * Describes one past submission in the score list, with its per-question results as a nested bean
 * read from the response. Each result carries its own type field as well as the submission, so a
 * single result row can be drawn without looking back at its parent.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.util.List;

/**
 * 成绩列表的一项：一次提交的时间（北京时间 yyyy-MM-dd HH:mm:ss）、题型和每道题的结果。
 */
public class ActualTrainTranscriptItemVo {

    /**
     * Kept as the server's text; parse it with a matching pattern and time zone before comparing
     * or reformatting.
     */
    private String createTime;
    private int actualTrainType;
    private List<ReportItemVo> reportList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getActualTrainType() {
        return actualTrainType;
    }

    public void setActualTrainType(int actualTrainType) {
        this.actualTrainType = actualTrainType;
    }

    public List<ReportItemVo> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportItemVo> reportList) {
        this.reportList = reportList;
    }

    /**
     * 一道题的结果：对错（选择、填空类题型）或得分等级 pointLevel（录音、连线类题型：
     * 1 完美、2 优、3 良、4 重试）。actualTrainType 取自所在的那次提交。
     */
    public static class ReportItemVo {

        private String question;
        /**
         * Meaningful only for the kinds judged right or wrong; for graded kinds read pointLevel
         * instead, which is 0 when absent.
         */
        private boolean right;
        private int pointLevel;
        private int actualTrainType;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public int getPointLevel() {
            return pointLevel;
        }

        public void setPointLevel(int pointLevel) {
            this.pointLevel = pointLevel;
        }

        public int getActualTrainType() {
            return actualTrainType;
        }

        public void setActualTrainType(int actualTrainType) {
            this.actualTrainType = actualTrainType;
        }
    }
}
