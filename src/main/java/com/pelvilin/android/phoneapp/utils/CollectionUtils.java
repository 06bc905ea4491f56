/*
 * Returns a shuffled copy of a list and leaves the caller's list in its original order.
 */
package com.pelvilin.android.phoneapp.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 集合工具。
 */
public class CollectionUtils {

    /**
     * 返回一个打乱顺序的新列表，原列表不变；null 得到空列表。
     */
    public static <T> List<T> shuffle(List<T> list) {
        // The copy is shallow: the elements themselves are shared with the original list.
        List<T> shuffled = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        Collections.shuffle(shuffled);
        return shuffled;
    }
}
