/*
 * Lists sentences with their Chinese meaning and English text, and highlights the row that is
 * playing. Callers move the highlight with setCurrentPlayIndex, which redraws only the old and the
 * new row; convert then picks each row's colours by comparing its layout position with
 * currentPlayIndex.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;

import java.util.List;

/**
 * 说明：文本展示适配器
 */
public class SentenceAdapter extends BaseQuickAdapter<WholeImitateStudyDetailVo, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is highlighted until setCurrentPlayIndex is first
     * called.
     */
    private int currentPlayIndex = -1;

    public SentenceAdapter(int layoutResId, @Nullable List<WholeImitateStudyDetailVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeImitateStudyDetailVo item) {
        WholeImitateStudyDetailItemVo sentence = item.getSentence();

        // Both text colours depend on the same position test, so a highlighted row shows both
        // lines in the highlight colour.
        helper.setTextColor(R.id.tv_sentence_chinese, ContextCompat.getColor(mContext, helper.getLayoutPosition() == currentPlayIndex ? R.color.color_FCC31E : R.color.color_999999));
        helper.setTextColor(R.id.tv_sentence_english, ContextCompat.getColor(mContext, helper.getLayoutPosition() == currentPlayIndex ? R.color.color_FCC31E : R.color.color_333333));

        helper.setText(R.id.tv_sentence_chinese, sentence.getChineseMeaning());
        helper.setText(R.id.tv_sentence_english, sentence.getEnglish());
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        // The old row is refreshed before the index changes, so it is redrawn in normal colours.
        // The new row is then refreshed in the highlight colour. Example: moving from 2 to 3
        // redraws row 2 unhighlighted and row 3 highlighted.
        notifyItemChanged(this.currentPlayIndex);
        this.currentPlayIndex = currentPlayIndex;
        notifyItemChanged(this.currentPlayIndex);
    }
}
