/*
 * Orders WordBean items by their sort letters first and their names second, with letter groups
 * before the other group and null beans last. compareLetters and compareText treat null strings as
 * empty ones.
 */
package com.pelvilin.android.phoneapp.utils;

import com.pelvilin.android.phoneapp.models.vos.main.WordBean;

import java.util.Comparator;

/**
 * 单词按分组字母排序：A-Z 在前，#（非字母开头）在后；同组内按单词不分大小写排序。
 * null 单词排在最后。
 */
public class StringComparator implements Comparator<WordBean> {

    @Override
    public int compare(WordBean o1, WordBean o2) {
        // The identity check also makes two null beans compare as equal.
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return 1;
        }
        if (o2 == null) {
            return -1;
        }
        int byLetters = compareLetters(o1.getSortLetters(), o2.getSortLetters());
        if (byLetters != 0) {
            return byLetters;
        }
        return compareText(o1.getName(), o2.getName());
    }

    private static int compareLetters(String l1, String l2) {
        boolean other1 = isOther(l1);
        boolean other2 = isOther(l2);
        if (other1 != other2) {
            // A letter group sorts before the other group, so "Z" comes before "#".
            return other1 ? 1 : -1;
        }
        return compareText(l1, l2);
    }

    /**
     * "#"、空或非 A-Z 的分组都算作 #。
     */
    private static boolean isOther(String letters) {
        // Only the first character decides: "b" counts as a letter group, while "1" and "" do not.
        return letters == null || !letters.toUpperCase().matches("[A-Z].*");
    }

    private static int compareText(String s1, String s2) {
        String a = s1 == null ? "" : s1;
        String b = s2 == null ? "" : s2;
        int result = a.compareToIgnoreCase(b);
        // Falls back to case-sensitive order, so "apple" and "Apple" are never equal and "Apple"
        // sorts first.
        return result != 0 ? result : a.compareTo(b);
    }
}
