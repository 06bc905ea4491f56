/*
 * Describes one selectable course from the survey as a read-only Serializable bean. Two of its
 * codes are typed Object and must be converted to int by the reader, while isEnable is a plain
 * int.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

import java.io.Serializable;

/**
 * 问卷里的一门课程（pub/auth/newListCourse 的 courseList）：学习目的（1 生活英语，2 商务英语）及其大图，
 * 英语基础（1 零基础 … 4 高级）及其说明，是否可选，以及选定后推荐页的图片和介绍。
 * 作为 Intent 的 Serializable extra 传给推荐课程页。
 */
public class ListCourseBean implements Serializable {

    private int id;
    private String name;
    /** JSON 数字，Gson 读成 Double；调用方用 NumConvertUtils 取整 */
    private Object learnGoal;
    private String learnGoalImageBig;
    /**
     * Stored the same way as learnGoal: a boxed number the reader converts, not an int.
     */
    private Object englishBasic;
    private String englishBasicDesc;
    /** 1 可选，其他值表示未开放（界面上加锁） */
    private int isEnable;
    private String commendImage;
    private String commendDesc;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getLearnGoal() {
        return learnGoal;
    }

    public String getLearnGoalImageBig() {
        return learnGoalImageBig;
    }

    public Object getEnglishBasic() {
        return englishBasic;
    }

    public String getEnglishBasicDesc() {
        return englishBasicDesc;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getCommendImage() {
        return commendImage;
    }

    public String getCommendDesc() {
        return commendDesc;
    }

    @Override
    public String toString() {
        // Prints only the id, name and codes, not the image addresses or descriptions.
        return "ListCourseBean{id=" + id + ", name='" + name + "', learnGoal=" + learnGoal
                + ", englishBasic=" + englishBasic + ", isEnable=" + isEnable + "}";
    }
}
