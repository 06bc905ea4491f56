/*
 * Shows a list of plain strings, writing each one into the tv_sentence view of the layout the
 * caller passes in, which must contain that view.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;

public class WordSpellingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WordSpellingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_sentence, item);

    }
}
