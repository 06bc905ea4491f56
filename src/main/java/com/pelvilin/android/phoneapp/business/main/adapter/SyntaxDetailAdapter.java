/*
 * Binds each SyntaxIdBean into an item_detail_syntax row through BaseQuickAdapter, putting the
 * English sentence in one TextView and its Chinese meaning in another.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.main.SyntaxIdBean;

public class SyntaxDetailAdapter extends BaseQuickAdapter<SyntaxIdBean, BaseViewHolder> {

    public SyntaxDetailAdapter() {
        super(R.layout.item_detail_syntax);
    }

    @Override
    protected void convert(BaseViewHolder helper, SyntaxIdBean item) {
        int position = helper.getAdapterPosition();
        // For a null item both TextViews are left untouched.
        if (item != null) {
            //英文
            TextView tv_sentence_syntax_detail = helper.getView(R.id.tv_sentence_syntax_detail);
            tv_sentence_syntax_detail.setText(item.getEnglish());

            // 中文
            TextView tv_chinese_syntax_deatail = helper.getView(R.id.tv_chinese_syntax_deatail);
            tv_chinese_syntax_deatail.setText(item.getChineseMeaning());
        }

    }
}
