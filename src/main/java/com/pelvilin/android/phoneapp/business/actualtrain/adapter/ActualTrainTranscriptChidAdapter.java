/*
 * Draws one question result in a transcript: its number and text, plus an icon picked from the
 * train type. Some types show a right or wrong icon, and others show a four-step level medal.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptReportDetailVm;
import com.pelvilin.android.phoneapp.databinding.ItemActualTrainTrainscriptChildBinding;

public class ActualTrainTranscriptChidAdapter extends BaseQuickAdapter<ActualTrainTranscriptReportDetailVm, BaseViewHolder> {

    public ActualTrainTranscriptChidAdapter() {
        super(R.layout.item_actual_train_trainscript_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActualTrainTranscriptReportDetailVm item) {

        ItemActualTrainTrainscriptChildBinding binding= DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm,item);
        if(!TextUtils.isEmpty(item.model.get().getQuestion())){
            // Positions start at 0, so the third row reads "3.<question>". An empty question
            // leaves the text unset here.
            binding.tvQuestion.setText((helper.getLayoutPosition()+1)+"."+item.model.get().getQuestion());
        }
        showLevel(binding,item);
        binding.executePendingBindings();
    }

    private void showLevel(ItemActualTrainTrainscriptChildBinding binding,ActualTrainTranscriptReportDetailVm item){
        // Types 1, 2, 7, 8 and 9 use the right/wrong flag, and types 3, 4, 5, 6 and 10 use the
        // point level. Any other type sets no icon.
        switch (item.model.get().getActualTrainType()){
            case 1:
            case 2:
            case 7:
            case 8:
            case 9: {
                setIsRight(binding.ivItemLevel,item.model.get().isRight());
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 10: {
                setPointLevel(binding.ivItemLevel,item.model.get().getPointLevel());
                break;
            }
        }
    }

    private void setPointLevel(ImageView imageView,int pointLevel){
        // Level 1 shows perfect, 2 great, 3 good and 4 retry. Any other value sets no image.
        switch (pointLevel){
            case 1:{
                imageView.setImageResource(R.drawable.ic_big_perfect);
                break;
            }
            case 2:{
                imageView.setImageResource(R.drawable.ic_big_great);
                break;
            }
            case 3:{
                imageView.setImageResource(R.drawable.ic_big_good);
                break;
            }
            case 4:{
                imageView.setImageResource(R.drawable.ic_big_retry);
                break;
            }
        }
    }

    private void setIsRight(ImageView imageView,boolean isRight){
        if(isRight){
            imageView.setImageResource(R.drawable.ic_actual_train_right);
        }else {
            imageView.setImageResource(R.drawable.ic_actual_train_error);
        }
    }
}
