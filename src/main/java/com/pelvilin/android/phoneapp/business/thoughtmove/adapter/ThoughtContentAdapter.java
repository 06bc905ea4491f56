/*
 * Lists sentences that contain blanks, one row each, rendered through SpanController, and checks
 * the words the user places into those blanks. onClickView hands a word and its source view to
 * SpanController, greys and disables the view, then reports verify's result, all answers and the
 * item count through OnCallBackVerify. OnClick, reached through ReplaceSpanSelect, empties a
 * tapped blank and re-enables the word view stored in it. helper, tvSentence, spanController and
 * currentWords are overwritten on each convert, so verifying, clearing and setDeviderColor all act
 * on the row bound last.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.pelvilin.android.phoneapp.business.actualtrain.helper.ReplaceSpanSelect;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.SpanController;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtHintSent;

import java.util.List;

public class ThoughtContentAdapter extends BaseQuickAdapter<ThoughtHintSent, BaseViewHolder> implements ReplaceSpanSelect.OnClick {
    private Context context;

    /**
     * These match verify's results 0 and 1; ThoughtChatsAdapter checks verify's third result, 2,
     * as a literal.
     */
    public final static int TYPE_SUCCESS = 0;
    public final static int TYPE_INCOMPLETE = 1;

    private BaseViewHolder helper;
    private TextView tvSentence;
    private SpanController spanController;
    private List<String> currentWords;
    private OnCallBackVerify onCallBackVerify;

    public ThoughtContentAdapter(Context context) {
        super(R.layout.item_thought_chat_content);
        this.context = context;
    }

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        initial item data
     */
    public ThoughtContentAdapter(int layoutResId, @Nullable List<ThoughtHintSent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThoughtHintSent item) {
        this.helper = helper;
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);
        // A new SpanController replaces the previous one on each bind. currentWords is read back
        // only after makeData has processed the sentence, and verify compares answers against it.
        spanController = new SpanController(this);
        tvSentence = helper.getView(R.id.tv_thought_hint);
        spanController.makeData(tvSentence, item.getSentence());
        currentWords = spanController.getCurrentWords();
        binding.executePendingBindings();
    }



    @SuppressLint("ResourceAsColor")
    public void setDeviderColor(int type) {
        // helper is null until the first convert, so calling this before any row is bound does
        // nothing.
        if (helper != null) {
            if (type == TYPE_SUCCESS) {
                helper.setBackgroundColor(R.id.view_content_divider, helper.itemView.getResources().getColor(R.color.color_divider));
            } else {
                helper.setBackgroundColor(R.id.view_content_divider, helper.itemView.getResources().getColor(R.color.color_divider_red));
            }
        }
    }

    @Override
    public void OnClick(TextView tv, int position, ReplaceSpanSelect objectByPosition) {
        // A null mObject means the tapped blank holds no word, so there is nothing to give back.
        if (objectByPosition.mObject == null) {
            return ;
        }
        if (objectByPosition.mObject instanceof View) {
            setTvColor((View)objectByPosition.mObject, true);
        }
        // Clearing both fields empties the blank, and invalidate makes tvSentence redraw without
        // the removed word.
        objectByPosition.mText = "";
        objectByPosition.mObject = null;
        tvSentence.invalidate();
    }

    public void onClickView(View view, String value) {
        if (!TextUtils.isEmpty(value) && view != null && spanController != null) {
            // A result of -1 means the word was not placed, so the source view stays enabled and
            // no verify result is sent.
            int filledIndex = spanController.setData(value, view);
            if (filledIndex == -1) {
                return;
            } else {
                setTvColor(view, false);
                if (onCallBackVerify != null) {
                    onCallBackVerify.callBackVerify(verify(), spanController.getAllListAnswer(), getItemCount());
                }
            }
        }
    }

    /**
     * clickable true restores black text and enables the view. false greys it with the divider
     * color and disables it, so a placed word cannot be clicked again until its blank is cleared.
     */
    private void setTvColor(View view, boolean clickable) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(((TextView) view).getResources().getColor(clickable ?
                    android.R.color.black : R.color.color_divider));
        }
        view.setEnabled(clickable);
    }

    /**
     * @return 0 all answers correct, 1 correct so far but incomplete, 2 wrong
     */
    private int verify() {
        List<String> currentAnswer = spanController.getAllListAnswer();
        // Expects currentAnswer to be at least as long as currentWords, since both loops index it
        // by currentWords positions. An empty list on either side counts as wrong.
        if (currentWords.size() <= 0 || currentAnswer.size() <= 0) {
            return 2;
        }
        boolean isNull = false;
        // The first loop only records whether any blank is empty. The second loop returns on the
        // first filled mismatch, so a wrong word outranks empty blanks. Example: with expected
        // [go, home], the answers [went, ""] give 2, [go, ""] give 1, and [go, home] give 0.
        for (int i = 0; i < currentWords.size(); i++) {
            if (TextUtils.isEmpty(currentAnswer.get(i))) {
                isNull = true;
            }
        }
        for (int i = 0; i < currentWords.size(); i++) {
            if (!TextUtils.isEmpty(currentAnswer.get(i)) && !(currentWords.get(i).equals(currentAnswer.get(i)))) {
                return 2;
            }
        }
        if (isNull) {
            return 1;
        }
        return 0;
    }

    public void setOnCallBackVerify(OnCallBackVerify verify) {
        this.onCallBackVerify = verify;
    }

    public interface OnCallBackVerify {
        void callBackVerify(int type, List<String> currentAnswer, int size);
    }
}
