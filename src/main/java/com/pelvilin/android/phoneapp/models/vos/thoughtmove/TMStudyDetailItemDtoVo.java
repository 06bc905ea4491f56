/*
 * One token of a thought-move sentence. It is Serializable, so whole sentences can be passed
 * between screens. A sentence is rebuilt by ordering tokens by sort, and the spacing before each
 * token follows its subsectionType. id has no getter and is kept only through the copy
 * constructor.
 */
package com.pelvilin.android.phoneapp.models.vos.thoughtmove;

import java.io.Serializable;

/**
 * 思维挪移句子的一个子项（一个词或标点）。subsectionType：1 答案词（前面留空格），2 紧跟前一个词的
 * 答案部分（如标点，前面不留空格），3 需要用户填入的答案词，4 干扰词（只出现在候选词里）。
 * sort 是它在句子里的顺序；state 为 1 表示用户已经把一个词填进了这个空。
 */
public class TMStudyDetailItemDtoVo implements Serializable {

    private int id;
    private String content;
    private int subsectionType;
    private int sort;
    private int state;

    /**
     * Left empty so deserialization can create instances and set fields directly.
     */
    public TMStudyDetailItemDtoVo() {
    }

    /**
     * 挑战页给每个要填的空复制一份，填入和清空都只改这份副本，原子项保留标准答案。
     */
    public TMStudyDetailItemDtoVo(TMStudyDetailItemDtoVo other) {
        // Copies all five fields; content is an immutable String, so changing the copy never
        // alters the original.
        this.id = other.id;
        this.content = other.content;
        this.subsectionType = other.subsectionType;
        this.sort = other.sort;
        this.state = other.state;
    }

    public String getContent() {
        return content;
    }

    /**
     * Called on the per-blank copy when a word is dropped in, keeping the original's answer text
     * intact.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public int getSubsectionType() {
        return subsectionType;
    }

    public void setSubsectionType(int subsectionType) {
        this.subsectionType = subsectionType;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
