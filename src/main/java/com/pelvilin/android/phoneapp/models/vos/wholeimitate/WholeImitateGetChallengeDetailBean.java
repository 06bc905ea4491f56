/*
 * Challenge payload handed to the challenge page as an Intent extra. The nested SentenceListBean
 * is also Serializable, which the list elements need so the extra can be serialized.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;
import java.util.List;

/**
 * 全息模仿挑战内容（challenge-detail 的返回）：每句的录音时限和要跟读的句子。
 * 作为 Intent 的 extra 传给挑战页。
 */
public class WholeImitateGetChallengeDetailBean implements Serializable {

    /**
     * Declared as Object, so the per-sentence limit must be converted to a number. With 8 seconds
     * and 5 sentences, recording time totals 40 seconds.
     */
    private Object spendTime;                   //每句的录音时限(秒)
    private List<SentenceListBean> sentenceList;

    public Object getSpendTime() {
        return spendTime;
    }

    public List<SentenceListBean> getSentenceList() {
        return sentenceList;
    }

    public static class SentenceListBean implements Serializable {

        private Object id;
        private String english;
        private String chineseMeaning;

        public Object getId() {
            return id;
        }

        public String getEnglish() {
            return english;
        }

        public String getChineseMeaning() {
            return chineseMeaning;
        }
    }
}
