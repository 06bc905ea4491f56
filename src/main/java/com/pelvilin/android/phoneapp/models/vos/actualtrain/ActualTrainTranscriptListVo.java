/*
 * Wraps one page of score entries in a single list field, which is null if the response omits it,
 * so check it before iterating.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.util.List;

/**
 * 实战训练成绩列表的一页（api/actualTrain/listReport），新的在前。
 */
public class ActualTrainTranscriptListVo {

    private List<ActualTrainTranscriptItemVo> list;

    public List<ActualTrainTranscriptItemVo> getList() {
        return list;
    }

    public void setList(List<ActualTrainTranscriptItemVo> list) {
        this.list = list;
    }
}
