/*
 * Wraps one transcript page. The list stays null when the response has no list field.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.util.List;

/**
 * 全息模仿学习成绩单的一页（listRecord，type 3）。
 */
public class WholeImitateStudyRecordListVo {

    private List<WholeImitateStudyRecordItemVo> list;

    public List<WholeImitateStudyRecordItemVo> getList() {
        return list;
    }
}
