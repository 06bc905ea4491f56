/*
 * Returns the index of the first bean whose group type equals the one asked for, which is the row
 * where that group's header is shown.
 */
package com.pelvilin.android.phoneapp.utils;

import android.text.TextUtils;

import com.pelvilin.android.phoneapp.models.vos.main.PhoneticBean;

import java.util.List;

/**
 * 音标列表的分组工具。
 */
public class PhoneticUtils {

    /**
     * 返回 groupType 分组在 data 中第一次出现的位置（该位置显示分组标题），没有则返回 -1。
     * null 与空分组视为同一组。
     */
    public static int getPositionForGroupType(String groupType, List<PhoneticBean> data) {
        if (data == null) {
            return -1;
        }
        // null is mapped to "" on both sides, so a null request matches the first bean whose group
        // type is null or empty.
        String wanted = groupType == null ? "" : groupType;
        for (int i = 0; i < data.size(); i++) {
            PhoneticBean bean = data.get(i);
            // null entries are skipped but still count toward the index, so the result is an index
            // into data as given.
            if (bean == null) {
                continue;
            }
            String type = bean.getGroupType();
            if (TextUtils.equals(wanted, type == null ? "" : type)) {
                return i;
            }
        }
        return -1;
    }
}
