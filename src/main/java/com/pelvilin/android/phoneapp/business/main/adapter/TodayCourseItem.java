/*
 * Wraps a TodayCourseBody in an ObservableField so it can be used as a multi-type item, with the
 * row's view type read from the body itself. The static transForm overloads turn one body, or a
 * list of bodies, into items.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.databinding.ObservableField;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilin.android.phoneapp.models.vos.main.TodayCourseBody;

import java.util.ArrayList;
import java.util.List;

public class TodayCourseItem implements MultiItemEntity {

    public static final int TYPE_TITLE = 0;

    /**
     * The training types and the level values both use 1 and 2, so each set only has meaning on
     * its own.
     */
    public static final int TYPE_CORE_TRAINING = 1;
    public static final int TYPE_COMPETITIVE_TRAINING = 2;

    public static final int TYPE_LEVEL_PERFECT = 1;
    public static final int TYPE_LEVEL_GREAT = 2;
    public static final int TYPE_LEVEL_GOOD = 3;
    public static final int TYPE_LEVEL_RETRY = 4;

    public ObservableField<TodayCourseBody> model = new ObservableField<>();

    public TodayCourseItem(TodayCourseBody model) {
        this.model.set(model);
    }

    @Override
    public int getItemType() {
        // The type comes from whatever body model currently holds, so setting a new body through
        // model can change the type reported.
        return this.model.get().getType();
    }

    public static TodayCourseItem transForm(TodayCourseBody v) {
        return new TodayCourseItem(v);
    }

    public static List<TodayCourseItem> transForm(List<TodayCourseBody> datas) {
        List<TodayCourseItem> result = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (datas == null || datas.isEmpty()) {
            return result;
        }
        for (TodayCourseBody item : datas) {
            result.add(TodayCourseItem.transForm(item));
        }
        return result;
    }


}
