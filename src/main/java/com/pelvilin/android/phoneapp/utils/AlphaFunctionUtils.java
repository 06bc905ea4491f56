/*
 * Builds the side index for an alphabetical list: 27 entries in ALPHAS order, each marked shown or
 * hidden. Both public methods reduce their input to a set of upper-case letters and pass it to
 * build. build walks ALPHAS, so the output's length and positions never depend on the input.
 */
package com.pelvilin.android.phoneapp.utils;

import android.text.TextUtils;

import com.pelvilin.android.phoneapp.models.vos.main.AlphaBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 右侧字母导航的数据：总是 A-Z 加 # 共 27 项，位置固定（A 为 0，# 为 26），
 * 与列表滚动时由首字母算出的下标一致；列表中没有的字母标记为不显示。
 */
public class AlphaFunctionUtils {

    /**
     * 导航中的全部字母，顺序即位置。
     */
    public static final String[] ALPHAS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * 由服务端返回的首字母列表（如 "A"、"C"、"#"）得到导航数据：出现过的字母显示，其余隐藏。
     * 大小写不论；null 列表或 null 项视为没有。
     */
    public static List<AlphaBean> getShowAlphaListNew(List<String> firstAlphaList) {
        Set<String> shown = new HashSet<>();
        if (firstAlphaList != null) {
            for (String alpha : firstAlphaList) {
                if (!TextUtils.isEmpty(alpha)) {
                    // Trimmed and upper-cased with Locale.US, so " c" matches "C". Values outside
                    // ALPHAS, such as "AB", never match. Example: ["a", "#", null] shows A and #
                    // and hides the other 25.
                    shown.add(alpha.trim().toUpperCase(Locale.US));
                }
            }
        }
        return build(shown);
    }

    /**
     * 由单词列表得到导航数据：每个单词的分组字母（sortLetters）显示，其余隐藏。
     */
    public static List<AlphaBean> getShowAlphaList(List<WordBean> wordBeanList) {
        List<String> firstAlphaList = new ArrayList<>();
        if (wordBeanList != null) {
            for (WordBean wordBean : wordBeanList) {
                if (wordBean != null) {
                    // A null sortLetters is kept here and dropped later by the isEmpty check in
                    // getShowAlphaListNew.
                    firstAlphaList.add(wordBean.getSortLetters());
                }
            }
        }
        return getShowAlphaListNew(firstAlphaList);
    }

    private static List<AlphaBean> build(Set<String> shown) {
        List<AlphaBean> alphaList = new ArrayList<>();
        for (String alpha : ALPHAS) {
            alphaList.add(new AlphaBean(alpha, shown.contains(alpha)));
        }
        return alphaList;
    }
}
