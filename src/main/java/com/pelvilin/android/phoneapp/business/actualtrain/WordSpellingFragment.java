/*
 * Builds a fill-in-the-blank sentence from one question and checks what the user types into the
 * blanks. newInstance puts the question into the arguments, and onCreate reads back its first
 * detail's item list and its Chinese text. onViewCreated runs initAdapter, which calls initData to
 * build the sentence with "____" blanks and the expected answer for each blank, and then initView,
 * which hands that sentence to SpansManager and watches the input box. Each edit is checked by
 * verify against the expected answers, and the result goes to the listener.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.WordSpellingAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.ReplaceSpanEdit;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.SpansManager;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.databinding.FragmentWordSpellingBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 句子拼写
 */
public class WordSpellingFragment extends BaseFragment implements ReplaceSpanEdit.OnClickListener {

    /**
     * Shows the question's Chinese text as a single row, and only when that text is non-empty.
     */
    private WordSpellingAdapter adapter;

    /**
     * Item pieces of the first question detail; collectionSort reorders this list in place.
     */
    private List<ActualTrainQDetailItemVo> detailItemDTOList;
    private SpansManager mSpansManager;

    /**
     * Receives finish and answer callbacks; it may be null, so every use is null-checked.
     */
    private OnActualTrainCallBackListener listener;

    /**
     * Sentence shown to the user; created in initData and read in initView, so initData must run
     * first.
     */
    private StringBuilder stringBuilder;
    private ActualTrainQuestionVo vo;

    /**
     * Answer result passed to the listener; created in initData only when vo is non-null.
     */
    private ActualTrainCallBackBean callBackBean;

    private String mTestStr = "He is going on the ____.";

    /**
     * Expected answers, one per "____" blank, in sentence order; verify compares the typed words
     * against them by index.
     */
    private List<String> contents = new ArrayList<>();

    private String chinese;

    private FragmentWordSpellingBinding binding;

    /**
     * The question travels as a Serializable argument under "vo", which onCreate reads back.
     */
    public static WordSpellingFragment newInstance(ActualTrainQuestionVo vo) {
        Bundle args = new Bundle();
        args.putSerializable("vo", vo);
        WordSpellingFragment fragment = new WordSpellingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
            // If the question has no details, detailItemDTOList and chinese stay null, so initData
            // adds no row and builds an empty sentence.
            if (vo.getQuestionDetailList() != null && vo.getQuestionDetailList().size() > 0) {
                detailItemDTOList = vo.getQuestionDetailList().get(0).getDetailItemDTOList();
                chinese = vo.getChinese();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_word_spelling, container, false);
        binding.setVm(ActualTrainVm.transform(vo));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter must run before initView, because it calls initData, which creates the
        // stringBuilder that initView reads.
        initAdapter();
        initView();
    }

    private void initAdapter() {
        adapter = new WordSpellingAdapter(R.layout.item_word_spelling);
        adapter.bindToRecyclerView(binding.recycleViewWordSpell);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recycleViewWordSpell.setLayoutManager(manager);
        initData();
    }

