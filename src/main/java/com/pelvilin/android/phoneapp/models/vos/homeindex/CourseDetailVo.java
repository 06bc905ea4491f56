/*
 * Groups a course outline into read-only nested beans for the course and for a page of sections,
 * next to the count of unlocked sections. learnDay sits outside the section page, so telling which
 * sections are open means combining the two.
 */
package com.pelvilin.android.phoneapp.models.vos.homeindex;

import java.util.List;

/**
 * 课程大纲（api/index/getCourseDetail）：课程信息、已解锁的章节数 learnDay，以及按页返回的章节列表。
 */
public class CourseDetailVo {

    private CourseDetailBean course;
    private int learnDay;
    private SectionVOPageBean sectionVOPageBean;

    public CourseDetailBean getCourse() {
        return course;
    }

    public int getLearnDay() {
        return learnDay;
    }

    public SectionVOPageBean getSectionVOPageBean() {
        return sectionVOPageBean;
    }

    /**
     * 课程：教材名、教材介绍和学习目的（1 生活英语，2 商务英语）。
     */
    public static class CourseDetailBean {
        private int id;
        private String textbookName;
        private String textbookDesc;
        /**
         * Plain int, unlike the boxed codes in the survey bean, so a missing value reads as 0.
         */
        private int learnGoal;

        public int getId() {
            return id;
        }

        public String getTextbookName() {
            return textbookName;
        }

        public String getTextbookDesc() {
            return textbookDesc;
        }

        public int getLearnGoal() {
            return learnGoal;
        }
    }

    /**
     * 一页章节。
     */
    public static class SectionVOPageBean {
        /**
         * Total across all pages; list holds only this page.
         */
        private int total;
        private List<SectionItemVo> list;

        public int getTotal() {
            return total;
        }

        public List<SectionItemVo> getList() {
            return list;
        }
    }

    /**
     * 一个章节：id、标题和学习进度（0 到 1 的小数，JSON 数字读成 Double）。
     */
    public static class SectionItemVo {
        private int sectionId;
        private String sectionTitle;
        /**
         * Both progress fields are boxed numbers; convert them before use and expect null if the
         * response omits either one.
         */
        private Object learnProgress;
        private Object progress;

        public int getSectionId() {
            return sectionId;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public Object getLearnProgress() {
            return learnProgress;
        }

        public Object getProgress() {
            return progress;
        }
    }
}
