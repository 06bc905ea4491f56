/*
 * Fills the tv_sentence view of each row with one string, using the row layout given to the
 * constructor.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;

/**
 * 纠错：单个句子的适配器
 */
public class ReadCorrectSentenceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReadCorrectSentenceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_sentence,item);
    }
}
