/*
 * Mutable record of one answered question, holding its position, id, text, whether the answer was
 * right, and a score. Each field has a getter and a setter, and toString prints all five.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

/**
 * 实战训练单题结果：题目页面答完后回调给 ActualTrainActivity，最后作为
 * ActualTrainTranscriptBody.actualTrainResultList 的一项提交。
 */
public class ActualTrainCallBackBean {

    private int position;           //题目位置（同一次训练中用来去重）
    /**
     * Typed as Object, so it accepts any id form; string concatenation in toString prints a null
     * id as "null".
     */
    private Object questionId;
    private String question;        //题目
    private boolean right;          //是否答对
    /**
     * This double stays 0.0 until setScore is called, just as right stays false until setRight is
     * called.
     */
    private double score;           //录音题得分

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Object questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "ActualTrainCallBackBean{position=" + position + ", questionId=" + questionId
                + ", question='" + question + "', right=" + right + ", score=" + score + "}";
    }
}
