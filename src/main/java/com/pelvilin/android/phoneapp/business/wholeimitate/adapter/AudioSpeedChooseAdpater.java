/*
 * Shows the playback-speed options as rows, each labelled with the speed string followed by a
 * suffix text resource. The row whose string equals the speed passed to the constructor is drawn
 * in the highlight colour and shows its check icon.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;

import java.util.List;

/**
 * @Describe：整句模仿-选择音频播放速度
 */
public class AudioSpeedChooseAdpater extends BaseQuickAdapter<String, BaseViewHolder>{

    /**
     * Each row's string is compared to this value with equals, so only an exact string match is
     * marked as selected.
     */
    private  String mCurrentStr;

    public AudioSpeedChooseAdpater(int layoutResId, @Nullable List<String> data,String str) {
        super(layoutResId, data);
        this.mCurrentStr = str;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_speed,item + mContext.getResources().getText(R.string.speed_end));
        // The colour and the check icon use the same test, so the selected row always has both and
        // every other row has neither.
        helper.setTextColor(R.id.tv_speed, ContextCompat.getColor(mContext,item.equals(mCurrentStr)? R.color.color_FCC31E: R.color.color_black));
        helper.setVisible(R.id.iv_speed_cheacked,item.equals(mCurrentStr)? true: false);
    }





}
