/*
 * Parsed result of a choice assessment. Besides the score fields it carries index, the option the
 * speaker chose.
 */
package com.pelvilin.android.phoneapp.models.vos.singsong;

/**
 * 选择单词评测结果（coreType en.pcha.score），index 为选中项。
 */
public class SingSongSentenceSelectBean {

    private String audioUrl;    //录音音频地址
    private ResultBean result;

    public String getAudioUrl() {
        return audioUrl;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private float overall;      //总分
        private int rank;           //分制
        private int wavetime;       //语音时长(毫秒)
        /**
         * A primitive int, so a missing index reads as 0, the same as choosing the first option.
         * SingSongCallBackBean uses -1 for non-choice results instead.
         */
        private int index;          //选中项索引
        /**
         * Null when absent. A missing tipId reads as 0, the int default.
         */
        private InfoBean info;

        public float getOverall() {
            return overall;
        }

        public int getRank() {
            return rank;
        }

        public int getWavetime() {
            return wavetime;
        }

        public int getIndex() {
            return index;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private int tipId;      //错误提示id

            public int getTipId() {
                return tipId;
            }
        }
    }
}
