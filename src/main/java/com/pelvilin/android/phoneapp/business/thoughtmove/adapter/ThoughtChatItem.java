/*
 * Wraps a ChartMessageBody in an observable field so ThoughtChatAdapter rows can bind it, and
 * takes the row type from the body's type. The list form maps bodies one to one in order, and
 * returns an empty list for null input.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.databinding.ObservableField;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ChartMessageBody;

import java.util.ArrayList;
import java.util.List;

public class ThoughtChatItem implements MultiItemEntity {
    /**
     * The body's type is compared with these values to choose the ask or answer layout.
     */
    public static final int TYPE_ASK = 0;
    public static final int TYPE_ANSWER = 1;
    public ObservableField<ChartMessageBody> model = new ObservableField<>();

    public ThoughtChatItem(ChartMessageBody body) {
        model.set(body);
    }

    @Override
    public int getItemType() {
        // Reads the body on each call, so model must hold a non-null body whenever the adapter
        // asks for the type.
        return model.get().getType();
    }

    public static ThoughtChatItem transForm(ChartMessageBody body){
        return new ThoughtChatItem(body);
    }

    public static List<ThoughtChatItem> transForm(List<ChartMessageBody> bodies){
        List<ThoughtChatItem> chartItems = new ArrayList<>();
        if (bodies == null){
            return chartItems;
        }
        for(ChartMessageBody body : bodies){
            chartItems.add(transForm(body));
        }
        return chartItems;
    }
}
