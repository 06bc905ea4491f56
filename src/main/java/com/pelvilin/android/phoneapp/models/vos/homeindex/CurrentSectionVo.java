/*
 * Read-only pointer to the user's current section, with its course id, name and sort value, all of
 * which toString prints.
 */
package com.pelvilin.android.phoneapp.models.vos.homeindex;

/**
 * 用户当前学到的章节（api/index/getCurrentSection）：进入今日课程时带上它的 id。
 */
public class CurrentSectionVo {
    private int id;
    private int courseId;
    private String name;
    private int sort;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    @Override
    public String toString() {
        return "CurrentSectionVo{id=" + id + ", courseId=" + courseId + ", name='" + name + "', sort=" + sort + "}";
    }
}
