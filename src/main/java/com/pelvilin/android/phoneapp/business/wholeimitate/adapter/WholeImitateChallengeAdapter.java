/*
 * Binds each challenge view model to its row through data binding, and also sets the sentence's
 * English text and Chinese meaning directly on the two text views, logging both values.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateChallengeVm;
import com.pelvilin.android.phoneapp.databinding.ItemWholeImitateChallengeBinding;
import com.pelvilin.android.phoneapp.utils.LogUtils;

public class WholeImitateChallengeAdapter extends BaseQuickAdapter<WholeImitateChallengeVm, BaseViewHolder> {

    public WholeImitateChallengeAdapter(){
        super(R.layout.item_whole_imitate_challenge);
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeImitateChallengeVm item){
        // DataBindingUtil.bind attaches to the row view that is already inflated and reuses the
        // existing binding. Without executePendingBindings, the vm variable is applied on the next
        // frame, while the texts below are set at once.
        ItemWholeImitateChallengeBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);

        // item.model.get() is dereferenced four times without a null check, so every item must
        // hold a model.
        binding.tvSentenceChallenge.setText(item.model.get().getEnglish());
        binding.tvMeaningChallenge.setText(item.model.get().getChineseMeaning());
        LogUtils.logMe("item.model.get().getEnglish():" + item.model.get().getEnglish());
        LogUtils.logMe("item.model.get().getChineseMeaning():" + item.model.get().getChineseMeaning());
    }

}
