/*
 * Runs one timed sentence-arrangement question. It shows a sentence's Chinese meaning, sorts the
 * items, and splits them into answer-grid slots and a pool of pickable words; the user fills empty
 * slots by tapping pool words and empties them by tapping the grid. initData builds the correct
 * answer string once. startVerifyCallBack rebuilds the user's string from the grid with the same
 * spacing, compares the two and hands a result body to the OnCallBackListener. A CountDownTimer,
 * whose remaining time is kept in currentCountDown, reports time-up through the same path, and the
 * host activity can pause and resume it through a listener.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.RandomTextsLayout;
import com.pelvilin.android.phoneapp.business.thoughtmove.adapter.TMChallengeGridViewAdapter;
import com.pelvilin.android.phoneapp.databinding.FragmentThoughtMoveChallengeBinding;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemDtoVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemSenVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveChallengeDetailVo;
import com.pelvilin.android.phoneapp.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/***
 *
 * 说明：意群移动(挑战赛)
 */

public class ThoughtMoveChallengeFragment extends BaseFragment {
    private FragmentThoughtMoveChallengeBinding binding;
    private TMChallengeGridViewAdapter thoughtGridViewAdapter;
    /**
     * Index of this question in the challenge. It is copied into the result and decides whether
     * the timer starts by itself (non-zero) or waits for the activity's resume signal (zero).
     */
    private int position;
    private ThoughtMoveChallengeDetailVo challengeDetailVo;
    private TMStudyDetailItemSenVo sentence;
    private List<TMStudyDetailItemDtoVo> detailItemDTOList;
    /**
     * Words offered in the pickable area: the original type-3 items plus type-4 items, in sort
     * order.
     */
    private List<TMStudyDetailItemDtoVo> randowItemDtos;
    /**
     * Answer-grid slots in sort order: type-1 and type-2 items as given, plus a newly constructed
     * item for each type-3 entry.
     */
    private List<TMStudyDetailItemDtoVo> gridItemDtos;
    private CountDownTimer countDownTimer;
    private OnCancelWordListener onCancelWordListener;
    /**
     * Default time limit of 15 seconds in milliseconds; replaced by spendTime seconds when that
     * argument is non-zero.
     */
    private long defaultCountDownTime = 1000 * 15L;
    /**
     * Milliseconds still left, updated on every tick so that a paused timer can be rebuilt with
     * only the remaining time.
     */
    private long currentCountDown;
    /**
     * Correct answer text, built once from the sorted items and compared with the user's grid
     * text.
     */
    private StringBuilder currentResult;
    private ThoughMoveResultBody.ThoughtMoveResultDetailBody resultDetailBody;
    private OnCallBackListener callBackListener;
    private long spendTime;

