/*
 * Mutable holder for one entry of a word, syntax or phonetic book. Ids and codes are typed Object,
 * so a value such as bookId can arrive as a Double like 12.0 and must be converted before it is
 * used as an int. Every field has a setter, so callers can change an entry in place, for example
 * its status.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

/**
 * 书单（单词本、语法本、音标）中的一条：book-list 返回的 bookVOList[].bookDetailVOList[]。
 * 数值和可能为空的字段按服务端原样保留为 Object（Gson 把数字读成 Double），
 * 由 BookUtils / NumConvertUtils 转换。
 */
public class BookDetailVOListBean {

    /**
     * An id read as Double prints as "12.0", not "12", so convert it to an integer before putting
     * it into a request or a String id.
     */
    private Object bookId;          //书单条目id（移动时用）
    private Object type;            //书单类型（1: 音标  2: 单词  3: 语法）
    private Object itemId;          //条目对应的单词/句法/音标id
    /**
     * Because status is an Object, comparing it with equals against an Integer fails for a Double:
     * Double 2.0 does not equal Integer 2. Convert it to a number first.
     */
    private Object status;          //状态（1: 错词  2: 生词  3: 已掌握  4: 未掌握  5: 历史新词）
    private String english;         //英文（单词、句法内容、音标的例词）
    private String chineseMeaning;  //中文释义
    /**
     * May be null, or a non-String value, since it is typed Object; check it before treating it as
     * text.
     */
    private Object phoneticSymbol;  //音标
    private Object audio;           //音频地址
    private Object image;           //图片地址
    private Object video;           //视频地址

    public Object getBookId() {
        return bookId;
    }

    public void setBookId(Object bookId) {
        this.bookId = bookId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getItemId() {
        return itemId;
    }

    public void setItemId(Object itemId) {
        this.itemId = itemId;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getChineseMeaning() {
        return chineseMeaning;
    }

    public void setChineseMeaning(String chineseMeaning) {
        this.chineseMeaning = chineseMeaning;
    }

    public Object getPhoneticSymbol() {
        return phoneticSymbol;
    }

    public void setPhoneticSymbol(Object phoneticSymbol) {
        this.phoneticSymbol = phoneticSymbol;
    }

    public Object getAudio() {
        return audio;
    }

    public void setAudio(Object audio) {
        this.audio = audio;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public Object getVideo() {
        return video;
    }

    public void setVideo(Object video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Null fields print as "null" and Double-typed codes print with a decimal part, e.g.
        // status=2.0.
        return "BookDetailVOListBean{bookId=" + bookId + ", type=" + type + ", itemId=" + itemId
                + ", status=" + status + ", english='" + english + "', chineseMeaning='" + chineseMeaning
                + "', phoneticSymbol=" + phoneticSymbol + ", audio=" + audio + ", image=" + image
                + ", video=" + video + "}";
    }
}
