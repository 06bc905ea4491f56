/*
 * Runs a word-completion exercise. The first detail's items are sorted and split into a flex
 * layout of sentence pieces and blanks, plus a shuffled row of word buttons. Tapping a button
 * passes its JSON tag to the flex layout, which places the word and returns a result code. A right
 * or wrong code is written to callBackBean and sent to the listener. When the flex layout hands a
 * word back through updateWord, the matching button is enabled again; while blanks remain, the
 * listener gets onFinish(false).
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.WordFlexboxLayout;
import com.pelvilin.android.phoneapp.business.actualtrain.bean.BaseWordBean;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.databinding.FragmentSeeMapToWordFlexboxBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.utils.CollectionUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 看图拼单词-流式布局
 */
public class SeeMapToWordFlexBoxFragment extends BaseFragment implements View.OnClickListener, WordFlexboxLayout.OnUpdateWordListener {
    private FragmentSeeMapToWordFlexboxBinding binding;
    /**
     * Holds only the first detail's items and stays null when the detail list is empty.
     */
    private List<ActualTrainQDetailItemVo> detailItemDTOList;
    private ActualTrainQuestionVo vo;
    private boolean isFinish;
    private ActualTrainCallBackBean callBackBean;
    private OnActualTrainCallBackListener listener;
    /**
     * Words offered as buttons: each blank's correct word plus the distractors. It is cleared at
     * the start of initData so a recreated view does not double the options.
     */
    private List<BaseWordBean> bftContents = new ArrayList<>();

    public static SeeMapToWordFlexBoxFragment newInstance(ActualTrainQuestionVo vo) {
        SeeMapToWordFlexBoxFragment fragment = new SeeMapToWordFlexBoxFragment();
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
                detailItemDTOList = vo.getQuestionDetailList().get(0).getDetailItemDTOList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_map_to_word_flexbox, container, false);
        binding.setVm(ActualTrainVm.transform(vo));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        bftContents.clear();
        if (vo != null) {
            callBackBean = new ActualTrainCallBackBean();
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());
        }
        List<BaseWordBean> baseWordFlexContents = new ArrayList<>();
        if (detailItemDTOList != null && detailItemDTOList.size() > 0) {
            //排序
            collectionSort();
            for (ActualTrainQDetailItemVo itemVo : detailItemDTOList) {
                if (!TextUtils.isEmpty(itemVo.getContent())) {
                    // Content is trimmed before any bean is built, so button text and tags carry
                    // no surrounding spaces.
                    itemVo.setContent(itemVo.getContent().trim());
                }
                // Types 1 (image) and 2 (plain text) go only to the flex layout, 3 (blank) goes to
                // both lists, and 4 (distractor) goes only to the buttons. Any other type is
                // dropped. For example, text, blank "cat" and distractor "dog" give a flex row of
                // the text and a blank, and buttons "cat" and "dog" in shuffled order.
                switch (itemVo.getSubsectionType()) {
                    case 1: //图片
                        baseWordFlexContents.add(new BaseWordBean(itemVo));
                        break;
                    case 2: //真真的文本 不可点击
                        baseWordFlexContents.add(new BaseWordBean(itemVo));
                        break;
                    case 3: //填空题
                        baseWordFlexContents.add(new BaseWordBean(itemVo));
                        bftContents.add(new BaseWordBean(itemVo));
                        break;
                    case 4: //可点击干扰选项
                        bftContents.add(new BaseWordBean(itemVo));
                        break;
                }
            }
        }
        binding.flexBoxLayout.setData(baseWordFlexContents);
        binding.flexBoxLayout.setOnUpdateWordListener(this);

        //单词选项
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtil.dpToPixel(getContext(), 10);
        // One layoutParams instance, with a 10dp right margin, is shared by every button.
        List<BaseWordBean> shuffle = CollectionUtils.shuffle(bftContents);
        for (int i = 0; i < shuffle.size(); i++) {
            BaseWordBean wfc = shuffle.get(i);
            addView(layoutParams, wfc);
        }
    }

    private void addView(ViewGroup.MarginLayoutParams layoutParams, BaseWordBean i) {
        View itemKey = View.inflate(getContext(), R.layout.item_task_answer, null);
        TextView tvKey = itemKey.findViewById(R.id.tv_key);
        itemKey.setOnClickListener(this);

        tvKey.setText(i.getContent());
        // This JSON string is what onClick hands to setWord, and what updateWord searches the
        // button row for.
        tvKey.setTag(GsonUtils.toJson(i));

        binding.flowLayout.addView(itemKey, layoutParams);
    }

    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_key) {
            //拿到单词
            String key = (String) v.getTag();
            if (!TextUtils.isEmpty(key)) {
                int result = binding.flexBoxLayout.setWord(key);
                // A result of -1 means the word was not placed, so the button stays as it was. Any
                // other result greys out and disables the button before the result is judged.
                if (result == -1) {
                    return;
                }
                //点击成功后，对单词按钮进行颜色变化
                setTvColor(v, false);
                // Only results 1 and 2 reach the listener; every other code returns with the
                // button already disabled.
                switch (result) {
                    // 0是无结果 1是正确结果 2是错误结果 3是选择空位
                    case 1:
                        callBackBean.setRight(true);
                        break;
                    case 2:
                        //答错
                        callBackBean.setRight(false);
                        break;
                    default:
                        return;
                }
                if (listener != null)
                    listener.onCallBack(callBackBean);
            }
        }
    }

    /**
     * isSelect true restores black text and enables the view; false greys it with the divider
     * colour and disables it. The flag therefore means "available to tap".
     */
    private void setTvColor(View v, boolean isSelect) {
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(getResources().getColor(isSelect ? android.R.color.black : R.color.color_divider));
        }
        v.setEnabled(isSelect);
    }

    public void collectionSort() {
        // Sorts ascending by sort value, in place on the list taken from vo, so flex pieces and
        // buttons follow that order before shuffling.
        Collections.sort(detailItemDTOList, new Comparator<ActualTrainQDetailItemVo>() {
            @Override
            public int compare(ActualTrainQDetailItemVo o1, ActualTrainQDetailItemVo o2) {
                int diff = o1.getSort() - o2.getSort();
                if (diff == 0) {
                    return o1.getSort() - o2.getSort();
                }
                return diff;
            }
        });
    }

    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateWord(String content) {
        // Finds the button whose tag equals the returned content and makes it available again.
        View viewWithTag = binding.flowLayout.findViewWithTag(content);
        if (viewWithTag != null) {
            setTvColor(viewWithTag, true);
        }
        //是否选择完毕
        if (binding.flexBoxLayout.getEmptyNum() > 0) {
            if (listener != null)
                listener.onFinish(false);
        }


    }
}
