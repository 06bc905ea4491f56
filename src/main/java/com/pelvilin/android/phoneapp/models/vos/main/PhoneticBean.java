/*
 * Serializable value passed to the phonetic detail page as an Intent extra. The constructor fixes
 * name, groupType and remark, which have no setters. The book-entry fields are filled afterwards
 * through setters. Since the whole object is serialized, every value placed in the Object fields
 * must itself be Serializable, or putting it into the Intent fails at runtime.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

import java.io.Serializable;

/**
 * 音标列表中的一个音标；作为 Intent 的 extra（"phoneticBean"）传给音标详情页。
 * name 为音标，groupType 为音标类型（列表的分组标题），remark 为学习状态（"已掌握" 等）。
 */
public class PhoneticBean implements Serializable {

    private String name;            //音标
    private String groupType;       //音标类型
    private String remark;          //状态说明
    /**
     * Typed Object like the matching fields of BookDetailVOListBean, so copied values keep their
     * parsed type, e.g. an id of 12.0.
     */
    private Object bookId;
    private Object type;
    private Object itemId;
    private String english;         //例词
    private String chineseMeaning;  //说明
    private Object audio;           //发音音频地址
    private Object image;           //视频封面地址
    private Object video;           //口型视频地址

    /**
     * Only the three list fields are set here. bookId, type, itemId, english, chineseMeaning and
     * the media addresses stay null until their setters run, so a page that receives the bean
     * before then sees nulls.
     */
    public PhoneticBean(String name, String groupType, String remark) {
        this.name = name;
        this.groupType = groupType;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getRemark() {
        return remark;
    }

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
        // Leaves out type, chineseMeaning and the three media addresses.
        return "PhoneticBean{name='" + name + "', groupType='" + groupType + "', remark='" + remark
                + "', bookId=" + bookId + ", itemId=" + itemId + ", english='" + english + "'}";
    }
}
