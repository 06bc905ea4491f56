/*
 * Parsed result of a paragraph assessment. The score, its scale, the duration and a hint code sit
 * under result. The class has the same shape as the word and sentence result beans but shares no
 * supertype with them.
 */
package com.pelvilin.android.phoneapp.models.vos.singsong;

/**
 * 段落评测结果（coreType en.pred.score）。
 */
public class SingSongParagraphBean {

    private String audioUrl;    //录音音频地址
    private ResultBean result;

    public String getAudioUrl() {
        return audioUrl;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Compare it with rank instead of assuming 100, e.g. 4.2 on a rank of 5.
         */
        private float overall;      //总分
        private int rank;           //分制
        private int wavetime;       //语音时长(毫秒)
        /**
         * Null when absent. A missing tipId reads as 0 because it is a primitive int.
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
