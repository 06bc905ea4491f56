/*
 * Pairs an option id with its text; id 0 is reserved for the correct answer, so code adding
 * options must not use 0 for a wrong one.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.io.Serializable;

/**
 * 选择题的一个选项。服务器给的错误选项 id 都不为 0；题目页把正确答案包成 id 为 0 的选项混进去。
 */
public class ActualtrainWrongAnswerVo implements Serializable {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