    /**
     * Packs the question, its index and a time limit in seconds into the arguments that onCreate
     * reads back; passing 0 for spendTime keeps the 15-second default.
     */
    public static ThoughtMoveChallengeFragment newInstance(ThoughtMoveChallengeDetailVo challengeDetailVo, int position, int spendTime) {
        ThoughtMoveChallengeFragment fragment = new ThoughtMoveChallengeFragment();
        Bundle args = new Bundle();
        args.putSerializable("challengeDetailVo", challengeDetailVo);
        args.putInt("position", position);
        args.putInt("spendTime", spendTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            spendTime = getArguments().getInt("spendTime");
            if (spendTime != 0) {
                // Converts seconds to milliseconds, e.g. spendTime 20 gives a 20000 ms countdown.
                defaultCountDownTime = spendTime * 1000L;
            }
            // With no question passed, sentence and detailItemDTOList stay null, and the init
            // methods then show nothing.
            challengeDetailVo = (ThoughtMoveChallengeDetailVo) getArguments().getSerializable("challengeDetailVo");
            if (challengeDetailVo != null) {
                sentence = challengeDetailVo.getSentence();
                detailItemDTOList = challengeDetailVo.getDetailItemDTOList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thought_move_challenge, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any timer start is delayed one second by startCountDown. initData must run before
        // initGridView and initRandomText, which skip their work while the lists are still null.
        initCountDown(defaultCountDownTime);
        initView();
        initData();
        initGridView();
        initRandomText();
    }

    /**
     * 给数据集赋值
     */
    private void initData() {
        resultDetailBody = new ThoughMoveResultBody.ThoughtMoveResultDetailBody();
        gridItemDtos = new ArrayList<>();
        randowItemDtos = new ArrayList<>();
        currentResult = new StringBuilder();
        if (detailItemDTOList != null && detailItemDTOList.size() > 0) {
            //排序后的数据
            collectionSort();

            for (TMStudyDetailItemDtoVo itemDtoVo : detailItemDTOList) {
                //为结果拼接词与词之间的空格
                if (currentResult.length() > 0 && itemDtoVo.getSubsectionType() != 2 && itemDtoVo.getSubsectionType() != 4) {
                    currentResult.append(" ");
                }
                switch (itemDtoVo.getSubsectionType()) {
                    case 1:
                        //初始化的时候固定的数据--填充GridView
                        gridItemDtos.add(itemDtoVo);
                        currentResult.append(itemDtoVo.getContent());
                        break;
                    case 2:
                        //显示空格
                        gridItemDtos.add(itemDtoVo);
                        currentResult.append(itemDtoVo.getContent());
                        break;
                    case 3:
                        //点击的时候展示在答案区域中
                        gridItemDtos.add(new TMStudyDetailItemDtoVo(itemDtoVo));
                        currentResult.append(itemDtoVo.getContent());
                        //答案和随机词组都添加这个词
                        randowItemDtos.add(itemDtoVo);
                        break;
                    case 4:
                        //显示在随机区域---不充当答案
                        randowItemDtos.add(itemDtoVo);
                        break;
                }
            }
            // If only type-4 items exist, currentResult stays empty and no right answer is set.
            if (currentResult.length() > 0) {
                resultDetailBody.setRightAnswer(currentResult.toString());
            }
        }
    }

    /**
     * 展示汉语句子内容
     */
    private void initView() {
        if (sentence != null) {
            binding.tvSentence.setText(sentence.getChineseMeaning());
        }
    }

    /**
     * 初始化倒计时
     *
     * @param millis
     */
    private void initCountDown(long millis) {
        currentCountDown = millis;
        // A 1 ms tick interval keeps currentCountDown close to the exact time left. Each tick
        // writes the formatted value followed by a right single quotation mark and "s".
        countDownTimer = new CountDownTimer(millis, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                currentCountDown = millisUntilFinished;
                binding.tvCountDown15s.setText(DateUtil.format(millisUntilFinished, DateUtil.PATTERN_S) + "\u2019s");
            }

            @Override
            public void onFinish() {
                // Time-up goes through the same verification as a finished answer, with isTimeUp
                // set to true.
                startVerifyCallBack(true);
            }
        };
        //延迟1s开始倒计时
        if (position != 0) {
            startCountDown();
        }

        ((ThoughtMoveChallengeActivity) getActivity()).setCountDownTimerListener(new ThoughtMoveChallengeActivity.OnStopCountDownListener() {
            @Override
            public void onStopCountDown(boolean start) {
                // Resuming builds a fresh timer from currentCountDown, because a cancelled
                // CountDownTimer restarts from its full length. The new timer is started once: by
                // initCountDown for a non-zero position, or here for position 0.
                if (start) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    initCountDown(currentCountDown);
                    if (position == 0) {
                        startCountDown();
                    }
                } else {
                    // Pausing only cancels the timer; currentCountDown keeps the time left for the
                    // next resume.
                    countDownTimer.cancel();
                }


            }
        });
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // The null check covers onDestroyView clearing the timer during the one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        }, 1000);
    }

