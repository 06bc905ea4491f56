/*
 * Maps the numeric user-level codes 1 to 4 to their display labels, with zero_basic as the label
 * for any other code.
 */
package com.pelvilin.android.phoneapp.business.main.vm;

public class UserLevel {
    public static final int TYPE_ZERO_BASIC = 1;
    public static final int TYPE_PRIMARY = 2;
    public static final int TYPE_INTERMEDIATE = 3;
    public static final int TYPE_ADVANCED = 4;

    public static final String zero_basic = "零基础";
    public static final String primary = "初级";
    public static final String intermediate = "中级";
    public static final String advanced = "高级";

    /**
     * For example, getUserLevel(3) returns intermediate, while 0 or 5 reach the default branch and
     * return zero_basic, so the result is never null.
     */
    public static String getUserLevel(int type) {
        String value;
        switch (type) {
            case TYPE_ZERO_BASIC:
                value = zero_basic;
                break;
            case TYPE_PRIMARY:
                value = primary;
                break;
            case TYPE_INTERMEDIATE:
                value = intermediate;
                break;
            case TYPE_ADVANCED:
                value = advanced;
                break;
            default:
                value = zero_basic;
        }
        return value;
    }

    public UserLevel() {
    }
}
