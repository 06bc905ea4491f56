/*
 * Holds one word chunk for the word-arrangement questions: its content, type and sort order. The
 * three values are copied once at construction from either of two source item types; after that,
 * the setters change only this bean.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.bean;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemDtoVo;

/**
 * 连词成句（flexbox）里的一个词块，取自实战训练题目或思维挪移句子的一个子项：内容、类型和排序。
 * 类型的含义由各题型决定（例如实战训练里 1 图片、2 文本、3 填空、4 干扰项）。
 */
public class BaseWordBean {

    private String content;
    private int subsectionType;
    private int sort;

    /**
     * The item must not be null; each constructor reads its three getters once.
     */
    public BaseWordBean(ActualTrainQDetailItemVo itemVo) {
        this.content = itemVo.getContent();
        this.subsectionType = itemVo.getSubsectionType();
        this.sort = itemVo.getSort();
    }

    public BaseWordBean(TMStudyDetailItemDtoVo itemVo) {
        this.content = itemVo.getContent();
        this.subsectionType = itemVo.getSubsectionType();
        this.sort = itemVo.getSort();
    }

    public String getContent() {
        return content;
    }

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

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Lists all three fields, for logging.
        return "BaseWordBean{content='" + content + "', subsectionType=" + subsectionType + ", sort=" + sort + "}";
    }
}
