/*
 * Carries whether the life course and the business course have been bought, plus a list of
 * ListCourseBean entries. It is a plain holder whose getters return exactly what the setters
 * stored.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

import java.util.ArrayList;

/**
 * 是否购买课程与 问卷调查类题目包装类
 */
public class QuestionBean {


    private boolean lifeFlag;
    private boolean businessFlag;
    //true 表示生活课程已购买，false 表示生活课程未购买， 业务课程同

    private ArrayList<ListCourseBean> courseList;

    public boolean isLifeFlag() {
        return lifeFlag;
    }

    public void setLifeFlag(boolean lifeFlag) {
        this.lifeFlag = lifeFlag;
    }

    public boolean isBusinessFlag() {
        return businessFlag;
    }

    public void setBusinessFlag(boolean businessFlag) {
        this.businessFlag = businessFlag;
    }

    /**
     * Returns the held list itself rather than a copy, so a caller's changes show up here. It is
     * null until setCourseList is called.
     */
    public ArrayList<ListCourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<ListCourseBean> courseList) {
        this.courseList = courseList;
    }
}
