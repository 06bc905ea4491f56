/*
 * Request payload for submitting a thought-move study or challenge result, built through setters
 * and sent as its fields. The outer object carries the section, progress id, duration and finished
 * flag. resultList holds one ThoughtMoveResultDetailBody per question. Any setter left uncalled
 * sends its default of 0, false or null.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.util.List;

/**
 * 思维挪移学习/挑战结果提交请求体（ThoughtMoveApi.commitThoughtMoveStudyResult / commitThoughtMoveChallengeResult 的 @Body）。
 */
public class ThoughMoveResultBody {

    private long sectionId;
    private int progressId;
    private int duration;       //用时(秒)
    private boolean finish;
    private List<ThoughtMoveResultDetailBody> resultList;

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setResultList(List<ThoughtMoveResultDetailBody> resultList) {
        this.resultList = resultList;
    }

    @Override
    public String toString() {
        // Prints resultList through each detail's own toString.
        return "ThoughMoveResultBody{sectionId=" + sectionId + ", progressId=" + progressId
                + ", duration=" + duration + ", finish=" + finish + ", resultList=" + resultList + "}";
    }

    /**
     * 单题结果
     */
    public static class ThoughtMoveResultDetailBody {

        private int position;
        /**
         * Declared as Object, so the id goes out in whatever type the caller set.
         */
        private Object sentenceId;
        private String question;
        private String accountAnswer;   //用户答案
        private String rightAnswer;     //标准答案
        private boolean right;

        /**
         * position is the only field of a detail that has a getter.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSentenceId(Object sentenceId) {
            this.sentenceId = sentenceId;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setAccountAnswer(String accountAnswer) {
            this.accountAnswer = accountAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        @Override
        public String toString() {
            // Leaves out question and rightAnswer, so the log shows only the position, the
            // sentence id, the user's answer and the outcome.
            return "ThoughtMoveResultDetailBody{position=" + position + ", sentenceId=" + sentenceId
                    + ", right=" + right + ", accountAnswer='" + accountAnswer + "'}";
        }
    }
}
