/*
 * Carries one practice question from the server to the question screens through plain
 * getter-setter pairs with no checks, so a field left out of the response stays null, or 0 for id.
 * Only some of the fields matter for a given question kind and the rest may be null, so readers
 * should guard both lists before iterating.
 */
package com.pelvilin.android.phoneapp.models.vos.actualtrain;

import java.io.Serializable;
import java.util.List;

/**
 * 实战训练的一道题。题型由所在的实战训练部分决定，各题型用到的字段不同：
 * 选择题用 answer（正确选项）和 wrongAnswerList，跟读/录音题用 answer（参考句）和 video，
 * 填空题用 questionDetailList 第一项的 detailItemDTOList，连线题用 questionDetailList 的左右两列。
 */
public class ActualTrainQuestionVo implements Serializable {

    /**
     * Server-side question id; it is 0 when the response carries none.
     */
    private int id;
    private String title;           //题目
    private String audio;           //题目语音
    private String image;           //题目图片
    private String video;           //题目视频
    private String answer;          //正确答案 / 参考答案
    private String chinese;         //中文提示
    /**
     * Shared by several question kinds, so what an entry means comes from the enclosing part, not
     * from anything stored here.
     */
    private List<ActualTrainQDetailVo> questionDetailList;
    /**
     * Holds wrong options only; the correct option comes from answer and has to be mixed in by
     * whoever builds the choices.
     */
    private List<ActualtrainWrongAnswerVo> wrongAnswerList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public List<ActualTrainQDetailVo> getQuestionDetailList() {
        return questionDetailList;
    }

    public void setQuestionDetailList(List<ActualTrainQDetailVo> questionDetailList) {
        this.questionDetailList = questionDetailList;
    }

    public List<ActualtrainWrongAnswerVo> getWrongAnswerList() {
        return wrongAnswerList;
    }

    public void setWrongAnswerList(List<ActualtrainWrongAnswerVo> wrongAnswerList) {
        this.wrongAnswerList = wrongAnswerList;
    }
}
