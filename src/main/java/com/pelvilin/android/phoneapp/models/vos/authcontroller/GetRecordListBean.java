/*
 * Holds one page of the user's recordings and the overall count, read-only and filled from the
 * response. Numeric fields are typed Object, so each reader converts them itself and must be ready
 * for whatever boxed number type the parser produced rather than an int.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

import java.util.List;

/**
 * 我的录音（PersonalCenterApi.getRecordList 的返回）：total 是录音总数，list 是这一页的录音，
 * 按完成时间从新到旧。
 */
public class GetRecordListBean {

    /**
     * Count across all pages, not the size of list, so it can be larger than list.size().
     */
    private Object total;
    private List<ListBean> list;

    public Object getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "GetRecordListBean{total=" + total + ", list=" + list + "}";
    }

    /**
     * 一条课程录音。record 是音频地址，多段录音用分号隔开；type 是录音来自的训练（1~8，见
     * MyRecordAdapter）；point 是评级，1 完美、2 优秀、3 良好、4 再试一次；finishTime 是北京时间
     * "yyyy-MM-dd HH:mm:ss"。
     */
    public static class ListBean {
        private Object id;
        private String courseName;
        private String learnTitle;
        private String finishTime;
        private Object type;
        private Object point;
        /**
         * May hold several addresses joined by semicolons, so split it on ';' before playing; a
         * single recording has no separator.
         */
        private String record;

        public Object getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLearnTitle() {
            return learnTitle;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public Object getType() {
            return type;
        }

        public Object getPoint() {
            return point;
        }

        public String getRecord() {
            return record;
        }

        @Override
        public String toString() {
            return "ListBean{id=" + id + ", courseName='" + courseName + "', learnTitle='" + learnTitle
                    + "', finishTime='" + finishTime + "', type=" + type + ", point=" + point
                    + ", record='" + record + "'}";
        }
    }
}
