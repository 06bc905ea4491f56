/*
 * Builds a fill-in-the-blank exercise from one question. The question's detail items are sorted
 * and joined into a sentence in which bracketed words mark blanks, and SpanController renders that
 * sentence into tvSentence. The blank answers plus extra words become shuffled, tappable chips in
 * flowLayout. Tapping a chip hands its word to the span controller and disables the chip, and
 * tapping a filled blank clears it and re-enables the chip. After each placement, verify compares
 * the placed words with the expected ones in order and, once no blank is empty, reports right or
 * wrong through the registered listener.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VoiceSelResultAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.ReplaceSpanSelect;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.SpanController;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.databinding.FragmentSeeMapToWordBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.utils.CollectionUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 实战训练：看图填词
 */
public class SeeMapToWordFragment extends BaseFragment implements ReplaceSpanSelect.OnClick, View.OnClickListener {
    private FragmentSeeMapToWordBinding binding;

    private String mSentence = "Today the weather was [fine], we are going to climb the [mountain].";
    private String[] mWords = {"mountain", "rainy", "Great Wall", "wind", "fine", "hello", "a"};
    private SpanController spanController;
    public DisplayMetrics mMetrics;
    private boolean isFinish;

    private VoiceSelResultAdapter adapter;
    private OnActualTrainCallBackListener listener;
    private ActualTrainCallBackBean callBackBean;

    private StringBuilder stringBuilder;
    /**
     * Items of the first question detail only; when the question has no details this stays null,
     * the sentence is built empty and no chips are added.
     */
    private List<ActualTrainQDetailItemVo> detailItemDTOList;
    private ActualTrainQuestionVo vo;

    /**
     * Expected blank words in sentence order; verify compares them index by index with the span
     * controller's answers.
     */
    private List<String> contents = new ArrayList<>();

