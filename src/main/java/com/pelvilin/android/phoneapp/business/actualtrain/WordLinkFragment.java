/*
 * Presents a matching question in which the user links left words to right words, then scores the
 * links as a percentage. onCreate takes the expected left/right pairs from the question's detail
 * list. onViewCreated passes the shuffled left and right words to the connect-words layout and
 * listens for the finished set of links. A complete set is scored and sent to the listener; any
 * other count ends the question through onFinish(false).
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.ConnectWordsLayout;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.databinding.FragmentWordToLinkBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WordLinkFragment extends BaseFragment {
    private FragmentWordToLinkBinding binding;
    private String[] lefts = new String[]{"would", "you", "like", "a", "coffee"};
    private String[] rights = new String[]{"yes", "of", "course", "bundle", "gig"};
    private ActualTrainQuestionVo vo;
    private OnActualTrainCallBackListener listener;
    private ActualTrainCallBackBean callBackBean;
    /**
     * Holds the expected pairs; stays null when the question has no detail entries.
     */
    private List<ActualTrainQDetailVo> questionVoList;

    public static WordLinkFragment newInstance(ActualTrainQuestionVo vo) {
        WordLinkFragment fragment = new WordLinkFragment();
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
                questionVoList = vo.getQuestionDetailList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_word_to_link, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        if (vo != null) {
            callBackBean = new ActualTrainCallBackBean();
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());
            List<String> rightValues = new ArrayList<>();
            List<String> leftValues = new ArrayList<>();
            if (questionVoList != null && questionVoList.size() > 0) {
                for (ActualTrainQDetailVo model : questionVoList) {
                    leftValues.add(model.getLeftValue());
                    rightValues.add(model.getRightValue());
                }
                // Each side is shuffled on its own, so a word's row position says nothing about
                // its partner.
                leftValues = CollectionUtils.shuffle(leftValues);
                rightValues = CollectionUtils.shuffle(rightValues);
                binding.connectWordLayout.setTexts(leftValues, rightValues);
            }
        }
        binding.connectWordLayout.setOnLinkCallBack(new ConnectWordsLayout.OnLinkCallBack() {
            @Override
            public void onCallBack(List<ActualTrainQDetailVo> list) {
                // A score is reported only when the number of links equals the number of expected
                // pairs; otherwise the listener gets onFinish(false) and no score is set.
                if (list != null && list.size() == questionVoList.size()) {
                    int score = verify(list);
                    callBackBean.setScore(score);
                    if (listener != null) {
                        listener.onCallBack(callBackBean);
                    }
                } else {
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                }
            }
        });
    }

    // Percentage of linked pairs that match the expected pairs
    private int verify(List<ActualTrainQDetailVo> list) {
        // Each expected pair is checked against every link; a link counts when the left values are
        // equal and the linked right value is a suffix of the expected right value.
        int totalScore = 0;
        if (list != null && list.size() > 0) {
            for (ActualTrainQDetailVo answerModel : questionVoList) {
                for (ActualTrainQDetailVo model : list) {
                    if (answerModel.getLeftValue().equals(model.getLeftValue()) && answerModel.getRightValue().endsWith(model.getRightValue())) {
                        totalScore++;
                    }
                }
            }
            // The percentage is based on the number of links, and the int cast truncates: 2
            // matches out of 3 links gives 0.666… × 100, which becomes 66, while 5 out of 5 gives
            // 100.
            double percent = (double) totalScore / (double) list.size();
            totalScore = (int) (percent * 100);
        }
        return totalScore;
    }

    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }
}
