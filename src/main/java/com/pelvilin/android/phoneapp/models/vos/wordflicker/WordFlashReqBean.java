/*
 * Carries one word-flash submission. The constructor sets the total time, the finish flag, the two
 * ids and one ResultListBean per answered word. The class has no getters or setters, so no values
 * change after construction.
 */
package com.pelvilin.android.phoneapp.models.vos.wordflicker;

import java.util.List;

/**
 * 单词频闪学习/挑战结果提交请求体（WordFlashApi.commitLearnResult / commitChallengeResult 的 @Body）。
 */
public class WordFlashReqBean {

    private long spendTime;
    private boolean isFinish;
    /** 学习时为 int 进度 id，挑战时为 String 单词 id */
    private Object progressId;
    /** 学习时为 long，挑战时为 String */
    private Object sectionId;
    /**
     * The list reference is stored as passed, not copied, so entries the caller adds or removes
     * afterwards also show up in the request.
     */
    private List<ResultListBean> resultList;

    public WordFlashReqBean(long spendTime, boolean isFinish, Object progressId, Object sectionId, List<ResultListBean> resultList) {
        this.spendTime = spendTime;
        this.isFinish = isFinish;
        this.progressId = progressId;
        this.sectionId = sectionId;
        this.resultList = resultList;
    }

    /**
     * 单个单词的结果
     */
    public static class ResultListBean {

        private String optionText;
        private boolean isRight;
        private String english;
        private String rightAnswer;
        /** 单词 id：Long，或缺失时为 "" / null */
        private Object id;

        public ResultListBean(String optionText, boolean isRight, String english, String rightAnswer, Object id) {
            this.optionText = optionText;
            this.isRight = isRight;
            this.english = english;
            this.rightAnswer = rightAnswer;
            this.id = id;
        }

        /**
         * Prints only id, isRight and optionText; english and rightAnswer stay out of the log
         * text.
         */
        @Override
        public String toString() {
            return "ResultListBean{id=" + id + ", isRight=" + isRight + ", optionText='" + optionText + "'}";
        }
    }
}
