/*
 * Holds the home page's view of today's course: whether training may start or has started, the
 * next train type, the section position, and nested records for the section, its progress counts
 * and two lists of train entries. Every member is a plain field with a getter and setter, so
 * nothing is computed or checked and every value is exactly what was last set. The four nested
 * classes are inner rather than static, so each instance belongs to an enclosing TodayCourseVo,
 * and outside code must create one as outer.new SectionDetail().
 */
package com.pelvilin.android.phoneapp.models.vos.homeindex;

import java.util.List;

/**
 * Top-level holder; any field left unset keeps its Java default (false, 0 or null), and a caller
 * cannot tell that default apart from a sent value.
 */
public class TodayCourseVo {

    /**
     * 是否可以开始训练
     */
    private boolean canStartCurrentTrain;

    /**
     * 当前章进度的详情
     */
    private SectionProgressDetail sectionProgress;

    /**
     * 下一个训练的类型
     */
    private int nextTrainType;
    /**
     * 是否已开始训练
     */
    private boolean startTrain;
    /**
     * 真实训练的信息
     */
    private List<ActualTrainDetail> actualTrainList;
    /**
     * 内核训练的信息
     */
    private List<KernelTrainDetail> kernelTrainList;
    /**
     * 当前章节数
     */
    private int currentSectionNum;
    /**
     * 课程开放的总章节数
     */
    private int totalSectionNum;

    /**
     * The section's own record (id, name, sort, course id and audit fields); the counts for that
     * section live separately in sectionProgress.
     */
    private SectionDetail section;

    /**
     * Kept separate from isStartTrain, so both flags may be read independently; neither is derived
     * from the other here.
     */
    public boolean isCanStartCurrentTrain() {
        return canStartCurrentTrain;
    }

    public void setCanStartCurrentTrain(boolean canStartCurrentTrain) {
        this.canStartCurrentTrain = canStartCurrentTrain;
    }

    /**
     * Stored as a raw int; this class defines no constants for its values, so any mapping to a
     * train kind is done by the caller.
     */
    public int getNextTrainType() {
        return nextTrainType;
    }

    public void setNextTrainType(int nextTrainType) {
        this.nextTrainType = nextTrainType;
    }

    public boolean isStartTrain() {
        return startTrain;
    }

    public void setStartTrain(boolean startTrain) {
        this.startTrain = startTrain;
    }

    /**
     * Neither this setter nor setTotalSectionNum checks ranges, so current may exceed total, and a
     * total of 0 is stored as is. A caller showing progress such as 3 of 10 must guard the zero
     * case itself.
     */
    public int getCurrentSectionNum() {
        return currentSectionNum;
    }

    public void setCurrentSectionNum(int currentSectionNum) {
        this.currentSectionNum = currentSectionNum;
    }

    public int getTotalSectionNum() {
        return totalSectionNum;
    }

    public void setTotalSectionNum(int totalSectionNum) {
        this.totalSectionNum = totalSectionNum;
    }

    /**
     * Returns the stored list directly; it is null when never set, so callers iterating it need a
     * null check.
     */
    public List<ActualTrainDetail> getActualTrainList() {
        return actualTrainList;
    }

    public void setActualTrainList(List<ActualTrainDetail> actualTrainList) {
        this.actualTrainList = actualTrainList;
    }

    /**
     * Same contract as getActualTrainList: the stored list itself, or null when unset.
     */
    public List<KernelTrainDetail> getKernelTrainList() {
        return kernelTrainList;
    }

    public void setKernelTrainList(List<KernelTrainDetail> kernelTrainList) {
        this.kernelTrainList = kernelTrainList;
    }

    public SectionDetail getSection() {
        return section;
    }

    public void setSection(SectionDetail section) {
        this.section = section;
    }

    public SectionProgressDetail getSectionProgress() {
        return sectionProgress;
    }

    public void setSectionProgress(SectionProgressDetail sectionProgress) {
        this.sectionProgress = sectionProgress;
    }