    private void initView() {
        // Passing this as the click listener routes taps on blanks back to OnClick.
        mSpansManager = new SpansManager(this, binding.tvContent, binding.etInput);
        mSpansManager.doFillBlank(stringBuilder.toString());
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box reports onFinish(false). Otherwise a result of 0 reports right, 2
                // reports wrong, and 1 (some blank still empty) reports nothing.
                if (TextUtils.isEmpty(s.toString())) {
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                } else {
                    if (verify() == 0) {
                        callBackBean.setRight(true);
                        if (listener != null) {
                            listener.onCallBack(callBackBean);
                        }
                    }else if(verify()==2){
                        callBackBean.setRight(false);
                        if (listener != null) {
                            listener.onCallBack(callBackBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * 校验答案
     *
     * @return 0--全部正确 1--有空未填 2--有错误
     */
    private int verify() {
        // Pairs each expected answer with SpansManager's word at the same index, using exact,
        // case-sensitive equals. Any non-empty mismatch returns 2 at once; empty words only raise
        // a flag that yields 1. With expected ["beach","sun"], ["beach",""] gives 1 and
        // ["bech",""] gives 2. If either list is empty, the result is 2.
        List<String> wordResult = mSpansManager.getWordResult();
        if (contents.size() > 0 && wordResult.size() > 0) {
            boolean flag = false;
            for (int i = 0; i < contents.size(); i++) {
                if (TextUtils.isEmpty(wordResult.get(i))) {
                    flag = true;
                } else if (!contents.get(i).equals(wordResult.get(i))) {
                    return 2;
                }
            }
            if (flag) {
                return 1;
            }
            return 0;
        } else {
            return 2;
        }

    }

    private void initData() {
        // The Chinese text is added as one adapter row before the sentence is built.
        List<String> stringList = new ArrayList<>();
        if (!TextUtils.isEmpty(chinese)) {
            stringList.add(chinese);
            adapter.addData(stringList);
        }
        // A fresh builder and cleared answers keep repeat calls from piling onto earlier results.
        stringBuilder = new StringBuilder();
        contents.clear();
        if (vo != null) {
            callBackBean=new ActualTrainCallBackBean();
            // Position and question id both take the question's id.
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());

            if (detailItemDTOList != null && detailItemDTOList.size() > 0) {
                // Items are sorted by getSort first, because list order sets both the word order
                // and the blank order.
                collectionSort();
                for (ActualTrainQDetailItemVo vo : detailItemDTOList) {
                    if (!TextUtils.isEmpty(vo.getContent())) {
                        // Trimming changes the item objects themselves, not a copy.
                        vo.setContent(vo.getContent().trim());
                    }
                    // Type 1 is joined with a space, type 2 is appended with no space, and type 3
                    // adds a spaced blank and records its content as an answer; any other type is
                    // skipped. For the items (1,"He is going") (3,"beach") (2,".") the sentence is
                    // "He is going ____." and the answers are ["beach"].
                    switch (vo.getSubsectionType()) {
                        case 1:
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(" ");
                            }
                            stringBuilder.append(vo.getContent());
                            break;
                        case 2:
                            stringBuilder.append(vo.getContent());
                            break;
                        case 3:
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(" ");
                            }
                            stringBuilder.append("____");
                            contents.add(vo.getContent());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sorts ascending by getSort. Collections.sort is stable, so items with equal values keep
     * their list order.
     */
    public void collectionSort() {
        Collections.sort(detailItemDTOList, new Comparator<ActualTrainQDetailItemVo>() {
            @Override
            public int compare(ActualTrainQDetailItemVo o1, ActualTrainQDetailItemVo o2) {
                int comResult = o1.getSort() - o2.getSort();
                if (comResult == 0) {
                    return o1.getSort() - o2.getSort();
                }
                return comResult;
            }
        });
    }

    @Override
    public void OnClick(TextView v, int pos, ReplaceSpanEdit span) {
        // Saves the current input into the previously selected span before mOldSpan is moved to
        // pos. Doing these the other way round would store the text in the newly tapped span.
        mSpansManager.setData(binding.etInput.getText().toString(), null, mSpansManager.mOldSpan);
        mSpansManager.mOldSpan = pos;
        // The tapped span's text moves into the edit box with the cursor at its end, and the span
        // is emptied while the box holds its text.
        binding.etInput.setText(TextUtils.isEmpty(span.mText) ? "" : span.mText);
        binding.etInput.setSelection(span.mText.length());
        span.mText = "";
        // The input box is placed over the tapped span's rectangle, and that span is marked as
        // checked.
        RectF rect = mSpansManager.drawSpanRect(span);
        mSpansManager.setEtXY(rect);
        mSpansManager.setSpanChecked(pos);
    }

    private String getMyAnswerStr() {
        // The box's text is written into the last checked span first, so the blank being edited
        // counts in the answer.
        mSpansManager.setLastCheckedSpanText(binding.etInput.getText().toString());
        return mSpansManager.getMyAnswer().toString();
    }

    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }
}
