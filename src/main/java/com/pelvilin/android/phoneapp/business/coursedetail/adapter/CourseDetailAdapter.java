/*
 * Binds each course section row: the title, a progress bar scaled to percent, and colors that mark
 * whether the section is unlocked. The activity passes learnDay through setLearnDay before handing
 * over the first page, and convert compares it with each row's layout position.
 */
package com.pelvilin.android.phoneapp.business.coursedetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.ProgressView;
import com.pelvilin.android.phoneapp.models.vos.homeindex.CourseDetailVo;

public class CourseDetailAdapter extends BaseQuickAdapter<CourseDetailVo.SectionItemVo, BaseViewHolder> {

    /**
     * A learnDay of 0 is raised to 1, so the first section always renders in the unlocked colors.
     */
    public void setLearnDay(int learnDay) {
        if (learnDay == 0) {
            this.learnDay = 1;
        } else {
            this.learnDay = learnDay;
        }
    }

    private int learnDay;//已学课程

    public CourseDetailAdapter() {
        super(R.layout.item_course_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailVo.SectionItemVo item) {
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.setVariable(BR.vm, item);
        holder.setText(R.id.tv_course_detail_title, item.getSectionTitle());
        ProgressView progressView = holder.getView(R.id.progress_view_course_detail);
        // The layout position counts the activity's header as 0, so the first section is 1. With
        // learnDay 3, positions 1 to 3 get the unlocked colors.
        if (holder.getLayoutPosition() <= learnDay) {
            progressView.setColor(Color.parseColor("#39B772"));
            holder.setTextColor(R.id.tv_course_detail_title, Color.parseColor("#999999"));
        } else {
            progressView.setColor(Color.parseColor("#CCCCCC"));
            holder.setTextColor(R.id.tv_course_detail_title, Color.parseColor("#CCCCCC"));
        }
        // A fraction becomes a percent here, so 0.35 is drawn as 35.
        progressView.setProgress(Float.parseFloat(String.valueOf(item.getProgress())) * 100);
        binding.executePendingBindings();
    }

}
