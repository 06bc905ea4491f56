/*
 * Mutable list item shared by the word book, the syntax book and the daily word preview. The
 * no-argument constructor leaves every field default for setter-based filling. The four-argument
 * form suits display-only rows. The six-argument form adds the selection state and an id. hasGrasp
 * is never set by any constructor, so it is false until setHasGrasp is called.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 列表中显示的一个单词（或语法本的一条句法）：单词本、语法本按 sortLetters 分组显示，
 * 今日单词预览逐个勾选是否掌握。
 */
public class WordBean {

    private String name;            //单词
    private String sortLetters;     //分组用的首字母（A-Z 或 #）
    private String meaning;         //中文释义
    private boolean showSelectBtn;  //是否显示选择按钮
    private boolean selected;       //是否已选中
    /**
     * Stored as a String, so a numeric id must be converted to text first. String.valueOf on a
     * Double 12.0 gives "12.0", not "12", so convert it to an integer before that.
     */
    private String wordId;          //单词id（单词本为书单条目id，语法本为句法id）
    private boolean hasGrasp;       //是否已掌握

    public WordBean() {
    }

    /**
     * selected, wordId and hasGrasp keep their defaults here: false, null and false.
     */
    public WordBean(String name, String sortLetters, String meaning, boolean showSelectBtn) {
        this.name = name;
        this.sortLetters = sortLetters;
        this.meaning = meaning;
        this.showSelectBtn = showSelectBtn;
    }

    /**
     * Delegates to the four-argument constructor first, then adds the selection state and id.
     */
    public WordBean(String name, String sortLetters, String meaning, boolean showSelectBtn, boolean selected, String wordId) {
        this(name, sortLetters, meaning, showSelectBtn);
        this.selected = selected;
        this.wordId = wordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public boolean isShowSelectBtn() {
        return showSelectBtn;
    }

    public void setShowSelectBtn(boolean showSelectBtn) {
        this.showSelectBtn = showSelectBtn;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only changes this flag; whether the select button shows is controlled separately by
     * showSelectBtn.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public boolean isHasGrasp() {
        return hasGrasp;
    }

    public void setHasGrasp(boolean hasGrasp) {
        this.hasGrasp = hasGrasp;
    }

    @Override
    public String toString() {
        return "WordBean{name='" + name + "', sortLetters='" + sortLetters + "', meaning='" + meaning
                + "', showSelectBtn=" + showSelectBtn + ", selected=" + selected + ", wordId='" + wordId
                + "', hasGrasp=" + hasGrasp + "}";
    }
}
