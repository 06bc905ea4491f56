/*
 * Holds one page of challenge reports: the outer list has one ListBean per past challenge. Each
 * ListBean has its time, its accuracy and per-word answer rows, reusing the thought-move
 * transcript type.
 */
package com.pelvilin.android.phoneapp.models.vos.wordflicker;

import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveTranscriptDetailVo;

import java.util.List;

/**
 * 单词频闪挑战成绩单（WordFlashApi.getReportList 的返回，一页）：每条是一次挑战，
 * 带这次挑战每个单词的作答明细。
 */
public class WordFlickerReportBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "WordFlickerReportBean{list=" + list + "}";
    }

    public static class ListBean {

        private String createTime;  //挑战时间(北京时间)
        /**
         * Typed Object, so the number form it arrives in is kept and must be converted before
         * display or math.
         */
        private Object accuracy;    //正确率(0~100)
        /** 每个单词一条：title 为单词，result 为所选答案，rightResult 为正确答案 */
        private List<ThoughtMoveTranscriptDetailVo> reportList;

        public String getCreateTime() {
            return createTime;
        }

        public Object getAccuracy() {
            return accuracy;
        }

        public List<ThoughtMoveTranscriptDetailVo> getReportList() {
            return reportList;
        }

        /**
         * Nests each report row's own toString, so the log line grows with the number of words.
         */
        @Override
        public String toString() {
            return "ListBean{createTime='" + createTime + "', accuracy=" + accuracy + ", reportList=" + reportList + "}";
        }
    }
}
