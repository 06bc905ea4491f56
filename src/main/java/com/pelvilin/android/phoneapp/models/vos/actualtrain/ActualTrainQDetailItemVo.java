/*
 * Serializable holder for one sentence fragment: its text, an int type code and an int sort
 * position, each with a getter and a setter. Unset ints stay 0, which is not among the type codes
 * listed above.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.io.Serializable;

/**
 * 填空题句子的一个片段。subsectionType：1 普通词（前面加空格），2 紧跟前文的文字（标点），
 * 3 要填的空（content 是答案），4 只作选项的干扰词；sort 是片段在句子中的顺序。
 */
public class ActualTrainQDetailItemVo implements Serializable {

    private String content;
    private int subsectionType;
    private int sort;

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
}
