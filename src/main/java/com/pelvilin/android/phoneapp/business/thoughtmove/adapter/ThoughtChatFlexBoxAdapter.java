/*
 * Shows ask rows whose words sit in a MyFlexboxLayout, and checks the words the user picks against
 * the ask row bound last. Binding an ask row stores that row's item, flexbox and right/wrong box
 * in fields, so setView and getNextTopicList act on the most recently bound ask row. setView hands
 * a picked word to the flexbox and reads back a result code: 1 finishes the topic, 2 marks it
 * wrong, and -1 changes nothing. Finishing marks the row right, reports whether any wrong pick
 * came since the last finish, and asks the listener for the next topic. updateWord re-enables a
 * picked word view when the flexbox gives the word back.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.MyFlexboxLayout;
import com.pelvilin.android.phoneapp.business.actualtrain.bean.BaseWordBean;
import com.pelvilin.android.phoneapp.databinding.ItemThoughtChatsAskFlexBoxBinding;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtHintSent;

import java.util.ArrayList;
import java.util.List;

public class ThoughtChatFlexBoxAdapter extends BaseMultiItemQuickAdapter<ThoughtChatsItem, BaseViewHolder> implements MyFlexboxLayout.OnUpdateWordListener {
    private Context context;
    private ThoughtContentAdapter askAdapter, answerAdapter;
    private ThoughtChatsItem item;
    /**
     * Becomes false at the first wrong pick and stays false until getNextTopicList reports it and
     * resets it to true.
     */
    private boolean correct = true;
    private OnGetNextTopicListener onGetNextTopicListener;
    private CheckBox tvAskRight;
    private MyFlexboxLayout flexboxLayout;
    /**
     * Picked word views, kept so updateWord can find one by its tag; this class only adds to the
     * list.
     */
    private List<View> views = new ArrayList<>();

    public ThoughtChatFlexBoxAdapter(Context context, List<ThoughtChatsItem> data) {
        super(data);
        this.context = context;
        addItemType(ThoughtChatsItem.TYPE_ASK, R.layout.item_thought_chats_ask_flex_box);
        addItemType(ThoughtChatsItem.TYPE_ANSWER, R.layout.item_thought_chats_answer);
    }

    public ThoughtContentAdapter getContentAdapter() {
        return askAdapter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ThoughtChatsItem item) {
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);
        // Only ask rows get further setup; answer rows rely on the vm variable set above.
        switch (helper.getItemViewType()) {
            case ThoughtChatsItem.TYPE_ASK:
                setAskItem((ItemThoughtChatsAskFlexBoxBinding) binding, item);
                break;
            default:
                break;
        }
        binding.executePendingBindings();
    }

    private void setAskItem(ItemThoughtChatsAskFlexBoxBinding binding, ThoughtChatsItem item) {
        // These fields are overwritten on every ask bind, so setView needs an ask row bound first,
        // or flexboxLayout and tvAskRight are still null.
        this.item = item;
        this.flexboxLayout = binding.flexBoxLayout;
        this.tvAskRight = binding.tvAskRight;
        binding.tvAskChinese.setText(item.model.get().getChineseTranslate());
        tvAskRight.setVisibility(item.model.get().isFinish() ? View.VISIBLE : View.INVISIBLE);
        binding.flexBoxLayout.setData(item.model.get().getBaseWordBeans());
        binding.flexBoxLayout.setOnUpdateWordListener(this);
        showRight(binding, item);
    }

    private void showRight(ItemThoughtChatsAskFlexBoxBinding binding, ThoughtChatsItem item) {
        // isRight 1 shows a checked, blue "right"; 2 shows an unchecked, red "wrong"; any other
        // value hides the box.
        if (item.model.get().getIsRight() == 1) {
            binding.tvAskRight.setVisibility(View.VISIBLE);
            binding.tvAskRight.setText("right");
            binding.tvAskRight.setChecked(true);
            binding.tvAskRight.setTextColor(binding.tvAskRight.getResources().getColor(R.color.color_blue_right));
        } else if (item.model.get().getIsRight() == 2) {
            binding.tvAskRight.setVisibility(View.VISIBLE);
            binding.tvAskRight.setText("wrong");
            binding.tvAskRight.setChecked(false);
            binding.tvAskRight.setTextColor(binding.tvAskRight.getResources().getColor(R.color.color_red_error));
        } else {
            binding.tvAskRight.setVisibility(View.INVISIBLE);
        }
    }

    public void setView(View v, String word) {
        // An empty word or a null view does nothing.
        if (!TextUtils.isEmpty(word)) {
            if (v != null) {
                // The view is stored even when the flexbox rejects the word with -1.
                views.add(v);
                int result = flexboxLayout.setWord(word);
                if (result == -1) {
                    return;
                }
                // Any accepted pick greys out and disables the tapped view until updateWord gives
                // it back.
                setTvColor(v, false);
                if (result == 1) {
                    getNextTopicList();
                } else if (result == 2) {
                    // One wrong pick keeps correct false until the topic finishes, so the whole
                    // topic is reported as not right.
                    correct = false;
                    tvAskRight.setVisibility(View.VISIBLE);
                    tvAskRight.setText("wrong");
                    tvAskRight.setChecked(false);
                    tvAskRight.setTextColor(tvAskRight.getResources().getColor(R.color.color_red_error));
                }
            }
        }
    }

    public void getNextTopicList() {
        updateType();
        item.model.get().setIsRight(1);
        ThoughMoveResultBody.ThoughtMoveResultDetailBody body = new ThoughMoveResultBody.ThoughtMoveResultDetailBody();
        // The body carries the value of correct before the reset, and the next topic starts with
        // correct true.
        body.setRight(correct);
        correct = true;
        if (onGetNextTopicListener != null) {
            onGetNextTopicListener.onBackResult(body);
            // onBackResult always runs before getNextTopic, which receives the full row count.
            onGetNextTopicListener.getNextTopic(getItemCount());
        }
    }

    private void updateType() {
        for (BaseWordBean bean : item.model.get().getBaseWordBeans()) {
            // Once the topic is finished, words of subsection type 3 become type 1.
            if (bean.getSubsectionType() == 3) {
                bean.setSubsectionType(1);
            }
        }
    }

    public List<ThoughtHintSent> getNextList(List<ThoughtHintSent> nextTopicList, int itemCount) {
        // Null or empty input gives null. Example: with 3 topics and itemCount 2, a new list with
        // the same 3 elements is returned; with itemCount 3 or more, the input list itself is
        // returned.
        if (nextTopicList != null && nextTopicList.size() > 0) {
            List<ThoughtHintSent> dataList = new ArrayList<>();
            if (itemCount < nextTopicList.size()) {
                for (ThoughtHintSent sent : nextTopicList) {
                    dataList.add(sent);
                }
                return dataList;
            }
            return nextTopicList;
        }
        return null;
    }

    @Override
    public void updateWord(String word) {
        if (!TextUtils.isEmpty(word) && views != null && views.size() > 0) {
            for (View v : views) {
                // Matches on the view's tag, so word views must carry their word as the tag; only
                // the first match is re-enabled.
                if (word.equals(v.getTag())) {
                    setTvColor(v, true);
                    break;
                }
            }
        }
    }

    private void setTvColor(View v, boolean b) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // true restores black text and enables the view; false uses the divider color and
            // disables it.
            tv.setTextColor(tv.getResources().getColor(b ? android.R.color.black : R.color.color_divider));
        }
        v.setEnabled(b);
    }

    public void setOnGetNextTopic(OnGetNextTopicListener onGetNextTopic) {
        this.onGetNextTopicListener = onGetNextTopic;
    }

    /**
     * Both methods are called, in the order onBackResult then getNextTopic, when a topic finishes.
     */
    public interface OnGetNextTopicListener {
        void getNextTopic(int itemCount);

        void onBackResult(ThoughMoveResultBody.ThoughtMoveResultDetailBody body);
    }
}
