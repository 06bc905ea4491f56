/*
 * Shows hint sentences as clickable text views and forwards a click to OnSendViewListener as the
 * view plus its sentence, the same pair of arguments that ThoughtContentAdapter.onClickView takes.
 * isUpdate controls whether a rebind restores views to black and enabled: setUpdate(true) rebinds
 * every row with that flag set, and any handled click clears it.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtHintSent;

import java.util.List;

/**
 * 思想跟进概念提示
 */

public class ThoughtHintAdapter extends BaseQuickAdapter<ThoughtHintSent, BaseViewHolder> implements View.OnClickListener {
    private OnSendViewListener onSendViewListener;
    private boolean isUpdate;

    public ThoughtHintAdapter() {
        super(R.layout.item_thought_chat_hint);
    }

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        initial item data
     */
    public ThoughtHintAdapter(int layoutResId, @Nullable List<ThoughtHintSent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThoughtHintSent item) {
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm,item);
        TextView view = helper.getView(R.id.tv_thought_hint);
        view.setText(item.getSentence());
        // The sentence is kept in the tag so onClick can read it from the clicked view alone.
        view.setTag(item.getSentence());
        // Views are restored only while isUpdate is set; otherwise convert leaves the text color
        // and enabled state the view already has.
        if (isUpdate) {
            setTvColor(view, true);
        }
        view.setOnClickListener(this);
        binding.executePendingBindings();
    }



    @Override
    public void onClick(View view) {
        String value = (String)view.getTag();
        // An empty tag or a missing listener makes the click do nothing and leaves isUpdate
        // unchanged.
        if (!TextUtils.isEmpty(value) && onSendViewListener != null) {
            // Cleared before forwarding, so later rebinds do not re-enable views that have just
            // been used.
            isUpdate = false;
            onSendViewListener.onSendView(view, value);
        }
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
        notifyDataSetChanged();
    }

    public void setOnSendViewListener(OnSendViewListener listener) {
        this.onSendViewListener = listener;
    }

    private void setTvColor(TextView view, boolean clickable) {
        view.setTextColor(view.getResources().getColor(clickable ?
                android.R.color.black : R.color.color_divider));
        view.setEnabled(clickable);
    }

    public interface OnSendViewListener {
        void onSendView(View view, String value);
    }

}
