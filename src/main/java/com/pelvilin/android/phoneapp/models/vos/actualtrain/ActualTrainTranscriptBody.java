/*
 * Collects the training id, the elapsed seconds and the per-question results that make up one
 * submission; it has setters only, so it is filled once and then handed off for sending.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.util.List;

/**
 * 实战训练结果提交请求体（ActualTrainApi.commitActualTrainResult 的 @Body）。
 */
public class ActualTrainTranscriptBody {

    private Object actualTrainId;
    private int duration;       //用时(秒)
    private List<ActualTrainCallBackBean> actualTrainResultList;

    public void setActualTrainId(Object actualTrainId) {
        this.actualTrainId = actualTrainId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setActualTrainResultList(List<ActualTrainCallBackBean> actualTrainResultList) {
        this.actualTrainResultList = actualTrainResultList;
    }
}
