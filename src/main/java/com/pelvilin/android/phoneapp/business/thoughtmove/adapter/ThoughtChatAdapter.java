/*
 * Shows a chat list of ask and answer rows, each with a grid of IWord slots bound through data
 * binding. Tapping a filled slot of type 1 reports it through OnCancelWordListener.cancelWord and
 * empties it. Binding the newest row registers a listener on ThoughtMoveStudyActivity, so each
 * word the user picks fills the first empty slot of that row. Once no slot is empty and
 * verityCorrect passes, the row's type-1 slots become type 0 and onSuccess receives the item count
 * and the row's message body. The context must be that activity; the cancel listener is optional.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveStudyActivity;
import com.pelvilin.android.phoneapp.databinding.ItemThoughtChatAnswerBinding;
import com.pelvilin.android.phoneapp.databinding.ItemThoughtChatAskBinding;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ChartMessageBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.IWord;

import java.util.List;

public class ThoughtChatAdapter extends BaseMultiItemQuickAdapter<ThoughtChatItem, BaseViewHolder> {
    private Context context;
    /**
     * Optional; every use checks it for null first.
     */
    private OnCancelWordListener onCancelWordListener;

    public ThoughtChatAdapter(Context context, List<ThoughtChatItem> data) {
        super(data);
        this.context = context;
        // Bodies of type 0 get the ask layout and bodies of type 1 the answer layout, since
        // ThoughtChatItem.getItemType returns the body's type.
        addItemType(ThoughtChatItem.TYPE_ASK, R.layout.item_thought_chat_ask);
        addItemType(ThoughtChatItem.TYPE_ANSWER, R.layout.item_thought_chat_answer);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ThoughtChatItem item) {
        // The cast to a specific binding class below relies on the layout registered for this view
        // type.
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        // data binding variable id of the item
        binding.setVariable(11, item);
        switch (helper.getItemViewType()) {
            case ThoughtChatItem.TYPE_ASK:
                setAskItem((ItemThoughtChatAskBinding) binding, item);
                break;
            case ThoughtChatItem.TYPE_ANSWER:
                setAnswerItem((ItemThoughtChatAnswerBinding) binding, item);
                break;
            default:
                break;
        }
        // Applies the pending variable and text changes now, so the row is measured with its new
        // content and not on a later frame.
        binding.executePendingBindings();
    }

    private void setAnswerItem(ItemThoughtChatAnswerBinding binding, final ThoughtChatItem item) {
        // Answer rows show the body's nickname above the word grid.
        binding.tvAnswerChinese.setText(item.model.get().getNickName());
        final List<IWord> dataAsk = item.model.get().getContent();
        // The grid adapter gets the body's own word list, so the click and select handlers change
        // the model directly.
        ThoughtGridViewAdapter answerAdapter = new ThoughtGridViewAdapter(context, dataAsk);
        binding.gridViewAnswer.setAdapter(answerAdapter);
        binding.gridViewAnswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only filled slots of type 1 can be cleared; type 0 slots, including those locked
                // after a row is solved, ignore taps.
                if (dataAsk.get(position).getType() == 1 && !TextUtils.isEmpty(dataAsk.get(position).getValue())) {
                    if (onCancelWordListener != null) {
                        onCancelWordListener.cancelWord(dataAsk.get(position));
                    }
                    for (IWord answer : dataAsk) {
                        if (answer.getKey() == dataAsk.get(position).getKey()) {
                            // Only the tapped slot's value is emptied; its key and type stay, and
                            // the empty value lets selectWord fill it again.
                            dataAsk.get(position).setValue("");
                            break;
                        }
                    }
                    // Refreshes the whole chat list. Rebinding the newest row registers a fresh
                    // select listener over the same word list.
                    notifyDataSetChanged();
                }
            }
        });

        // Picked words go to the newest row, the one being answered, so rebinding an older row
        // while scrolling does not take them.
        if (getData().indexOf(item) == getData().size() - 1)
            ((ThoughtMoveStudyActivity) context).setOnSelectWordListener(new ThoughtMoveStudyActivity.OnSelectWordListener() {
            @Override
            public void selectWord(IWord word) {
                // Example: slot values [A, "", ""] and picked word B: index 1 takes B's key and
                // value and type 1; index 2 is still empty, so no success check runs yet.
                for (int i = 0; i < dataAsk.size(); i++) {
                    if (TextUtils.isEmpty(dataAsk.get(i).getValue())) {
                        dataAsk.get(i).setKey(word.getKey());
                        dataAsk.get(i).setValue(word.getValue());
                        dataAsk.get(i).setType(1);
                        // isSpace becomes true if any slot is still empty after this fill.
                        boolean isSpace = false;
                        for (IWord answer : dataAsk) {
                            if (TextUtils.isEmpty(answer.getValue())) {
                                isSpace = true;
                            }
                        }
                        if (!isSpace) {
                            if (verityCorrect()) {
                                // Turning type-1 slots into type 0 locks the solved row, because
                                // taps only clear type-1 slots.
                                for (int j = 0; j < dataAsk.size(); j++) {
                                    if (dataAsk.get(j).getType() == 1) {
                                        dataAsk.get(j).setType(0);
                                    }
                                }
                                if (onCancelWordListener != null) {
                                    // getItemCount is the size of the whole chat list, passed
                                    // along with the solved row's body.
                                    onCancelWordListener.onSuccess(getItemCount(), item.model.get());
                                }
                            }
                        }
                        // Stops at the first empty slot, so one pick fills exactly one slot; if no
                        // slot is empty the word is dropped.
                        break;
                    }
                }
                // Runs even when no slot was filled.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * context must be a ThoughtMoveStudyActivity, or the cast that registers the select-word
     * listener fails. Binding the newest row registers a new listener on the activity.
     */
    private void setAskItem(ItemThoughtChatAskBinding binding, final ThoughtChatItem item) {
        // Ask rows follow the same flow as answer rows; only the bound views differ.
        final List<IWord> dataAsk = item.model.get().getContent();
        binding.tvAskChinese.setText(item.model.get().getNickName());
        ThoughtGridViewAdapter adapter = new ThoughtGridViewAdapter(context, dataAsk);
        binding.gridViewAsk.setAdapter(adapter);
        binding.gridViewAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only filled slots of type 1 can be cleared, the same rule as in answer rows.
                if (dataAsk.get(position).getType() == 1 && !TextUtils.isEmpty(dataAsk.get(position).getValue())) {
                    if (onCancelWordListener != null) {
                        onCancelWordListener.cancelWord(dataAsk.get(position));
                    }
                    for (IWord answer : dataAsk) {
                        if (answer.getKey() == dataAsk.get(position).getKey()) {
                            // Only the value is emptied, so the slot becomes the first candidate
                            // for the next picked word.
                            dataAsk.get(position).setValue("");
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });

        // Picked words go to the newest row, the one being answered, so rebinding an older row
        // while scrolling does not take them.
        if (getData().indexOf(item) == getData().size() - 1)
            ((ThoughtMoveStudyActivity) context).setOnSelectWordListener(new ThoughtMoveStudyActivity.OnSelectWordListener() {
            @Override
            public void selectWord(IWord word) {
                // Fills the first empty slot with the picked word's key and value and marks it
                // type 1.
                for (int i = 0; i < dataAsk.size(); i++) {
                    if (TextUtils.isEmpty(dataAsk.get(i).getValue())) {
                        dataAsk.get(i).setKey(word.getKey());
                        dataAsk.get(i).setValue(word.getValue());
                        dataAsk.get(i).setType(1);
                        boolean isSpace = false;
                        for (IWord answer : dataAsk) {
                            if (TextUtils.isEmpty(answer.getValue())) {
                                isSpace = true;
                            }
                        }
                        if (!isSpace) {
                            // On a full row that passes verityCorrect, type-1 slots become type 0
                            // and onSuccess fires.
                            if (verityCorrect()) {
                                for (int j = 0; j < dataAsk.size(); j++) {
                                    if (dataAsk.get(j).getType() == 1) {
                                        dataAsk.get(j).setType(0);
                                    }
                                }
                                if (onCancelWordListener != null) {
                                    onCancelWordListener.onSuccess(getItemCount(), item.model.get());
                                }
                            }
                        }
                        // Stops after one fill; a pick on a row with no empty slot changes nothing
                        // but still triggers the refresh below.
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Handlers read this field when they fire, so a listener set after rows are bound still takes
     * effect.
     */
    public void setOnCancelWordListener(OnCancelWordListener onCancelWordListener) {
        this.onCancelWordListener = onCancelWordListener;
    }

    /**
     * cancelWord receives the slot before it is emptied, so its key and value are still set at
     * that point.
     */
    public interface OnCancelWordListener {
        void cancelWord(IWord cancelWord);

        void onSuccess(int itemCount, ChartMessageBody body);
    }

    /**
     * Returns true in every case, so any row with no empty slot counts as solved.
     */
    public boolean verityCorrect() {
        return true;
    }
}
