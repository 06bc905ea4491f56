/*
 * Maps each course id to its display title. getCourseTitle scans the constants in declaration
 * order, so ids must stay unique: with a duplicate, the first constant's title would win.
 */
package com.pelvilin.android.phoneapp.business.common;

/**
 * 课程 id 与课程名称。课程按学习目标（生活英语、商务英语）和英语基础（零基础、初级、中级、高级）
 * 划分，共 8 门：生活英语为 1~4，商务英语为 5~8，与问卷里 learnGoal 和 englishBasic 的顺序一致。
 */
public enum CourseNameType {
    LIVING_ZERO(1, "生活英语·零基础"),
    LIVING_JUNIOR(2, "生活英语·初级"),
    LIVING_SENIOR(3, "生活英语·中级"),
    LIVING_MASTER(4, "生活英语·高级"),
    BUSINESS_ZERO(5, "商务英语·零基础"),
    BUSINESS_JUNIOR(6, "商务英语·初级"),
    BUSINESS_SENIOR(7, "商务英语·中级"),
    BUSINESS_MASTER(8, "商务英语·高级");

    private final int courseId;
    private final String title;

    CourseNameType(int courseId, String title) {
        this.courseId = courseId;
        this.title = title;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 课程名称；未知的 id（包括 0，即还没有定制课程）返回空串。
     */
    public static String getCourseTitle(int courseId) {
        for (CourseNameType type : values()) {
            if (type.courseId == courseId) {
                return type.title;
            }
        }
        // For example, an id of 0 or 9 matches no constant and gives "".
        return "";
    }
}
