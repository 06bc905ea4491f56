/*
 * Study payload for one section, read-only after parsing and Serializable. The four lists hold the
 * same WholeImitateStudyDetailVo type, and each item's type tells them apart. detailNum is the
 * total as sent, not counted here. duration and holographicFinishTime together show how far the
 * section has gone. The finish time is a string value and must be parsed; for example, 300 seconds
 * learned against a finish time of 600 is halfway.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一节课的全息模仿学习内容（learn-detail / holographicImitation-detail 的返回）：
 * 标题、封面图、四类学习内容，以及已学时长和学习配置。
 */
public class WholeImitateStudyVo implements Serializable {

    private String title;                                       //跟读标题词
    private String image;                                       //封面图
    private List<WholeImitateStudyDetailVo> phoneticSymbolList; //音标
    private List<WholeImitateStudyDetailVo> wordList;           //单词
    private List<WholeImitateStudyDetailVo> syntaxList;         //语法句型
    private List<WholeImitateStudyDetailVo> sentenceList;       //日常用语
    private int duration;                                       //本节已学习时长(秒)
    private int detailNum;                                      //学习内容总数
    private WholeImitateCommonBean holographicFinishTime;       //完成学习所需时长(秒)
    private WholeImitateCommonBean holographicImitationLearningMethod; //学习方法说明
    /**
     * The field is a concrete ArrayList, which is Serializable, so it keeps the whole object
     * serializable.
     */
    private ArrayList<String> playSpeed;                        //可选的播放速度

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<WholeImitateStudyDetailVo> getPhoneticSymbolList() {
        return phoneticSymbolList;
    }

    public List<WholeImitateStudyDetailVo> getWordList() {
        return wordList;
    }

    public List<WholeImitateStudyDetailVo> getSyntaxList() {
        return syntaxList;
    }

    public List<WholeImitateStudyDetailVo> getSentenceList() {
        return sentenceList;
    }

    public int getDuration() {
        return duration;
    }

    public int getDetailNum() {
        return detailNum;
    }

    public WholeImitateCommonBean getHolographicFinishTime() {
        return holographicFinishTime;
    }

    public WholeImitateCommonBean getHolographicImitationLearningMethod() {
        return holographicImitationLearningMethod;
    }

    public ArrayList<String> getPlaySpeed() {
        return playSpeed;
    }
}