    /**
     * 初始化随机文本
     */
    private void initRandomText() {
        if (randowItemDtos != null && randowItemDtos.size() > 0) {
            //这这里一定要在初始化数据之后！
            binding.randomTextLayout.initWordListener(this);
            binding.randomTextLayout.setTexts(randowItemDtos);
            //添加点击事件
            binding.randomTextLayout.setListener(new RandomTextsLayout.ItemClickListener() {


                @Override
                public int verifyGrid() {
                    // Counts slots whose content is empty, e.g. 2 when two of five slots are
                    // unfilled; returns -1 when the grid has no slots.
                    int emptyNumber = 0;
                    //统计答案区域中空位的数量
                    if (gridItemDtos != null && gridItemDtos.size() > 0) {
                        for (int i = 0; i < gridItemDtos.size(); i++) {
                            if (TextUtils.isEmpty(gridItemDtos.get(i).getContent())) {
                                emptyNumber++;
                            }
                        }
                        return emptyNumber;
                    }
                    return -1;
                }

                @Override
                public void startVerify(boolean isTimeUp) {
                    startVerifyCallBack(isTimeUp);
                }

                @Override
                public void onItemClick(View v, TMStudyDetailItemDtoVo content) {
                    //把点击的词填入第一个空位
                    for (int i = 0; i < gridItemDtos.size(); i++) {
                        if (TextUtils.isEmpty(gridItemDtos.get(i).getContent())) {
                            gridItemDtos.get(i).setContent(content.getContent());
                            gridItemDtos.get(i).setState(1);
                            break;
                        }
                    }
                    //刷新界面
                    thoughtGridViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 将参数回调给Activity---当出现答完 或者时间到 的状况
     *
     * @param isTimeUp true 为倒计时到了，false 为填空已答完
     */
    private void startVerifyCallBack(boolean isTimeUp) {
        // When there are no grid slots, no result is built and no callback is made.
        if (gridItemDtos != null && gridItemDtos.size() > 0) {
            StringBuffer answer = new StringBuffer();
            for (int i = 0; i < gridItemDtos.size(); i++) {
                if (answer.length() > 0 && gridItemDtos.get(i).getSubsectionType() != 2) {
                    answer.append(" ");
                }
                answer.append(gridItemDtos.get(i).getContent());
            }
            //保存回传结果
            resultDetailBody.setPosition(position);
            resultDetailBody.setAccountAnswer(answer.toString());
            // The comparison is an exact, case-sensitive string match.
            resultDetailBody.setRight(answer.toString().equals(currentResult.toString()));
            if (challengeDetailVo != null && challengeDetailVo.getSentence() != null) {
                resultDetailBody.setQuestion(challengeDetailVo.getSentence().getChineseMeaning());
                resultDetailBody.setSentenceId(challengeDetailVo.getSentence().getId());
            }
            if (callBackListener != null) {
                callBackListener.onCallBack(resultDetailBody, isTimeUp);
            }
        }
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        if (gridItemDtos != null && gridItemDtos.size() > 0) {
            //显示
            thoughtGridViewAdapter = new TMChallengeGridViewAdapter(getContext(), gridItemDtos);
            binding.gridViewChallenge.setAdapter(thoughtGridViewAdapter);
            //是出去点击的词语
            binding.gridViewChallenge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position here is the tapped grid index and shadows the field of the same
                    // name.
                    TMStudyDetailItemDtoVo cancel = gridItemDtos.get(position);
                    //不是默认显示的--清除
                    if (cancel.getSubsectionType() != 1) {
                        if (onCancelWordListener != null) {
                            // The listener is called before the content is cleared, so at call
                            // time the item still holds the removed word.
                            onCancelWordListener.onCancelWord(cancel);
                        }
                        //点击清除后---将点击选项继续展示
                        binding.randomTextLayout.setClickable(true);
                        gridItemDtos.get(position).setContent("");
                        thoughtGridViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 进行排列，防止数据拼接乱序
     */
    public void collectionSort() {
        // Sorts detailItemDTOList in place by ascending sort value. Collections.sort is stable, so
        // items with equal values keep their incoming order; both branches return the same
        // difference.
        Collections.sort(detailItemDTOList, new Comparator<TMStudyDetailItemDtoVo>() {
            @Override
            public int compare(TMStudyDetailItemDtoVo o1, TMStudyDetailItemDtoVo o2) {
                //按sort值升序
                int diff = o1.getSort() - o2.getSort();
                if (diff == 0) {
                    return o1.getSort() - o2.getSort();
                } else {
                    return diff;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from writing to a binding that is being torn down. Setting the
        // field to null stops a pending startCountDown from starting it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * 点击词与Activity交互
     *
     * @param onCancelWordListener
     */
    public void setCancelWordListener(OnCancelWordListener onCancelWordListener) {
        this.onCancelWordListener = onCancelWordListener;
    }

    /**
     * Implemented by the host to learn which word was taken out of the grid.
     */
    public interface OnCancelWordListener {
        void onCancelWord(TMStudyDetailItemDtoVo contents);
    }

    public void setOnCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }


    /**
     * The same result body object is passed on every call, so a later verification overwrites the
     * fields of an earlier one.
     */
    public interface OnCallBackListener {
        /***
         * 将用户做的结果传回Activity
         * @param resultDetailBody
         * @param isTimeUp
         */
        void onCallBack(ThoughMoveResultBody.ThoughtMoveResultDetailBody resultDetailBody, boolean isTimeUp);
    }


}
