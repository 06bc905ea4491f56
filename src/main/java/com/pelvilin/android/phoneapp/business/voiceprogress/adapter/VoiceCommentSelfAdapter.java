/*
 * Binds the rows of the user's own comments and sends like or unlike requests for them. convert
 * fills each row's time, text and capped like count, and hooks the like button to
 * updateLikeStatus. updateLikeStatus adjusts the model only after the server confirms, then
 * notifies OnUpdateLikeListener and rebinds all rows. updateLike mirrors a change made elsewhere
 * for a given comment id, with no server call. One status flag shared by all rows allows one like
 * request at a time.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.business.voiceprogress.impl.OnUpdateLikeListener;
import com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm;
import com.pelvilin.android.phoneapp.databinding.ItemVoiceMyCommentBinding;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class VoiceCommentSelfAdapter extends BaseQuickAdapter<VoiceCommentItemVm, BaseViewHolder> {

    private OnUpdateLikeListener onUpdateLikeListener;

    public VoiceCommentSelfAdapter() {
        super(R.layout.item_voice_my_comment);

    }

    /**
     * Raised when a like request starts and lowered on success or error. While raised, like taps
     * on every row are ignored.
     */
    private boolean status; //防止快速点击

    @Override
    protected void convert(final BaseViewHolder helper, final VoiceCommentItemVm item) {
        int position = helper.getLayoutPosition();

        final ItemVoiceMyCommentBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVm(item);
        // Only the row at layout position 0 shows the section title. Layout positions count any
        // header views added to this adapter.
        if (position == 0) {
            binding.tvCommentTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvCommentTitle.setVisibility(View.GONE);
        }

        //时间
        binding.tvTime.setText(DateUtil.changeTimeZone(item.model.get().getCreateTime(), DateUtil.PATTERN_DATETIME));

        //评论
        if (item.model.get().getAtAccountName() != null) {
            // A reply reads "@name：content". Without an addressee, only the content is shown.
            binding.tvComment.setText("@" + item.model.get().getAtAccountName() + "：" + item.model.get().getContent());
        } else {
            binding.tvComment.setText(item.model.get().getContent());
        }

        // The like text is capped. For example, 12000 likes show "9999+赞" and 9999 likes show
        // "9999赞".
        if (item.model.get().getLikeNum() > 9999) {
            binding.tvZanNum.setText("9999+赞");
        } else {
            binding.tvZanNum.setText(item.model.get().getLikeNum() + "赞");
        }


        //点赞
        binding.btnClickLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the state opposite to the checkbox's checked state when tapped.
                final CheckBox checkBox = helper.getView(R.id.check_box_zan);
                if (!status) {
                    status = true;
                    updateLikeStatus(item, item.model.get().getId(), !checkBox.isChecked());
                }

            }
        });
        binding.executePendingBindings();
    }


    /**
     * Sends a like or unlike request for comment id through updateCommentIsLike. The local model
     * changes only when the request succeeds.
     */
    private void updateLikeStatus(final VoiceCommentItemVm item, final int id, final boolean isLike) {
        AppRepository.getHomeIndexRepository().updateCommentIsLike(id, isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        // Lowered on success so another tap can go through. The count then moves
                        // by one; for example, 4 likes become 5 on a like and 3 on an unlike.
                        status = false;
                        if (!isLike) {
                            item.model.get().setLikeNum(item.model.get().getLikeNum() - 1);
                            item.model.get().setLike(false);
                        } else {
                            item.model.get().setLikeNum(item.model.get().getLikeNum() + 1);
                            item.model.get().setLike(true);
                        }
                        // Reports the same (id, isLike) pair that updateLike takes, so the owner
                        // can update another list.
                        if(onUpdateLikeListener != null) {
                            onUpdateLikeListener.onUpdateData(id,isLike);
                        }
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // A failed request leaves the model untouched and only logs the message.
                        status = false;
                        LogUtils.loge("点赞失败" + e.getMessage());
                    }
                });
    }

    //刷新点赞数量
    public void updateLike(int commentId ,boolean isLike) {
        // Only the first row with a matching id changes, and the list is rebound only when one was
        // found. No server call is made.
        boolean isUpdate = false;
        for (VoiceCommentItemVm vm : getData()) {
            if (vm.model.get().getId() == commentId) {
                if (!isLike) {
                    vm.model.get().setLikeNum(vm.model.get().getLikeNum() - 1);
                    vm.model.get().setLike(false);
                } else {
                    vm.model.get().setLikeNum(vm.model.get().getLikeNum() + 1);
                    vm.model.get().setLike(true);
                }
                isUpdate = true;
                break;
            }
        }
        if (isUpdate){

            notifyDataSetChanged();
        }
    }

    public void setOnUpdateLikeListener(OnUpdateLikeListener onUpdateLikeListener) {
        this.onUpdateLikeListener = onUpdateLikeListener;
    }
}
