/*
 * Wraps each VideoToQuestionVo in an observable item whose row type is the model's own type value;
 * the list adapters pick layouts from that value.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.databinding.ObservableField;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo;

import java.util.ArrayList;
import java.util.List;

public class VideoToQuestionItem implements MultiItemEntity {

    public static final int TYPE_ASK = 0;
    public static final int TYPE_ANSWER = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_ASK_VOICE = 3;
    public static final int TYPE_ANSWER_TEXT = 4;
    /**
     * Holds the model; the adapters read every field through it, so it must be set before the item
     * is bound.
     */
    public ObservableField<VideoToQuestionVo> model = new ObservableField<>();


    public VideoToQuestionItem(VideoToQuestionVo videoToQuestionVo) {
        this.model.set(videoToQuestionVo);
    }

    @Override
    public int getItemType() {
        // The value must match one of the TYPE constants registered by the adapter that shows this
        // item.
        return model.get().getType();
    }


    public static VideoToQuestionItem transForm(VideoToQuestionVo data) {
        return new VideoToQuestionItem(data);
    }


    public static List<VideoToQuestionItem> transForm(List<VideoToQuestionVo> datas) {
        List<VideoToQuestionItem> list = new ArrayList<>();
        // A null list yields an empty list rather than null.
        if (datas == null)
            return list;
        for (VideoToQuestionVo data : datas) {
            list.add(VideoToQuestionItem.transForm(data));
        }
        return list;
    }
}
