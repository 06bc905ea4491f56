/*
 * Mutable container for the book-list response. It holds per-status counts for the summary tabs
 * and bookVOList, the grouped entries whose items are BookDetailVOListBean. The counts are Object,
 * so a count read as 3.0 must be rounded before display. Word and syntax books read different
 * count fields, as described above, so the fields a book kind does not use may be absent and stay
 * null.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

import java.util.List;

/**
 * book-list 的返回：各列表的数量，以及按首字母（音标按音标类型）分组的条目。
 * 单词本读 countWrongWord / countNewWord / countHasGrasp，语法本读 countHasGrasp / countNotGrasp。
 */
public class WordBookBean {

    /**
     * Null when the response omits it, so convert with a null check rather than casting directly.
     */
    private Object countWrongWord;  //错词个数
    private Object countNewWord;    //生词个数
    private Object countHasGrasp;   //已掌握个数
    private Object countNotGrasp;   //未掌握个数
    /**
     * Null when the response has no groups; check it before iterating.
     */
    private List<BookVOListBean> bookVOList;

    public Object getCountWrongWord() {
        return countWrongWord;
    }

    public void setCountWrongWord(Object countWrongWord) {
        this.countWrongWord = countWrongWord;
    }

    public Object getCountNewWord() {
        return countNewWord;
    }

    public void setCountNewWord(Object countNewWord) {
        this.countNewWord = countNewWord;
    }

    public Object getCountHasGrasp() {
        return countHasGrasp;
    }

    public void setCountHasGrasp(Object countHasGrasp) {
        this.countHasGrasp = countHasGrasp;
    }

    public Object getCountNotGrasp() {
        return countNotGrasp;
    }

    public void setCountNotGrasp(Object countNotGrasp) {
        this.countNotGrasp = countNotGrasp;
    }

    public List<BookVOListBean> getBookVOList() {
        return bookVOList;
    }

    public void setBookVOList(List<BookVOListBean> bookVOList) {
        this.bookVOList = bookVOList;
    }

    @Override
    public String toString() {
        // Prints every nested group and entry, so the output grows with the size of the book.
        return "WordBookBean{countWrongWord=" + countWrongWord + ", countNewWord=" + countNewWord
                + ", countHasGrasp=" + countHasGrasp + ", countNotGrasp=" + countNotGrasp
                + ", bookVOList=" + bookVOList + "}";
    }

    /**
     * 一组条目：单词本、语法本按首字母（A-Z 或 #）分组，音标按音标类型分组。
     */
    public static class BookVOListBean {

        /**
         * Used as the group header for word and syntax books; for phonetic groups the header comes
         * from phoneticSymbolTypeName.
         */
        private String initial;                 //首字母
        /**
         * Typed Object, so String.valueOf turns a missing name into the text "null"; check for
         * null before showing it.
         */
        private Object phoneticSymbolTypeName;  //音标类型名称
        private List<BookDetailVOListBean> bookDetailVOList;

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public Object getPhoneticSymbolTypeName() {
            return phoneticSymbolTypeName;
        }

        public void setPhoneticSymbolTypeName(Object phoneticSymbolTypeName) {
            this.phoneticSymbolTypeName = phoneticSymbolTypeName;
        }

        public List<BookDetailVOListBean> getBookDetailVOList() {
            return bookDetailVOList;
        }

        public void setBookDetailVOList(List<BookDetailVOListBean> bookDetailVOList) {
            this.bookDetailVOList = bookDetailVOList;
        }

        @Override
        public String toString() {
            // Recursively prints every entry of the group through BookDetailVOListBean.toString.
            return "BookVOListBean{initial='" + initial + "', phoneticSymbolTypeName=" + phoneticSymbolTypeName
                    + ", bookDetailVOList=" + bookDetailVOList + "}";
        }
    }
}
