/*
 * Holds one practice part as a plain Serializable bean; for it to go through an Intent, every
 * nested type it reaches must stay Serializable too.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.io.Serializable;
import java.util.List;

/**
 * 一节课中一个实战训练部分（api/actualTrain/getActualTrainDetail 的返回）：标题和它的题目。
 * 由今日课程页作为 Intent 的 extra 传给 ActualTrainActivity，所以要可序列化。
 */
public class ActualTrainVo implements Serializable {

    /**
     * Stored as a long; the submission body's id field is an Object, so passing this value there
     * boxes it as a Long.
     */
    private long id;                                //提交成绩时回传的实战训练 id
    private String title;
    private List<ActualTrainQuestionVo> questionList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ActualTrainQuestionVo> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ActualTrainQuestionVo> questionList) {
        this.questionList = questionList;
    }
}
