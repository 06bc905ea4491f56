/*
 * One past challenge in the transcript, grouping its per-question reports. createTime stays a
 * string, so any date handling must parse it first.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.util.List;

/**
 * 成绩单里的一次挑战：提交时间（服务器的北京时间，yyyy-MM-dd HH:mm:ss）和每道题的成绩。
 */
public class TMoveChallengeTranscriptItemVo {

    private String createTime;
    private List<TMoveChallengeTranscriptItemReportVo> reportList;

    public String getCreateTime() {
        return createTime;
    }

    public List<TMoveChallengeTranscriptItemReportVo> getReportList() {
        return reportList;
    }
}
