/*
 * Binds each study view model to a word row through data binding, and shows the divider on every
 * row except the last.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;

public class WholeImitateWordAdapter extends BaseQuickAdapter<WholeImitateStudyVm, BaseViewHolder> {
    public WholeImitateWordAdapter(){
        super(R.layout.item_whole_imitate_word);
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeImitateStudyVm item){
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);
        // The last row is the one whose layout position equals getItemCount() - 1. For example,
        // with 4 items, only row 3 hides its divider.
        if(helper.getLayoutPosition() == getItemCount() - 1){
            helper.setVisible(R.id.view_content_divider, false);
    } else {
            helper.setVisible(R.id.view_content_divider, true);
    }
        // Applies the vm variable immediately, so a recycled row never shows the previous item's
        // values for a frame.
        binding.executePendingBindings();
}
}
