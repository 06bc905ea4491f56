/*
 * Groups the home page response into three parts, each a nested bean with getters and setters: the
 * learning record with the account inside it, the week's ability scores, and the activity banners.
 * The account extends InvitationCodeBean, so the home data alone tells whether a code still has to
 * be bound. Any part missing from the response stays null, so callers reach the account through
 * learnRecordVO and must check both for null.
 */
package com.pelvilin.android.phoneapp.models.vos.homeindex;

import com.pelvilin.android.phoneapp.models.vos.authcontroller.InvitationCodeBean;

import java.util.List;

/**
 * 首页数据：学习记录（含账号）、本周能力和活动列表。
 */
public class HomeIndexVo {

    /**
     * Outer holder of the account, so a null here also means there is no account data.
     */
    private LearnRecordVo learnRecordVO;
    private WeekAbilityVo weekAbilityVO;
    /**
     * Null if the response omits it; guard before iterating.
     */
    private List<ActivityItemVo> activityList;

    public LearnRecordVo getLearnRecordVO() {
        return learnRecordVO;
    }

    public void setLearnRecordVO(LearnRecordVo learnRecordVO) {
        this.learnRecordVO = learnRecordVO;
    }

    public WeekAbilityVo getWeekAbilityVO() {
        return weekAbilityVO;
    }

    public void setWeekAbilityVO(WeekAbilityVo weekAbilityVO) {
        this.weekAbilityVO = weekAbilityVO;
    }

    public List<ActivityItemVo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityItemVo> activityList) {
        this.activityList = activityList;
    }

    /**
     * 学习记录：已学天数、排名、本周平均学习时长和账号。
     */
    public static class LearnRecordVo {
        /**
         * Plain int, so a new user and an omitted field both read as 0.
         */
        private int learnDay;
        /**
         * Typed Object, unlike learnDay, so read it by converting the number rather than casting
         * it to Integer.
         */
        private Object rank;
        /**
         * Seconds as an int: 125 becomes 2 minutes 5 seconds after dividing by 60 and taking the
         * remainder.
         */
        private int avgLearnDuration;   //本周平均学习时长(秒)
        private AccountVo account;

        public int getLearnDay() {
            return learnDay;
        }

        public void setLearnDay(int learnDay) {
            this.learnDay = learnDay;
        }

        public Object getRank() {
            return rank;
        }

        public void setRank(Object rank) {
            this.rank = rank;
        }

        public int getAvgLearnDuration() {
            return avgLearnDuration;
        }

        public void setAvgLearnDuration(int avgLearnDuration) {
            this.avgLearnDuration = avgLearnDuration;
        }

        public AccountVo getAccount() {
            return account;
        }

        public void setAccount(AccountVo account) {
            this.account = account;
        }
    }

    /**
     * 账号信息；是否需要绑定二级码由 InvitationCodeBean 判断。courseId 为 0 表示还没有定制课程。
     */
    public static class AccountVo extends InvitationCodeBean {
        /**
         * Numeric account id, separate from the string accountKey.
         */
        private int id;
        private String accountKey;
        private String nickname;
        private String avatar;
        /**
         * A plain int, so an omitted field also reads as 0 and looks the same as having no course.
         */
        private int courseId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccountKey() {
            return accountKey;
        }

        public void setAccountKey(String accountKey) {
            this.accountKey = accountKey;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }
    }

    /**
     * 本周能力：实战能力（听、写、读、说及其总和）和内核能力（词汇、语音、句法及其总和）。
     */
    public static class WeekAbilityVo {
        /**
         * All ability values are doubles that default to 0.0 when omitted, so a missing week looks
         * the same as zero ability.
         */
        private double hearing;
        private double writing;
        private double reading;
        private double spoken;
        /**
         * Taken from the response as is; nothing here adds up the four skills, so showing it does
         * not re-check the sum.
         */
        private double totalActualAbility;
        private double vocabulary;
        private double voice;
        private double syntax;
        /**
         * Likewise supplied by the server, not summed here from vocabulary, voice and syntax.
         */
        private double totalKernelAbility;

        public double getHearing() {
            return hearing;
        }

        public void setHearing(double hearing) {
            this.hearing = hearing;
        }

        public double getWriting() {
            return writing;
        }

        public void setWriting(double writing) {
            this.writing = writing;
        }

        public double getReading() {
            return reading;
        }

        public void setReading(double reading) {
            this.reading = reading;
        }

        public double getSpoken() {
            return spoken;
        }

        public void setSpoken(double spoken) {
            this.spoken = spoken;
        }

        public double getTotalActualAbility() {
            return totalActualAbility;
        }

        public void setTotalActualAbility(double totalActualAbility) {
            this.totalActualAbility = totalActualAbility;
        }

        public double getVocabulary() {
            return vocabulary;
        }

        public void setVocabulary(double vocabulary) {
            this.vocabulary = vocabulary;
        }

        public double getVoice() {
            return voice;
        }

        public void setVoice(double voice) {
            this.voice = voice;
        }

        public double getSyntax() {
            return syntax;
        }

        public void setSyntax(double syntax) {
            this.syntax = syntax;
        }

        public double getTotalKernelAbility() {
            return totalKernelAbility;
        }

        public void setTotalKernelAbility(double totalKernelAbility) {
            this.totalKernelAbility = totalKernelAbility;
        }
    }

    /**
     * 首页活动：封面图和点击后打开的网页地址（可以为空）。
     */
    public static class ActivityItemVo {
        private String cover;
        /**
         * Check for both null and empty before opening, since either value is allowed.
         */
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