    /**
     * The question travels as a Serializable "vo" argument so it is still there when the fragment
     * is recreated; onCreate reads it back.
     */
    public static SeeMapToWordFragment newInstance(ActualTrainQuestionVo vo) {
        SeeMapToWordFragment fragment = new SeeMapToWordFragment();
        Bundle args = new Bundle();
        args.putSerializable("vo", vo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
            if (vo.getQuestionDetailList() != null && vo.getQuestionDetailList().size() > 0) {
                // Only the first detail is used, even if the question has several.
                detailItemDTOList = vo.getQuestionDetailList().get(0).getDetailItemDTOList();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_map_to_word, container, false);
        binding.setVm(ActualTrainVm.transform(vo));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs here rather than in onCreate because it writes into binding views that
        // exist only after onCreateView.
        initData();
    }

    /**
     * Every chip word: the blank answers (type 3) plus extra words (type 4) that fill no blank.
     */
    private List<String> bftContents = new ArrayList<>();
    private void initData() {
        // The lists are reset because initData runs on every view creation; without clearing, a
        // recreated view would repeat blanks and chips.
        stringBuilder = new StringBuilder();
        contents.clear();
        bftContents.clear();
        if (vo != null) {
            callBackBean = new ActualTrainCallBackBean();
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());
        }

        if (detailItemDTOList != null && detailItemDTOList.size() > 0) {
            // Sorting first makes both the sentence and the order of contents follow each item's
            // sort value.
            collectionSort();
            for (ActualTrainQDetailItemVo itemVo : detailItemDTOList) {
                if (!TextUtils.isEmpty(itemVo.getContent()))
                    itemVo.setContent(itemVo.getContent().trim());
                // Type 1 is text joined with a space, type 2 is appended with no space, type 3 is
                // a bracketed blank also recorded as an answer and a chip, and type 4 is a chip
                // only; other types are ignored. For example, items "Today the weather was" (1),
                // "fine" (3) and "," (2) give "Today the weather was [fine],".
                switch (itemVo.getSubsectionType()) {
                    case 1:
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(" ");
                        }
                        stringBuilder.append(itemVo.getContent());
                        break;
                    case 2:
                        stringBuilder.append(itemVo.getContent());
                        break;
                    case 3:
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(" ");
                        }
                        stringBuilder.append("[" + itemVo.getContent() + "]");
                        contents.add(itemVo.getContent());
                        bftContents.add(itemVo.getContent());
                        break;
                    case 4:
                        bftContents.add(itemVo.getContent());
                        break;
                }
            }
        }

        spanController = new SpanController(this);
        spanController.makeData(binding.tvSentence, stringBuilder.toString());

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 10dp right margin separates chips; this one params object is passed for every chip.
        params.rightMargin = DisplayUtil.dpToPixel(getContext(), 10);

        // Chips are added in shuffled order, so their position does not follow the order of the
        // blanks.
        List<String> newContents = CollectionUtils.shuffle(bftContents);

        for (int i = 0; i < newContents.size(); i++) {
            addView(params, newContents.get(i));
        }
    }

    /**
     * Inflates one chip; the word is kept as the tag of the tv_key view and is read back by
     * onClick.
     */
    private void addView(ViewGroup.MarginLayoutParams params, String value) {
        View inflate = View.inflate(getContext(), R.layout.item_task_answer, null);
        TextView tvKey = inflate.findViewById(R.id.tv_key);
        inflate.setOnClickListener(this);
        tvKey.setText(value);
        tvKey.setTag(value);
        binding.flowLayout.addView(inflate, params);
    }

    @Override
    public void OnClick(TextView v, int pos, ReplaceSpanSelect span) {
        // A blank with nothing placed in it ignores taps.
        if (span.mObject == null) return;
        if (span.mObject instanceof View) {
            // The chip held by the span is made black and enabled again, so its word can be placed
            // once more.
            setTvColor((View) span.mObject, true);
        }
        span.mText = "";
        span.mObject = null;
        // Redraw is forced so the cleared blank shows as empty.
        binding.tvSentence.invalidate();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_key) {
            String key = (String) view.getTag();
            if (TextUtils.isEmpty(key)) return;
            // A return of -1 means the word was not placed, so the chip stays enabled and nothing
            // is verified.
            int index = spanController.setData(key, view);
            if (index == -1) return;
            // Greying and disabling the chip stops the same word from being placed twice.
            setTvColor(view, false);

            // 1 means some blank is still empty and nothing is reported; 0 reports a right answer;
            // 2 reports a wrong one.
            int verify = verify();
            switch (verify) {
                case 1:
                    break;
                case 0:
                    callBackBean.setRight(true);
                    if (listener != null) listener.onCallBack(callBackBean);
                    break;
                case 2:
                    callBackBean.setRight(false);
                    if (listener != null) listener.onCallBack(callBackBean);
                    break;
            }
        }
    }

    /**
     * true makes the chip black and enabled; false gives it the divider colour and disables it.
     */
    private void setTvColor(View view, boolean state) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(
                    getResources().getColor(state ? android.R.color.black : R.color.color_divider));
        }
        view.setEnabled(state);
    }

    /**
     * All blanks are checked for emptiness before any is compared, so no result is given while a
     * blank remains. With contents ["fine","mountain"]: answers ["fine",""] give 1,
     * ["mountain","fine"] give 2, and ["fine","mountain"] give 0. If either list is empty, the
     * result is 2.
     */
    private int verify() {
        List<String> listAnswer = spanController.getAllListAnswer();
        if (contents.size() > 0 && listAnswer.size() > 0) {
            for (int i = 0; i < contents.size(); i++) {
                if (TextUtils.isEmpty(listAnswer.get(i))) return 1;
            }
            for (int i = 0; i < contents.size(); i++) {
                if (!contents.get(i).equals(listAnswer.get(i))) return 2;
            }
            return 0;
        }
        return 2;
    }


    /*排序*/
    public void collectionSort() {
        // Sorts items in ascending order of getSort by subtracting one value from the other.
        Collections.sort(detailItemDTOList, new Comparator<ActualTrainQDetailItemVo>() {
            @Override
            public int compare(ActualTrainQDetailItemVo itemDTO, ActualTrainQDetailItemVo t1) {
                int result = itemDTO.getSort() - t1.getSort();
                if (result == 0) {
                    result = itemDTO.getSort() - t1.getSort();
                }
                return result;
            }
        });
    }

    /**
     * Without a listener, verify results are computed but not reported.
     */
    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }
}
