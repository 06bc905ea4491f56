/*
 * Flattens a WordBookBean into flat lists for display, and styles a row of index TextViews. The
 * book holds groups, and each group has an initial letter and a list of detail entries. Each
 * converter walks the groups and then their entries in order, skipping null groups, null entry
 * lists and null entries, so the output keeps the input order. A null book or a null book list
 * gives an empty list. getWordList and getSyntaxWordList build WordBean lists that differ only in
 * which id becomes the word id, while getPhoneticBeanList copies media and status fields into
 * PhoneticBean objects.
 */
package com.pelvilin.android.phoneapp.utils;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.main.BookDetailVOListBean;
import com.pelvilin.android.phoneapp.models.vos.main.PhoneticBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.models.vos.main.WordBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 书籍工具类
 */
public class BookUtils {
    /**
     * Returns one initial per non-null group, in group order, so its positions line up with the
     * groups. A null initial is added as null, and repeated initials are kept.
     */
    public static List<String> getFirstAlphaList(WordBookBean wordBookBean) {
        List<String> firstAlphaListList = new ArrayList<>();
        List<BookDetailVOListBean> wordAllExceptList = new ArrayList<>();
        if (wordBookBean == null) {
            return firstAlphaListList;
        }
        List<WordBookBean.BookVOListBean> bookVOList = wordBookBean.getBookVOList();
        if (bookVOList == null) {
            return firstAlphaListList;
        }

        for (int i = 0; i < bookVOList.size(); i++) {
            //获取首字母
            WordBookBean.BookVOListBean bookVOListBean = bookVOList.get(i);
            if (bookVOListBean == null) {
                continue;
            }
            firstAlphaListList.add(bookVOListBean.getInitial());
            //获取单词列表
            List<BookDetailVOListBean> wordExceptList = bookVOListBean.getBookDetailVOList();
            if (wordExceptList != null) {
                wordAllExceptList.addAll(wordExceptList);
            }
        }
        return firstAlphaListList;
    }

    /**
     * Each WordBean carries its group's initial, so words can be grouped under the letters from
     * getFirstAlphaList, and its last constructor argument is false here. The word id is the
     * entry's book id, turned into an int by NumConvertUtils and then into its decimal string.
     */
    public static List<WordBean> getWordList(WordBookBean wordBookBean) {
        List<WordBean> finalWordList = new ArrayList<>();
        if (wordBookBean == null) {
            return finalWordList;
        }
        List<WordBookBean.BookVOListBean> bookVOList = wordBookBean.getBookVOList();
        if (bookVOList == null) {
            return finalWordList;
        }

        for (int i = 0; i < bookVOList.size(); i++) {
            //获取首字母
            WordBookBean.BookVOListBean bookVOListBean = bookVOList.get(i);
            if (bookVOListBean == null) {
                continue;
            }
            String initial = bookVOListBean.getInitial();
            //获取单词列表
            List<BookDetailVOListBean> wordExceptList = bookVOListBean.getBookDetailVOList();
            // A group with no entry list adds no words but does not stop the loop over later
            // groups.
            if (wordExceptList == null) {
                continue;
            }
            for (int j = 0; j < wordExceptList.size(); j++) {
                BookDetailVOListBean bookDetailVOListBean = wordExceptList.get(j);
                if (bookDetailVOListBean == null) {
                    continue;
                }
                WordBean wordBean = new WordBean(bookDetailVOListBean.getEnglish(), initial, bookDetailVOListBean.getChineseMeaning(), false);
                wordBean.setWordId(NumConvertUtils.getIntValueFromObj(bookDetailVOListBean.getBookId()) + "");
                finalWordList.add(wordBean);
            }
        }
        return finalWordList;
    }

    /**
     * Walks the book the same way as getWordList, but takes the word id from the entry's item id
     * instead of its book id.
     */
    public static List<WordBean> getSyntaxWordList(WordBookBean wordBookBean) {
        List<WordBean> finalWordList = new ArrayList<>();
        if (wordBookBean == null) {
            return finalWordList;
        }
        List<WordBookBean.BookVOListBean> bookVOList = wordBookBean.getBookVOList();
        if (bookVOList == null) {
            return finalWordList;
        }

        for (int i = 0; i < bookVOList.size(); i++) {
            //获取首字母
            WordBookBean.BookVOListBean bookVOListBean = bookVOList.get(i);
            if (bookVOListBean == null) {
                continue;
            }
            String initial = bookVOListBean.getInitial();
            //获取单词列表
            List<BookDetailVOListBean> wordExceptList = bookVOListBean.getBookDetailVOList();
            if (wordExceptList == null) {
                continue;
            }
            for (int j = 0; j < wordExceptList.size(); j++) {
                BookDetailVOListBean bookDetailVOListBean = wordExceptList.get(j);
                if (bookDetailVOListBean == null) {
                    continue;
                }
                WordBean wordBean = new WordBean(bookDetailVOListBean.getEnglish(), initial, bookDetailVOListBean.getChineseMeaning(), false);
                wordBean.setWordId(NumConvertUtils.getIntValueFromObj(bookDetailVOListBean.getItemId()) + "");
                finalWordList.add(wordBean);
            }
        }
        return finalWordList;
    }

