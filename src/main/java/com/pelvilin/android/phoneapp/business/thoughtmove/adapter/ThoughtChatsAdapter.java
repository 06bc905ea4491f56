/*
 * Shows a chat-style exercise list in which each row is an ask item or an answer item, and each
 * row holds its own nested ThoughtContentAdapter that lists the item's sentences. convert binds
 * the row and, based on its view type, hands it to setAskItem or setAnswerItem. Ask rows reveal
 * their sentences one at a time. A verify callback from the nested adapter strips the brackets
 * from the last shown sentence on success, then either appends the next sentence or, after the
 * last one, marks the item right and calls OnGetNextTopicListener. Wrong or incomplete results
 * only change the right/wrong label.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.ItemThoughtChatsAnswerBinding;
import com.pelvilin.android.phoneapp.databinding.ItemThoughtChatsAskBinding;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtHintSent;

import java.util.ArrayList;
import java.util.List;

public class ThoughtChatsAdapter extends BaseMultiItemQuickAdapter<ThoughtChatsItem, BaseViewHolder> {
    private Context context;
    /**
     * Replaced every time an ask row is bound, so this field and getContentAdapter refer to the
     * ask row bound most recently, not to a fixed position.
     */
    private ThoughtContentAdapter askAdapter;
    private ThoughtContentAdapter answerAdapter;
    /**
     * Stays null until setOnGetNextTopic is called; while it is null, finishing an ask item
     * reports nothing.
     */
    private OnGetNextTopicListener onGetNextTopicListener;
    private List<ThoughtHintSent> askContent;
    private List<ThoughtHintSent> answerContent;
    private boolean correct = true;

    public ThoughtContentAdapter getContentAdapter() {
        return askAdapter;
    }

    public interface OnGetNextTopicListener {
        void getNextTopic(int currentPostion);
        void onBackResult(ThoughMoveResultBody.ThoughtMoveResultDetailBody result); //作题之后，请求新的题目之前结果返回
    }

    /**
     * The casts in convert rely on TYPE_ASK rows getting the ask layout and TYPE_ANSWER rows
     * getting the answer layout, as registered here.
     */
    public ThoughtChatsAdapter(Context context, List<ThoughtChatsItem> data) {
        super(data);
        this.context = context;
        addItemType(ThoughtChatsItem.TYPE_ASK, R.layout.item_thought_chats_ask);
        addItemType(ThoughtChatsItem.TYPE_ANSWER, R.layout.item_thought_chats_answer);
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, ThoughtChatsItem item) {
        // The binding class comes from the layout inflated for the row's type, which is what makes
        // the casts below match. executePendingBindings at the end applies the vm variable at once
        // instead of on the next frame.
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);
        switch (helper.getItemViewType()) {
            case ThoughtChatsItem.TYPE_ASK:
                setAskItem((ItemThoughtChatsAskBinding)binding, item);
                break;
            case ThoughtChatsItem.TYPE_ANSWER:
                setAnswerItem((ItemThoughtChatsAnswerBinding)binding, item);
                break;
        }

        binding.executePendingBindings();
    }

    /**
     * Answer rows show every sentence at once and have no verify callback. The tick is removed
     * from the layout (GONE) unless the item is finished, and a fresh nested adapter is created on
     * each bind.
     */
    private void setAnswerItem(ItemThoughtChatsAnswerBinding binding, ThoughtChatsItem item) {

        answerContent = item.model.get().getSentences();
        binding.tvAnswerChinese.setText(item.model.get().getChineseTranslate());
        binding.tvAnswerRight.setVisibility(item.model.get().isFinish() ? View.VISIBLE : View.GONE);
        answerAdapter = new ThoughtContentAdapter(context);
        answerAdapter.bindToRecyclerView(binding.recycleViewAnswer);
        binding.recycleViewAnswer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        answerAdapter.addData(item.model.get().getSentences());
    }

    /**
     * 设置提问项的视图并设置相应的事件监听
     *
     * @param binding
     * @param item
     */
    private void setAskItem(ItemThoughtChatsAskBinding binding, final ThoughtChatsItem item) {
        askContent = item.model.get().getSentences();
        binding.tvAskChinese.setText(item.model.get().getChineseTranslate());
        // showRight below sets this visibility again in each of its branches, so getIsRight
        // decides what is finally shown.
        binding.tvAskRight.setVisibility(item.model.get().isFinish() ? View.VISIBLE : View.INVISIBLE);
        askAdapter = new ThoughtContentAdapter(context);
        askAdapter.bindToRecyclerView(binding.recycleViewAsk);
        binding.recycleViewAsk.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final List<ThoughtHintSent> thoughtHintSents = item.model.get().getSentences();
        if (thoughtHintSents != null && thoughtHintSents.size() > 0) {
            // A getIsRight of 0 starts the row with only its first sentence, and the callback
            // below reveals the rest; any other value shows the whole list.
            if (item.model.get().getIsRight() == 0) {
                askAdapter.addData(thoughtHintSents.get(0));
            } else {
                askAdapter.addData(thoughtHintSents);
            }
        }
        showRight(binding, item);
        // size is the nested adapter's item count when the word was placed, that is, how many
        // sentences are showing, so index size - 1 is the last visible sentence. Example: with 3
        // sentences and 2 showing, size is 2 and the second sentence is the one checked.
        askAdapter.setOnCallBackVerify(new ThoughtContentAdapter.OnCallBackVerify() {
            @Override
            public void callBackVerify(int type, List<String> currentAnswer, int size) {
                ThoughtHintSent content = item.model.get().getSentences().get(size - 1);
                if (type == ThoughtContentAdapter.TYPE_SUCCESS) {

                    // Removing the brackets from the model's sentence means the rebinding below
                    // passes SpanController that sentence without brackets.
                    content.setSentence(content.getSentence().replace("[", "").replace("]", ""));
                    List<ThoughtHintSent> nextList;
                    // Example: with 3 sentences and size 1, the first two are shown next; with
                    // size 3, which equals the total, the else branch finishes the item.
                    if (size != thoughtHintSents.size()) {
                         // With size below the total, getNextList returns the first size + 1
                         // sentences, revealing the next one.
                         nextList = getNextList(item.model.get().getSentences(), size);
                        if (nextList != null) {
                            askAdapter.setNewData(nextList);
                        }
                    } else {
                        // Setting isRight to 1 makes later binds of this row show every sentence
                        // and, through showRight, the right label. The label itself changes only
                        // when the row is bound again.
                        item.model.get().setIsRight(1);
                        askAdapter.setNewData(thoughtHintSents);
                        // Only the right flag is filled in. onBackResult fires before
                        // getNextTopic, which receives this adapter's current item count.
                        ThoughMoveResultBody.ThoughtMoveResultDetailBody result = new ThoughMoveResultBody.ThoughtMoveResultDetailBody();
                        result.setRight(true);
                        correct = true;
                        if (onGetNextTopicListener != null) {
                            onGetNextTopicListener.onBackResult(result);
                            onGetNextTopicListener.getNextTopic(getItemCount());
                        }
                    }

                } else if (type == 2) {
                    // 2: a filled-in answer is wrong
                    binding.tvAskRight.setVisibility(View.VISIBLE);
                    binding.tvAskRight.setText("wrong");
                    binding.tvAskRight.setChecked(false);
                    binding.tvAskRight.setTextColor(binding.tvAskRight.getResources().getColor(R.color.color_red_error));
                } else {
                    // Reached for TYPE_INCOMPLETE: the answers given so far are not wrong, so any
                    // wrong label is hidden.
                    binding.tvAskRight.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Maps getIsRight to the label: 1 gives a checked right label in blue, 2 gives an unchecked
     * wrong label in red, and any other value hides it while keeping its space (INVISIBLE).
     */
    private void showRight(ItemThoughtChatsAskBinding binding, ThoughtChatsItem item) {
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




    private String getWrongResult(String sentence, List<String> answer1) {
        if (answer1 != null && answer1.size() > 0) {
            List<Integer> indexOfAnswer = new ArrayList<>();
            char[] chars = sentence.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if ('[' == chars[i]) {
                    indexOfAnswer.add(i - indexOfAnswer.size());
                }else if (']' == chars[i]) {
                    indexOfAnswer.add(i - indexOfAnswer.size());
                }
            }
            sentence = sentence.replace("[", "").replace("]", "");
            StringBuilder s1 = new StringBuilder(sentence);
            StringBuilder answer = new StringBuilder();
            for (int i = 0; i < indexOfAnswer.size(); i += 2) {
                s1.replace(indexOfAnswer.get(i), indexOfAnswer.get(i + 1), getReplaceString(indexOfAnswer.get(i + 1) - indexOfAnswer.get(i)));
            }
            int tag = 0;
            String[] strings = s1.toString().split(" ");
            for (int i = 0; i < strings.length; i++) {
                if (answer.length() > 0) {
                    answer.append(" ");
                }
                if (strings[i].contains("-") && tag < answer1.size()) {
                    strings[i] = answer1.get(tag);
                    tag++;
                }
                answer.append(strings[i]);
            }
            return answer.toString();
        }
        return null;
    }



    /**
     * Returns length dashes; a length of zero or below returns an empty string because the loop
     * never runs.
     */
    public String getReplaceString(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append("-");
        }
        return s.toString();
    }

    /**
     * A null or empty list gives null. A size below the list length gives a new list with the first
     * size + 1 elements, and any other size gives the passed list itself.
     */
    public List<ThoughtHintSent> getNextList(List<ThoughtHintSent> sentence, int size) {
        if (sentence == null || sentence.size() <= 0) {
            return null;
        }
        List<ThoughtHintSent> list = new ArrayList<>();
        if (size < sentence.size()) {
            for (int i = 0; i <= size; i++) {
                list.add(sentence.get(i));
            }
        } else {
            return sentence;
        }
        return list;
    }

    public void setOnGetNextTopic(OnGetNextTopicListener onGetTopic) {
        this.onGetNextTopicListener = onGetTopic;
    }
}
