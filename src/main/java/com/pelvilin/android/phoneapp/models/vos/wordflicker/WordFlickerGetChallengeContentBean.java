/*
 * Holds what one word-flash challenge needs: a time limit and the word list, where each word
 * carries its own answer data and one distractor meaning. The nested classes mirror that nesting,
 * and every level implements Serializable so the whole tree can be written out together.
 */
package com.pelvilin.android.phoneapp.models.vos.wordflicker;

import java.io.Serializable;
import java.util.List;

/**
 * 单词频闪挑战内容（WordFlashApi.getChallengeContent 的返回）：总限时和要挑战的单词，
 * 每个单词带一个错误释义作为干扰项。作为 Intent 的 extra 交给 WordFlickerChallegeActivity。
 */
public class WordFlickerGetChallengeContentBean implements Serializable {

    private Object spendTime;   //挑战总限时(秒)
    /**
     * Never initialized here, so unless filled it stays null and getWordList returns that null.
     */
    private List<WordListBean> wordList;

    public Object getSpendTime() {
        return spendTime;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    @Override
    public String toString() {
        return "WordFlickerGetChallengeContentBean{spendTime=" + spendTime + ", wordList=" + wordList + "}";
    }

    /**
     * Must be Serializable as well: serializing the outer bean walks every list element and its
     * wrongAnswer, and any non-serializable object on that path throws NotSerializableException.
     */
    public static class WordListBean implements Serializable {

        /**
         * Kept as Object, so callers comparing ids must check its runtime type first.
         */
        private Object id;
        private String english;
        private String chineseMeaning;
        private String phoneticSymbol;
        private String americanPhoneticSymbol;
        private String audio;
        private WrongAnswerBean wrongAnswer;

        public Object getId() {
            return id;
        }

        public String getEnglish() {
            return english;
        }

        public String getChineseMeaning() {
            return chineseMeaning;
        }

        public String getPhoneticSymbol() {
            return phoneticSymbol;
        }

        public String getAmericanPhoneticSymbol() {
            return americanPhoneticSymbol;
        }

        public String getAudio() {
            return audio;
        }

        public WrongAnswerBean getWrongAnswer() {
            return wrongAnswer;
        }

        /**
         * Leaves the phonetic symbols and audio out of the log text.
         */
        @Override
        public String toString() {
            return "WordListBean{id=" + id + ", english='" + english + "', chineseMeaning='" + chineseMeaning
                    + "', wrongAnswer=" + wrongAnswer + "}";
        }

        /**
         * 干扰项：另一个单词的释义
         */
        public static class WrongAnswerBean implements Serializable {

            private String value;

            public String getValue() {
                return value;
            }

            @Override
            public String toString() {
                return "WrongAnswerBean{value='" + value + "'}";
            }
        }
    }
}