    /**
     * Builds one PhoneticBean per non-null entry from three values: the entry's phonetic symbol,
     * its group's phonetic type name and a status label. It then copies the ids, type, English,
     * meaning, audio, image and video from the entry unchanged.
     */
    public static List<PhoneticBean> getPhoneticBeanList(WordBookBean wordBookBean) {
        List<PhoneticBean> finalWordList = new ArrayList<>();
        if (wordBookBean == null) {
            return finalWordList;
        }
        List<WordBookBean.BookVOListBean> bookVOList = wordBookBean.getBookVOList();
        if (bookVOList == null) {
            return finalWordList;
        }

        for (int i = 0; i < bookVOList.size(); i++) {
            WordBookBean.BookVOListBean bookVOListBean = bookVOList.get(i);
            if (bookVOListBean == null) {
                continue;
            }
            bookVOListBean.getInitial();
            //获取音标
            String phoneticSymbolTypeName = "";
            Object phoneticSymbolTypeNameObj = bookVOListBean.getPhoneticSymbolTypeName();
            if (phoneticSymbolTypeNameObj != null) {
                phoneticSymbolTypeName = (String) phoneticSymbolTypeNameObj;
            }

            //获取单词列表
            List<BookDetailVOListBean> wordExceptList = bookVOListBean.getBookDetailVOList();
            if (wordExceptList == null) {
                continue;
            }
            for (int j = 0; j < wordExceptList.size(); j++) {
                BookDetailVOListBean bookDetailVOListBean = wordExceptList.get(j);
                if (bookDetailVOListBean == null) {
                    continue;
                }

                // The status arrives as an Object and is cast to double, so a non-null value must
                // be a Double. A null counts as 0, which maps to no label.
                Object statusObj = bookDetailVOListBean.getStatus();
                double status = 0d;
                if (statusObj != null) {
                    status = (double) statusObj;
                }
                String statusShow = "";
                // The double is cut down to an int before matching, so 2.0 gives 2 and the label
                // 生词. Zero, or any value outside 1 to 5, leaves the label empty.
                switch (((int) status)) {
                    //单词状态（1: 错词   2: 生词   3: 已掌握   4:未掌握  5: 历史新词）
                    case 1:
                        statusShow = "错词";
                        break;
                    case 2:
                        statusShow = "生词";
                        break;
                    case 3:
                        statusShow = "已掌握";
                        break;
                    case 4:
                        statusShow = "未掌握";
                        break;
                    case 5:
                        statusShow = "历史新词";
                        break;
                    default:
                        break;

                }
                // The phonetic symbol is cast to String, so it must be a String or null.
                PhoneticBean phoneticBean = new PhoneticBean((String) bookDetailVOListBean.getPhoneticSymbol(), phoneticSymbolTypeName , statusShow);
                phoneticBean.setBookId(bookDetailVOListBean.getBookId());
                phoneticBean.setType(bookDetailVOListBean.getType());
                phoneticBean.setItemId(bookDetailVOListBean.getItemId());
                phoneticBean.setEnglish(bookDetailVOListBean.getEnglish());
                phoneticBean.setChineseMeaning(bookDetailVOListBean.getChineseMeaning());
                phoneticBean.setAudio(bookDetailVOListBean.getAudio());
                phoneticBean.setImage(bookDetailVOListBean.getImage());
                phoneticBean.setVideo(bookDetailVOListBean.getVideo());

                finalWordList.add(phoneticBean);
            }
        }
        return finalWordList;
    }

    /**
     * First resets every non-null TextView to color_999999 at 14 sp, then gives the view at index
     * color_333333 at 15 sp. indexList must not be null.
     */
    public static void setIndexHightBlack(int index, @NonNull List<TextView> indexList) {
        for (int i = 0; i < indexList.size(); i++) {
            TextView tvTmp = indexList.get(i);
            if (tvTmp == null) {
                continue;
            }
            tvTmp.setTextColor(tvTmp.getContext().getResources().getColor(R.color.color_999999));
            tvTmp.setTextSize(14);
        }

        // The check comes after the reset, so an out-of-range index still clears an earlier
        // highlight. For example, index -1 with three views leaves all three in the reset style,
        // and a null view at a valid index does the same.
        if (index < 0 || index >= indexList.size()) {
            return;
        }
        TextView tvIndexHightBlack = indexList.get(index);
        if (tvIndexHightBlack == null) {
            return;
        }
        tvIndexHightBlack.setTextColor(tvIndexHightBlack.getContext().getResources().getColor(R.color.color_333333));
        tvIndexHightBlack.setTextSize(15);
    }
}
