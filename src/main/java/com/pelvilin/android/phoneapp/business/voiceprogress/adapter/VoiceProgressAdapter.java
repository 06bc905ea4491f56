/*
 * Binds the ranking rows. Each row shows its place, with medal images for the first three places,
 * a capped like count and a like button. Tapping the like button sends updateIsLike for the
 * entry's id. On success, the model's count and liked flag change by one and every row is rebound.
 * A single status flag, shared by all rows, lets only one like request run at a time.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceRankProgressVm;
import com.pelvilin.android.phoneapp.databinding.ItemVoiceProgressContentBinding;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class VoiceProgressAdapter extends BaseQuickAdapter<VoiceRankProgressVm, BaseViewHolder> {

    public VoiceProgressAdapter() {
        super(R.layout.item_voice_progress_content);

    }

    /**
     * Set when a like request starts and cleared on success or error. While set, like taps on
     * every row do nothing.
     */
    private boolean status; //防止快速点击
    @Override
    protected void convert(final BaseViewHolder helper, final VoiceRankProgressVm item) {
        final ItemVoiceProgressContentBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVm(item);

        // With the one header that VoiceProgressActivity adds, the first data row has layout
        // position 1 and gets the first-place image. For example, the fifth row has position 5 and
        // shows the text "5".
        int position = helper.getLayoutPosition();
        switch (position){
            case 1:
               binding.ivRanking.setVisibility(View.VISIBLE);
               binding.tvRanking.setVisibility(View.GONE);
               binding.ivRanking.setImageResource(R.drawable.ic_rank_first);
                break;
            case 2:
                binding.ivRanking.setVisibility(View.VISIBLE);
                binding.tvRanking.setVisibility(View.GONE);
                binding.ivRanking.setImageResource(R.drawable.ic_rank_second);
                break;
            case 3:
                binding.ivRanking.setVisibility(View.VISIBLE);
                binding.tvRanking.setVisibility(View.GONE);
                binding.ivRanking.setImageResource(R.drawable.ic_rank_third);
                break;
             default:
                 binding.ivRanking.setVisibility(View.GONE);
                 binding.tvRanking.setVisibility(View.VISIBLE);
                 binding.tvRanking.setText(String.valueOf(helper.getLayoutPosition()));
                 break;
        }
        //判断赞的数量
        if (item.model.get().getLikeNum() > 9999){
            binding.tvZanNum.setText("9999+赞");
        }else {
            binding.tvZanNum.setText(item.model.get().getLikeNum()+"赞");
        }



        //点赞
        binding.btnClickLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request asks for the opposite of the checkbox's checked state at tap time.
                final CheckBox checkBox = helper.getView(R.id.check_box_zan);
                if (!status){
                    status = true;
                    updateLikeStatus(item,item.model.get().getId(), !checkBox.isChecked());
                }

            }
        });
        binding.executePendingBindings();
    }


    /**
     * Sends a like or unlike request for entry id through updateIsLike. The model is changed only
     * after success, and nothing is reported to other lists.
     */
    private void updateLikeStatus(final VoiceRankProgressVm item, final int id, final boolean isLike) {
        AppRepository.getHomeIndexRepository().updateIsLike(id, isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        // Cleared on success so the next tap can send. The count then moves by
                        // one; for example, 7 becomes 8 on a like and 6 on an unlike.
                        status = false;
                        if (!isLike) {
                            item.model.get().setLikeNum(item.model.get().getLikeNum() - 1);
                            item.model.get().setLike(false);
                        } else {
                            item.model.get().setLikeNum(item.model.get().getLikeNum() + 1);
                            item.model.get().setLike(true);
                        }
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // On failure the model stays unchanged and the error is only logged.
                        status = false;
                        LogUtils.loge("点赞失败"+e.getMessage());
                    }
                });
    }

}
