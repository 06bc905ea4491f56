/*
 * One page of challenge recording reports. Each ListBean holds one sentence's recording together
 * with its finish time and level.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.util.List;

/**
 * 全息模仿挑战的录音报告的一页（listRecord，type 4）：每条是挑战中一句的录音。
 */
public class WholeImitateChallengeReportBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints each ListBean through its own toString.
        return "WholeImitateChallengeReportBean{list=" + list + "}";
    }

    public static class ListBean {

        /**
         * id and point are declared as Object, so their runtime type depends on parsing. Readers
         * must convert them before comparing them with ints.
         */
        private Object id;
        private String finishTime;  //完成时间（北京时间）
        private Object point;       //等级：1 perfect，2 great，3 good，4 retry
        private String record;      //录音地址

        public Object getId() {
            return id;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public Object getPoint() {
            return point;
        }

        public String getRecord() {
            return record;
        }

        @Override
        public String toString() {
            return "ListBean{id=" + id + ", finishTime='" + finishTime + "', point=" + point + ", record='" + record + "'}";
        }
    }
}
