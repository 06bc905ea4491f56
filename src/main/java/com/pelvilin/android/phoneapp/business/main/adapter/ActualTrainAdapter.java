/*
 * Shows TodayCourseItem rows in the item_course_competitive_training layout. Each bind attaches
 * the item to the row's data binding as its vm variable, then sets the level badge by hand from
 * the model's level. A caller can register an OnActualTrainClickListener through
 * setOnActualTrainListener, and the adapter keeps it in a field.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.ItemCourseCompetitiveTrainingBinding;

/**
 * 描述：实操训练性
 */
public class ActualTrainAdapter extends BaseQuickAdapter<TodayCourseItem, BaseViewHolder> {

    /**
     * Stored by setOnActualTrainListener and stays null until a listener is set.
     */
    private OnActualTrainClickListener onActualTrainClickListener;

    public ActualTrainAdapter() {
        // Every row is inflated from item_course_competitive_training, whose generated binding
        // class convert casts the row to.
        super(R.layout.item_course_competitive_training);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TodayCourseItem todayCourseItem) {
        ItemCourseCompetitiveTrainingBinding itemCourseCompetitiveTrainingBinding = DataBindingUtil.bind(baseViewHolder.itemView);
        itemCourseCompetitiveTrainingBinding.setVariable(BR.vm, todayCourseItem);
        // The level is read from the model's current value at bind time, after vm is set, so the
        // badge matches the item just bound.
        showLevel(itemCourseCompetitiveTrainingBinding.ivLevel, todayCourseItem.model.get().getLevel());
    }


    /**
     * 等级显示
     *
     * @param level
     */
    private void showLevel(ImageView ivLevel, int level) {
        // Levels 1 to 4 show the perfect, great, good and retry badges. Any other value, including
        // 0, hides the view with GONE, which also clears a badge left over on a recycled row.
        switch (level) {
            //perfect
            case 1:
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setImageResource(R.drawable.my_course_perfect);
                break;
            //great
            case 2:
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setImageResource(R.drawable.my_course_great);
                break;
            //good
            case 3:
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setImageResource(R.drawable.my_course_good);
                break;
            //retry
            case 4:
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setImageResource(R.drawable.my_course_retry);
                break;

            default:
                ivLevel.setVisibility(View.GONE);
        }
    }

    public interface OnActualTrainClickListener {
        void startCourseStudy(int type, int stage, int position);
    }

    public void setOnActualTrainListener(OnActualTrainClickListener onActualTrainClickListener) {
        this.onActualTrainClickListener = onActualTrainClickListener;
    }
}
