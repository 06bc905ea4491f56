/*
 * Keeps a grasped flag per word id in wordState. The flags are seeded from each word's server flag
 * in setNewData, flipped by a tap on a row in convert, and overwritten from a saved map in
 * refreshDataAndNotify. Every change is written both to wordState and to the WordBean, and
 * notifyHasData then recounts the ticked words of the current list for the listener. getWordState
 * hands out a copy for caching, and getWordBeanStateList turns the same flags into submit results.
 * Words with the same id share one entry, so ticking one ticks all of them.
 */
package com.pelvilin.android.phoneapp.business.wordflicker.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 今日单词预览：每个单词一行，点一下勾选为“已掌握”，再点取消。勾选状态按单词 id 记录，
 * 提交时每个单词一条结果（isRight 即已掌握）。
 */
public class WordBeanRecyclerAdapter extends BaseQuickAdapter<WordBean, BaseViewHolder> {

    /** 单词 id → 是否已掌握 */
    private final HashMap<String, Boolean> wordState = new HashMap<>();
    private OnHasDataListener onHasDataListener;

    /**
     * 勾选变化时回调，num 为已勾选（已掌握）的单词数。
     */
    public interface OnHasDataListener {
        void onHasData(int num);
    }

    public WordBeanRecyclerAdapter() {
        super(R.layout.item_preview_today_words);
    }

    public void setOnHasDataListener(OnHasDataListener onHasDataListener) {
        this.onHasDataListener = onHasDataListener;
    }

    /**
     * The words start as the server knows them: ticked when already grasped.
     */
    @Override
    public void setNewData(@Nullable List<WordBean> data) {
        // Cleared first so getWordState does not keep ids from an earlier list.
        wordState.clear();
        if (data != null) {
            for (WordBean wordBean : data) {
                if (wordBean != null) {
                    wordState.put(keyOf(wordBean), wordBean.isHasGrasp());
                }
            }
        }
        // The list is replaced before notifyHasData because the count walks getData(); called the
        // other way round, it would count the old list.
        super.setNewData(data);
        notifyHasData();
    }

    @Override
    protected void convert(BaseViewHolder helper, final WordBean item) {
        helper.setText(R.id.tv_word_name_preview, item.getName());
        helper.setText(R.id.tv_word_meaning_preview, item.getMeaning());
        final CheckBox checkBox = helper.getView(R.id.cb_grasp_preview);
        // Set on every bind because row views are reused; without it a recycled row keeps the tick
        // of the word it showed before.
        checkBox.setChecked(isGrasped(item));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value comes from wordState, not from the check box, so a false entry or
                // no entry becomes true and a true entry becomes false.
                boolean grasped = !isGrasped(item);
                wordState.put(keyOf(item), grasped);
                item.setHasGrasp(grasped);
                checkBox.setChecked(grasped);
                notifyHasData();
            }
        });
    }

    /**
     * 用缓存的勾选状态（如返回后再进入）替换当前状态；缓存里没有的单词保持不变。
     */
    public void refreshDataAndNotify(HashMap<String, Boolean> state) {
        if (state != null) {
            for (WordBean wordBean : getData()) {
                if (wordBean == null) {
                    continue;
                }
                // A word missing from the saved map gets null here and keeps its current flag.
                Boolean grasped = state.get(keyOf(wordBean));
                if (grasped != null) {
                    wordState.put(keyOf(wordBean), grasped);
                    wordBean.setHasGrasp(grasped);
                }
            }
        }
        // Redraws every row so the check boxes pick up the restored flags; the listener is told
        // even when state is null.
        notifyDataSetChanged();
        notifyHasData();
    }

    /**
     * 当前的勾选状态（一份拷贝），单词 id → 是否已掌握。
     */
    public HashMap<String, Boolean> getWordState() {
        return new HashMap<>(wordState);
    }

    /**
     * 提交用的结果：每个单词一条，isRight 为是否已掌握；id 是数字，不是数字时为 ""。
     */
    public List<WordFlashReqBean.ResultListBean> getWordBeanStateList() {
        List<WordFlashReqBean.ResultListBean> resultList = new ArrayList<>();
        for (WordBean wordBean : getData()) {
            if (wordBean == null) {
                continue;
            }
            resultList.add(new WordFlashReqBean.ResultListBean("", isGrasped(wordBean), wordBean.getName(),
                    wordBean.getMeaning(), idOf(wordBean)));
        }
        return resultList;
    }

    private boolean isGrasped(WordBean wordBean) {
        Boolean grasped = wordState.get(keyOf(wordBean));
        // No entry counts as not grasped.
        return grasped != null && grasped;
    }

    private void notifyHasData() {
        if (onHasDataListener == null) {
            return;
        }
        int num = 0;
        for (WordBean wordBean : getData()) {
            if (wordBean != null && isGrasped(wordBean)) {
                num++;
            }
        }
        onHasDataListener.onHasData(num);
    }

    private static String keyOf(WordBean wordBean) {
        // A null id is stored under the key "".
        return wordBean.getWordId() != null ? wordBean.getWordId() : "";
    }

    private static Object idOf(WordBean wordBean) {
        String wordId = wordBean.getWordId();
        // "1024" becomes 1024L, while "w12" or a null id becomes ""; a digit string too long for a
        // long makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(wordId) && TextUtils.isDigitsOnly(wordId)) {
            return Long.valueOf(wordId);
        }
        return "";
    }
}
