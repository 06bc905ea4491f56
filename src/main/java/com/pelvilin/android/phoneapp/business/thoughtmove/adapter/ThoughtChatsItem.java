/*
 * Wraps a ThoughtContentSent in an ObservableField so that ThoughtChatsAdapter can bind it, read
 * and update it through model.get(), and choose the row layout from the model's own type.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.databinding.ObservableField;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtContentSent;

import java.util.ArrayList;
import java.util.List;

/**
 * 思想跟进对话列表
 */

public class ThoughtChatsItem implements MultiItemEntity{
    public final static int TYPE_ASK = 0;
    public final static int TYPE_ANSWER = 1;
    public ObservableField<ThoughtContentSent> model = new ObservableField<>(); //问或答

    @Override
    public int getItemType() {
        // Read on every call, so model must be set and its type must be TYPE_ASK or TYPE_ANSWER to
        // match the layouts ThoughtChatsAdapter registers.
        return model.get().getType();
    }

    public ThoughtChatsItem(ThoughtContentSent vm) {
        model.set(vm);
    }

    public static ThoughtChatsItem transForm(ThoughtContentSent model) {
        return new ThoughtChatsItem(model);
    }

    /**
     * A null list gives an empty list; otherwise each model gets one item, in the same order.
     */
    public static List<ThoughtChatsItem> transForm(List<ThoughtContentSent> models) {
        List<ThoughtChatsItem> items = new ArrayList<>();
        if (models == null) {
            return items;
        }
        for (ThoughtContentSent model : models) {
            items.add(transForm(model));
        }
        return items;
    }

}
