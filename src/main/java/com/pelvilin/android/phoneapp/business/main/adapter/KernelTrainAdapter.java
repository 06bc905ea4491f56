/*
 * Builds the core training rows of today's course. Each TodayCourseItem model supplies a type,
 * learn and challenge flags, a word count, titles, progress and level. convert turns these into
 * title texts and colours, the progress view's visibility and value, a level badge and two click
 * handlers. The type is translated into separate course codes for studying and for challenging.
 * Each code is sent with its matching flag to an OnTodayCourseClickListener registered through
 * setTodayCourseListener.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.ItemCourseCoreTrainingBinding;

/**
 * 描述：核心训练
 */
public class KernelTrainAdapter extends BaseQuickAdapter<TodayCourseItem, BaseViewHolder> {
    //字词训练
    public static final int TYPE_WORD_STROBE = 1;
    //整句仿写
    public static final int TYPE_WHOLE_IMITATE = 2;
    //思维晨跑
    public static final int TYPE_THOUGHT_MOVE = 3;

    /**
     * Read when a click happens rather than at bind time, so a listener set after rows are bound
     * still receives their clicks. While it is null, clicks do nothing.
     */
    private OnTodayCourseClickListener onTodayCourseClickListener;
    //字词训练是否已经完成标记
    private boolean wordStrobeFinish = false;

