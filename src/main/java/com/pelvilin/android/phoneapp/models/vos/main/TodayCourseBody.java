/*
 * Builds one row of today's course from one of two detail types. The kernel constructor fills the
 * titles, flags, word count, progress and level. The actual-training constructor fills only type,
 * partId, studyTitle and level, which leaves challengeTitle null, the flags false, wordNum 0 and
 * learnProgress 0. sectionId, part and partTitle come from setters, so a row is incomplete until
 * the page calls them.
 */
package com.pelvilin.android.phoneapp.models.vos.main;

import com.pelvilin.android.phoneapp.models.vos.homeindex.TodayCourseVo;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;

/**
 * 今日课程列表的一行：核心训练（单词频闪、全息模仿、思维挪移）或实战训练的一个 part。
 * 由 TodayCourseVo 的 KernelTrainDetail / ActualTrainDetail 构造，再由今日课程页补上 sectionId、
 * part 标签（"Part 1"）和 part 标题。
 */
public class TodayCourseBody {

    /** 核心训练：1 单词频闪 2 全息模仿 3 思维挪移；实战训练：题型 */
    private int type;
    /** 实战训练的 part 序号（接口的 part 参数）；核心训练为 0 */
    private int partId;
    private int sectionId;
    private String part;
    private String partTitle;
    private String studyTitle;
    private String challengeTitle;
    private boolean configLearn;
    private boolean configChallenge;
    private int wordNum;
    /** 学习进度，百分数 0~100 */
    private float learnProgress;
    /** 成绩等级：1 perfect 2 great 3 good 4 retry，0 表示还没有成绩 */
    private int level;

    public TodayCourseBody(TodayCourseVo.KernelTrainDetail detail) {
        this.type = detail.getType();
        this.studyTitle = detail.getLearnTitle();
        this.challengeTitle = detail.getChallengeTitle();
        this.configLearn = detail.isConfigLearn();
        this.configChallenge = detail.isConfigChallenge();
        this.wordNum = detail.getWordNum();
        // learnProgress 是 0~1 的小数
        this.learnProgress = (float) (NumConvertUtils.getDoubleValueFromObj(detail.getLearnProgress()) * 100);
        // Kernel rows take their level from challengePoint; actual rows use point, mapped on the
        // same scale.
        this.level = levelOfPoint(detail.getChallengePoint());
    }

    public TodayCourseBody(TodayCourseVo.ActualTrainDetail detail) {
        this.type = detail.getType();
        this.partId = detail.getPart();
        this.studyTitle = detail.getTitle();
        // partId is set only on this path, so kernel rows keep 0 as the constructor doc says.
        this.level = levelOfPoint(detail.getPoint());
    }

    /**
     * 成绩（0~100，0 表示还没有做）对应的等级：97 以上 perfect，84 以上 great，59 以上 good，其余 retry。
     */
    private static int levelOfPoint(int point) {
        // Any non-positive score, negative values included, maps to 0, meaning no result yet.
        if (point <= 0) {
            return 0;
        }
        // All thresholds are strict: 98 gives 1, 97 and 85 give 2, 84 and 60 give 3, 59 and 1 give
        // 4.
        if (point > 97) {
            return 1;
        }
        if (point > 84) {
            return 2;
        }
        if (point > 59) {
            return 3;
        }
        return 4;
    }

    public int getType() {
        return type;
    }

    public int getPartId() {
        return partId;
    }

    public int getSectionId() {
        return sectionId;
    }

    /**
     * Set by the page after construction because neither detail type carries the section id.
     */
    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getStudyTitle() {
        return studyTitle;
    }

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public boolean isConfigLearn() {
        return configLearn;
    }

    public boolean isConfigChallenge() {
        return configChallenge;
    }

    public int getWordNum() {
        return wordNum;
    }

    public float getLearnProgress() {
        return learnProgress;
    }

    public int getLevel() {
        return level;
    }
}