    /**
     * Describes one section of a course; courseId links it to its course and sort gives its
     * position among sibling sections.
     */
    public class SectionDetail {

        /**
         * Ordering key among sections; no uniqueness or range is enforced here.
         */
        private int sort;
        /**
         * Times are kept as strings with no parsing, so their format is whatever was set.
         */
        private String createTime;
        private String modifyTime;
        private String creator;
        private String modifier;
        private String description;
        private String name;
        private int id;
        private int courseId;
        /**
         * Stored flag only; nothing in this class filters out records where it is true.
         */
        private boolean delFlg;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public boolean isDelFlg() {
            return delFlg;
        }

        public void setDelFlg(boolean delFlg) {
            this.delFlg = delFlg;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Per-account progress for one section (sectionId), holding cumulative completion counts for
     * each training kind, today's challenge counts, and a finishNum/totalNum pair.
     */
    public class SectionProgressDetail {

        /**
         * 用户id
         */
        private int accountId;
        /**
         * 全息仿练挑战训练的完成数
         */
        private int holographicImitationChallengeNum;
        /**
         * 全息仿练学习训练的完成数
         */
        private int holographicImitationLearnNum;
        /**
         * 真实训练1的完成数
         */
        private int actualTrainPart1Num;
        /**
         * 真实训练2的完成数
         */
        private int actualTrainPart2Num;
        /**
         * 字词闪击挑战训练的完成数
         */
        private int wordFlashChallengeNum;
        /**
         * 字词闪击学习训练的完成数
         */
        private int wordFlashLearnNum;
        /**
         * 思维挪移挑战训练的完成数
         */
        private int thoughtMoveChallengeNum;
        /**
         * 思维挪移学习训练的完成数
         */
        private int thoughtMoveLearnNum;

        private String createTime;
        private String modifyTime;
        private String creator;
        private String modifier;
        private boolean delFlg;
        private String description;
        /**
         * finishNum and totalNum are independent ints; no check keeps finishNum at or below
         * totalNum or totalNum above 0.
         */
        private int finishNum;
        private int id;
        private int sectionId;
        private int totalNum;
        /**
         * The today counts sit beside the matching cumulative ones (for example
         * thoughtMoveChallengeNum). Nothing here ties them together, so a today value is not
         * checked against its total.
         */
        private int todayHolographicImitationChallengeNum;
        private int todayThoughtMoveChallengeNum;
        private int todayWordFlashChallengeNum;

        /**
         * Like every accessor in this class, it returns the stored int unchanged, so an unset
         * count reads as 0.
         */
        public int getTodayHolographicImitationChallengeNum() {
            return todayHolographicImitationChallengeNum;
        }

        public void setTodayHolographicImitationChallengeNum(int todayHolographicImitationChallengeNum) {
            this.todayHolographicImitationChallengeNum = todayHolographicImitationChallengeNum;
        }

        public int getTodayThoughtMoveChallengeNum() {
            return todayThoughtMoveChallengeNum;
        }

        public void setTodayThoughtMoveChallengeNum(int todayThoughtMoveChallengeNum) {
            this.todayThoughtMoveChallengeNum = todayThoughtMoveChallengeNum;
        }

        public int getTodayWordFlashChallengeNum() {
            return todayWordFlashChallengeNum;
        }

        public void setTodayWordFlashChallengeNum(int todayWordFlashChallengeNum) {
            this.todayWordFlashChallengeNum = todayWordFlashChallengeNum;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getActualTrainPart1Num() {
            return actualTrainPart1Num;
        }

        public void setActualTrainPart1Num(int actualTrainPart1Num) {
            this.actualTrainPart1Num = actualTrainPart1Num;
        }

        public int getActualTrainPart2Num() {
            return actualTrainPart2Num;
        }

        public void setActualTrainPart2Num(int actualTrainPart2Num) {
            this.actualTrainPart2Num = actualTrainPart2Num;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public boolean isDelFlg() {
            return delFlg;
        }

        public void setDelFlg(boolean delFlg) {
            this.delFlg = delFlg;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public int getHolographicImitationChallengeNum() {
            return holographicImitationChallengeNum;
        }

        public void setHolographicImitationChallengeNum(int holographicImitationChallengeNum) {
            this.holographicImitationChallengeNum = holographicImitationChallengeNum;
        }

        public int getHolographicImitationLearnNum() {
            return holographicImitationLearnNum;
        }

        public void setHolographicImitationLearnNum(int holographicImitationLearnNum) {
            this.holographicImitationLearnNum = holographicImitationLearnNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public int getThoughtMoveChallengeNum() {
            return thoughtMoveChallengeNum;
        }

        public void setThoughtMoveChallengeNum(int thoughtMoveChallengeNum) {
            this.thoughtMoveChallengeNum = thoughtMoveChallengeNum;
        }

        public int getThoughtMoveLearnNum() {
            return thoughtMoveLearnNum;
        }

        public void setThoughtMoveLearnNum(int thoughtMoveLearnNum) {
            this.thoughtMoveLearnNum = thoughtMoveLearnNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getWordFlashChallengeNum() {
            return wordFlashChallengeNum;
        }

        public void setWordFlashChallengeNum(int wordFlashChallengeNum) {
            this.wordFlashChallengeNum = wordFlashChallengeNum;
        }

        public int getWordFlashLearnNum() {
            return wordFlashLearnNum;
        }

        public void setWordFlashLearnNum(int wordFlashLearnNum) {
            this.wordFlashLearnNum = wordFlashLearnNum;
        }
    }

    /**
     * One entry of actualTrainList, with a numeric type and part, a display title and a point
     * value. All four are stored without validation.
     */
    public class ActualTrainDetail {
        private int type;

        private String title;

        /**
         * Plain int; no range is enforced, so any part number set is kept.
         */
        private int part;

        /**
         * Point value as set; nothing here sums or compares points across entries.
         */
        private int point;

        public int getPart() {
            return part;
        }

        public void setPart(int part) {
            this.part = part;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One entry of kernelTrainList. It pairs a challenge side (title, point, configChallenge) with
     * a learn side (title, progress, configLearn) under one type.
     */
    public class KernelTrainDetail {
        private int type;

        private int challengePoint;

        /**
         * Declared between accessors; field order has no effect in Java, so wordNum behaves like
         * the other fields.
         */
        private int wordNum;

        public int getWordNum() {
            return wordNum;
        }

        public void setWordNum(int wordNum) {
            this.wordNum = wordNum;
        }

        private String challengeTitle;

        /**
         * Separate flags for the challenge and learn sides, so an entry may have either, both or
         * neither configured.
         */
        private boolean configChallenge;

        private boolean configLearn;

        /**
         * Typed as Object, so its runtime type is whatever was set. Readers must check it with
         * instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object learnProgress;

        private String learnTitle;

        public boolean isConfigChallenge() {
            return configChallenge;
        }

        public void setConfigChallenge(boolean configChallenge) {
            this.configChallenge = configChallenge;
        }

        public boolean isConfigLearn() {
            return configLearn;
        }

        public void setConfigLearn(boolean configLearn) {
            this.configLearn = configLearn;
        }

        public int getChallengePoint() {
            return challengePoint;
        }

        public void setChallengePoint(int challengePoint) {
            this.challengePoint = challengePoint;
        }

        public String getChallengeTitle() {
            return challengeTitle;
        }

        public void setChallengeTitle(String challengeTitle) {
            this.challengeTitle = challengeTitle;
        }

        /**
         * Returns the raw Object held in learnProgress, or null when unset; any cast is left to
         * the caller.
         */
        public Object getLearnProgress() {
            return learnProgress;
        }

        public void setLearnProgress(Object learnProgress) {
            this.learnProgress = learnProgress;
        }

        public String getLearnTitle() {
            return learnTitle;
        }

        public void setLearnTitle(String learnTitle) {
            this.learnTitle = learnTitle;
        }

        /**
         * The type is shared by both sides of the entry; this class attaches no meaning to its
         * values.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