    public KernelTrainAdapter() {
        super(R.layout.item_course_core_training);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TodayCourseItem todayCourseItem) {
        ItemCourseCoreTrainingBinding itemCourseCoreTrainingBinding = DataBindingUtil.bind(baseViewHolder.itemView);
        itemCourseCoreTrainingBinding.setVariable(BR.vm, todayCourseItem);
        // type and both flags are final locals so the anonymous click listeners below capture the
        // values from this bind.
        final int type = todayCourseItem.model.get().getType();
        final boolean isConfigLearn = todayCourseItem.model.get().isConfigLearn();
        final boolean isConfigChallenge = todayCourseItem.model.get().isConfigChallenge();

        // The flag is set only for a TYPE_WORD_STROBE row with learning configured and a word
        // count of 0. A word row that fails this test leaves the flag unchanged, and any other
        // type clears it, so its value follows the most recently bound rows.
        if (type == TYPE_WORD_STROBE) {
            if (isConfigLearn) {
                if (todayCourseItem.model.get().getWordNum()==0) {
                    wordStrobeFinish = true;
                }
            }
        }else {
            wordStrobeFinish = false;
        }

        // Title states are checked in order. A TYPE_WORD_STROBE row with learning not configured
        // and 0 words shows the finished message in color_CCCCCC. Any other row without learning
        // configured shows the no-course message, also in color_CCCCCC. Otherwise the model's
        // study title is shown in color_99.
        if (todayCourseItem.model.get().getWordNum()==0&&type == TYPE_WORD_STROBE&&!isConfigLearn) {
            itemCourseCoreTrainingBinding.tvStudyTitle.setText(itemCourseCoreTrainingBinding.tvStudyTitle.getResources().getString(R.string.you_finish_course));
            itemCourseCoreTrainingBinding.tvStudyTitle.setTextColor(itemCourseCoreTrainingBinding.tvStudyTitle.getResources().getColor(R.color.color_CCCCCC));
        }  else if (!isConfigLearn) {
            itemCourseCoreTrainingBinding.tvStudyTitle.setText(itemCourseCoreTrainingBinding.tvStudyTitle.getResources().getString(R.string.you_hasno_course));
            itemCourseCoreTrainingBinding.tvStudyTitle.setTextColor(itemCourseCoreTrainingBinding.tvStudyTitle.getResources().getColor(R.color.color_CCCCCC));
        } else {
            itemCourseCoreTrainingBinding.tvStudyTitle.setText(todayCourseItem.model.get().getStudyTitle());
            itemCourseCoreTrainingBinding.tvStudyTitle.setTextColor(itemCourseCoreTrainingBinding.tvStudyTitle.getResources().getColor(R.color.color_99));
        }


        // The progress view is shown only when learning is configured, but its value is still set
        // further down for every row.
        itemCourseCoreTrainingBinding.progressView.setVisibility(isConfigLearn ? View.VISIBLE : View.GONE);

        // Without a configured challenge the row shows the no-challenge message in color_CCCCCC.
        // Otherwise the challenge title is turned into a String by the empty-string concatenation
        // and formatted into today_course_challenge.
        if (isConfigChallenge) {
            itemCourseCoreTrainingBinding.tvChallengeTitle.setTextColor(itemCourseCoreTrainingBinding.tvChallengeTitle.getResources().getColor(R.color.color_99));
            itemCourseCoreTrainingBinding.tvChallengeTitle.setText(mContext.getResources().getString(R.string.today_course_challenge, "" + todayCourseItem.model.get().getChallengeTitle()));
        } else {
            itemCourseCoreTrainingBinding.tvChallengeTitle.setTextColor(itemCourseCoreTrainingBinding.tvChallengeTitle.getResources().getColor(R.color.color_CCCCCC));
            itemCourseCoreTrainingBinding.tvChallengeTitle.setText(itemCourseCoreTrainingBinding.tvStudyTitle.getResources().getString(R.string.you_hasno_challenge));
        }
        itemCourseCoreTrainingBinding.linearLayoutCourseStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTodayCourseClickListener != null) {
                    int courseType = 0;
                    // Study codes are TYPE_WORD_STROBE 1, TYPE_WHOLE_IMITATE 3 and
                    // TYPE_THOUGHT_MOVE 5, and an unknown type sends 0. For example, a row of type
                    // 2 sends 3 with its isConfigLearn flag.
                    switch (type) {
                        case TYPE_WORD_STROBE:
                            courseType = 1;
                            break;
                        case TYPE_WHOLE_IMITATE:
                            courseType = 3;
                            break;
                        case TYPE_THOUGHT_MOVE:
                            courseType = 5;
                            break;
                        default:
                            break;
                    }
                    onTodayCourseClickListener.startCourseStudy(courseType, isConfigLearn);
                }
            }
        });

        itemCourseCoreTrainingBinding.linearLayoutCourseChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTodayCourseClickListener != null) {
                    int courseType = 0;
                    // Challenge codes are one more than the study code: 2, 4 and 6 for the same
                    // three types, and 0 for an unknown type. A type 2 row therefore sends 4 with
                    // isConfigChallenge.
                    switch (type) {
                        case TYPE_WORD_STROBE:
                            courseType = 2;
                            break;
                        case TYPE_WHOLE_IMITATE:
                            courseType = 4;
                            break;
                        case TYPE_THOUGHT_MOVE:
                            courseType = 6;
                            break;
                        default:
                            break;
                    }
                    onTodayCourseClickListener.startCourseChallenge(courseType, isConfigChallenge);
                }
            }
        });

        itemCourseCoreTrainingBinding.progressView.setProgress(todayCourseItem.model.get().getLearnProgress());
        showLevel(itemCourseCoreTrainingBinding.ivLevel, todayCourseItem.model.get().getLevel());
    }

    /**
     * 等级显示
     *
     * @param level
     */
    private void showLevel(ImageView ivLevel, int level) {
        // Levels 1 to 4 choose the perfect, great, good and retry badges. Any other value hides
        // the badge with GONE, which also clears a badge left on a recycled row.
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

    /**
     * Both methods are called on every click with a listener set, even when the learn or challenge
     * flag is false, so the flag arrives together with the code.
     */
    public interface OnTodayCourseClickListener {
        /**
         * 开始学习
         */
        void startCourseStudy(int type, boolean isConfigLearn);

        /**
         * 开始挑战
         */
        void startCourseChallenge(int courseType, boolean isConfigChallenge);
    }

    public void setTodayCourseListener(OnTodayCourseClickListener onTodayCourseClickListener) {
        this.onTodayCourseClickListener = onTodayCourseClickListener;
    }
}
