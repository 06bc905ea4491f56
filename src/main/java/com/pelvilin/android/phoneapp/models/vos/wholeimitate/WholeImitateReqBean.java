/*
 * Request body for a challenge submission, built only through constructors and with no getters or
 * setters, so its values are fixed once created. Each ResultListBean carries one sentence's id,
 * text, score, recording address and recording seconds.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.util.List;

/**
 * 全息模仿挑战结果提交请求体（WholeImitateApi.commitChallengeResult 的 @Body）：
 * 本节 id、挑战用时(秒)和每句的录音结果。
 */
public class WholeImitateReqBean {

    private int sectionId;
    /**
     * The overall duration is a long, while each sentence's recordDuration is an int.
     */
    private long duration;
    private List<ResultListBean> resultList;

    public WholeImitateReqBean(int sectionId, long duration, List<ResultListBean> resultList) {
        this.sectionId = sectionId;
        this.duration = duration;
        this.resultList = resultList;
    }

    /**
     * 一句的录音结果
     */
    public static class ResultListBean {

        private Object id;              //句子 id
        private String english;         //句子
        private double score;           //评测总分(0~100)
        private String audioUrl;        //录音地址，没有录到时为空
        private int recordDuration;     //录音时长(秒)

        public ResultListBean(Object id, String english, double score, String audioUrl, int recordDuration) {
            this.id = id;
            this.english = english;
            this.score = score;
            this.audioUrl = audioUrl;
            this.recordDuration = recordDuration;
        }
    }
}
