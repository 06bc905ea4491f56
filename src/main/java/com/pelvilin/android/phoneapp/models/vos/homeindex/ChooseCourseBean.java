/*
 * Read-only result of picking a course: the course id and name and the first section id, all shown
 * by toString, with each int reading as 0 if the response omits it.
 */
package com.pelvilin.android.phoneapp.models.vos.homeindex;

/**
 * 问卷选定课程的结果（api/index/chooseCourse）：分到的课程及其第一节。
 */
public class ChooseCourseBean {
    private int courseId;
    private String courseName;
    private int sectionId;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public String toString() {
        return "ChooseCourseBean{courseId=" + courseId + ", courseName='" + courseName + "', sectionId=" + sectionId + "}";
    }
}
