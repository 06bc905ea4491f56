/*
 * Runs one timed fill-in-the-blank question. The sentence's segments are sorted and joined into
 * the correct answer and into a display string whose blanks a SpanController renders, while blank
 * words and distractors go to a RandomTextsLayout as tappable tiles. A CountDownTimer is started
 * after a one-second delay or through the host activity's resume callback, and it forces a time-up
 * check once under a second remains. On verification, the filled blanks are spliced back into the
 * ordered segments and compared with the correct answer, and a ThoughtMoveResultDetailBody is
 * handed to the registered OnCallBackListener.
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
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.RandomTextsLayout;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.ReplaceSpanSelect;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.SpanController;
import com.pelvilin.android.phoneapp.databinding.FragmentThoughtMoveChallengesBinding;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemDtoVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemSenVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveChallengeDetailVo;
import com.pelvilin.android.phoneapp.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ThoughtMoveChallengesFragment extends BaseFragment implements ReplaceSpanSelect.OnClick {

    private FragmentThoughtMoveChallengesBinding binding;
    private TMStudyDetailItemSenVo sentence;
    private List<TMStudyDetailItemDtoVo> detailItemDTOList;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the current timer, updated on every tick so that a paused question can
     * be rebuilt with only the remaining time.
     */
    private long currentCountDown;
    /**
     * Tiles offered to the user: every blank's item (type 3) and every distractor (type 4), in
     * sorted order.
     */
    private List<TMStudyDetailItemDtoVo> randomItemDtos;
    private SpanController spanController;
    private ThoughtMoveChallengeDetailVo challengeDetailVo;
    private ThoughMoveResultBody.ThoughtMoveResultDetailBody resultDetailBody;
    private OnCancelWordListener onCancelWordListener;
    /**
     * Index of this question; at 0 the timer is not started by initCountDown itself, only through
     * the activity's resume callback.
     */
    private int position;
    /**
     * Time limit in seconds from the arguments; 0 keeps the 15-second default.
     */
    private long spendTime;

    private StringBuilder currentResult;//当前标准答案的拼装
    private StringBuilder stringBuilder;//邻近提示
    private List<String> bftContents = new ArrayList<>();
    /**
     * Items of types 1, 2 and 3 in sentence order; their contents together spell the correct
     * answer.
     */
    private List<TMStudyDetailItemDtoVo> rightContents = new ArrayList<>();
    /**
     * For each blank, its index in rightContents; for example, segments of types 1, 3, 2, 3 give
     * positions [1, 3].
     */
    private List<Integer> positions = new ArrayList<>();


    /**
     * Packs the question, its index and the time limit in seconds into the arguments that onCreate
     * reads back.
     */
    public static ThoughtMoveChallengesFragment newInstance(ThoughtMoveChallengeDetailVo challengeDetailVo, int position, int spendTime) {
        ThoughtMoveChallengesFragment fragment = new ThoughtMoveChallengesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("challengeDetailVo", challengeDetailVo);
        bundle.putInt("position", position);
        bundle.putInt("spendTime", spendTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            spendTime = getArguments().getInt("spendTime");
            if (spendTime != 0) {
                // Converts seconds to milliseconds, so 20 becomes 20000; the field's 15000 default
                // was already set when the fragment was constructed.
                defaultCountDownTime = spendTime * 1000;
            }
            challengeDetailVo = (ThoughtMoveChallengeDetailVo) getArguments().getSerializable("challengeDetailVo");
            if (challengeDetailVo != null) {
                sentence = challengeDetailVo.getSentence();
                detailItemDTOList = challengeDetailVo.getDetailItemDTOList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thought_move_challenges, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timer is built first; initData must precede initRandomText, which fills the tiles
        // from randomItemDtos and whose listener reads the SpanController that initData creates.
        initCountDown(defaultCountDownTime);
        initView();
        initData();
        initRandomText();
    }

    //构造数据
    private void initData() {
        // Resets all per-question state so a recreated view rebuilds from scratch instead of
        // appending to the old lists.
        resultDetailBody = new ThoughMoveResultBody.ThoughtMoveResultDetailBody();
        randomItemDtos = new ArrayList<>();
        bftContents.clear();
        rightContents.clear();
        positions.clear();
        currentResult = new StringBuilder();
        stringBuilder = new StringBuilder();
        if (detailItemDTOList != null && detailItemDTOList.size() > 0) {
            // Sorting by getSort puts the segments in sentence order before the answer is
            // assembled.
            collectionSort();
            // j is the index the current segment gets in rightContents; it advances for types 1, 2
            // and 3 but not for distractors.
            int j = 0;
            for (int i = 0, size = detailItemDTOList.size(); i < size; i++) {
                TMStudyDetailItemDtoVo tmStudyDetailItemDtoVo = detailItemDTOList.get(i);
                if (!TextUtils.isEmpty(tmStudyDetailItemDtoVo.getContent())) {
                    tmStudyDetailItemDtoVo.setContent(tmStudyDetailItemDtoVo.getContent().trim());
                }
                // Types 1 and 3 are preceded by a space and type 2 attaches with none; type 3 also
                // becomes a bracketed blank and a tile, type 4 is only a tile, and other values
                // are ignored. Example: 'I'(1), 'am'(3), '.'(2), 'is'(4) give the answer 'I am.'
                // and the display string 'I [am].'
                switch (tmStudyDetailItemDtoVo.getSubsectionType()) {
                    case 1://可变词 答案 不去空格-背景
                        j++;
                        appendSeparator();
                        currentResult.append(tmStudyDetailItemDtoVo.getContent());
                        rightContents.add(tmStudyDetailItemDtoVo);
                        stringBuilder.append(tmStudyDetailItemDtoVo.getContent());
                        break;
                    case 2://不可变词物 答案 去空格-背景 ---
                        j++;
                        currentResult.append(tmStudyDetailItemDtoVo.getContent());
                        rightContents.add(tmStudyDetailItemDtoVo);
                        stringBuilder.append(tmStudyDetailItemDtoVo.getContent());
                        break;
                    case 3://可变词 答案 不去空格-颜色 需要填入
                        appendSeparator();
                        currentResult.append(tmStudyDetailItemDtoVo.getContent());
                        rightContents.add(tmStudyDetailItemDtoVo);
                        randomItemDtos.add(tmStudyDetailItemDtoVo);
                        positions.add(j);
                        stringBuilder.append("[" + tmStudyDetailItemDtoVo.getContent() + "]");
                        bftContents.add(tmStudyDetailItemDtoVo.getContent());
                        j++;
                        break;
                    case 4://错误干扰词-塞入random中
                        randomItemDtos.add(tmStudyDetailItemDtoVo);
                        bftContents.add(tmStudyDetailItemDtoVo.getContent());
                        break;
                }
            }

            // The right answer stays unset when no segment of types 1 to 3 exists.
            if (currentResult.length() > 0) {
                resultDetailBody.setRightAnswer(currentResult.toString());
            }
            spanController = new SpanController(this);
            // This fragment is passed as the ReplaceSpanSelect.OnClick handler, and the display
            // string with its bracketed blank words goes to the controller for tvWords.
            spanController.makeData(binding.tvWords, stringBuilder.toString());
        }
    }

    /**
     * Adds one space to each builder only once it already holds text, so neither string starts
     * with a space.
     */
    private void appendSeparator() {
        if (currentResult.length() > 0) {
            currentResult.append(" ");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.append(" ");
        }
    }

    private void initView() {
        if (sentence != null) {
            binding.tvSentence.setText(sentence.getChineseMeaning());
        }
    }

    /**
     * Builds a fresh timer for countDownTime milliseconds and shows its starting value; it starts
     * on its own only for a nonzero position, after the delay in startCountDown.
     */
    private void initCountDown(long countDownTime) {
        currentCountDown = countDownTime;
        if (countDownTime != 0) {
            binding.tvCountDown15s.setText(DateUtil.format(countDownTime, DateUtil.PATTERN_S) + "’s");
        }
        // A 1 ms interval lets onTick run as often as the main looper allows, which keeps
        // currentCountDown close to the real remaining time.
        countDownTimer = new CountDownTimer(countDownTime, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentCountDown = millisUntilFinished;
                binding.tvCountDown15s.setText(DateUtil.format(millisUntilFinished, DateUtil.PATTERN_S) + "’s");
                // Ends the question as time-up once under a second remains, cancelling first so
                // that later ticks don't report it again.
                if (currentCountDown < 1000) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    startVerifyCallBack(true);
                }
            }

            @Override
            public void onFinish() {
                startVerifyCallBack(true);
            }
        };
        // Position 0 is left to the activity's resume callback below to start.
        if (position != 0) {
            startCountDown();
        }

        ((ThoughtMoveChallengeActivity) getActivity()).setCountDownTimerListener(new ThoughtMoveChallengeActivity.OnStopCountDownListener() {
            @Override
            public void onStopCountDown(boolean resume) {
                // Resuming rebuilds the timer from currentCountDown, because restarting a
                // CountDownTimer runs its full original length. The nested initCountDown already
                // starts it for nonzero positions, so only position 0 is started here.
                if (resume) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    initCountDown(currentCountDown);
                    if (position == 0) {
                        startCountDown();
                    }
                } else {
                    // Pausing only cancels; the remaining time stays in currentCountDown for the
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
        // 延迟1s后启动
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check skips the start when DestoryCountDown or onDestroyView ran during
                // the one-second delay.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        }, 1000);
    }

    /**
     * Time limit in milliseconds; onCreate overwrites it when a nonzero spendTime was passed.
     */
    private long defaultCountDownTime = 15 * 1000;

    /**
     * 初始化类问词随机
     */
    private void initRandomText() {
        // With no blanks and no distractors, the layout gets no tiles and no listener.
        if (randomItemDtos != null && randomItemDtos.size() > 0) {
            binding.randomTextLayout.initWordListener(this);
            binding.randomTextLayout.setTexts(randomItemDtos);
            binding.randomTextLayout.setListener(new RandomTextsLayout.ItemClickListener() {

                @Override
                public int verifyGrid() {
                    // Counts the blanks still empty, so answers ['am', ''] give 1; -1 means the
                    // answer list is null or empty.
                    List<String> allListAnswer = spanController.getAllListAnswer();
                    if (allListAnswer != null && allListAnswer.size() > 0) {
                        int count = 0;
                        for (int i = 0; i < allListAnswer.size(); i++) {
                            if (TextUtils.isEmpty(allListAnswer.get(i))) {
                                count++;
                            }
                        }
                        return count;
                    }
                    return -1;
                }

                @Override
                public void startVerify(boolean isTimeUp) {
                    // Forwards the layout's verify request, with isTimeUp as the layout passes it.
                    startVerifyCallBack(isTimeUp);
                }

                @Override
                public void onItemClick(View textView, TMStudyDetailItemDtoVo tmStudyDetailItemDtoVo) {
                    // The tile's tag holds the word it places into a blank; tiles without a text
                    // tag are ignored.
                    String data = (String) textView.getTag();
                    if (!TextUtils.isEmpty(data)) {
                        spanController.setData(data, textView);
                    }
                }

            });
        }
    }

    //回调答案
    private void startVerifyCallBack(boolean isTimeUp) {
        // With no SpanController (no segments), the answer list is empty, so the check below
        // reports no answer.
        List<String> allListAnswer = spanController != null ? spanController.getAllListAnswer() : new ArrayList<String>();
        // answer is true once any blank holds text; it only decides which answer text is stored,
        // not correctness.
        boolean answer = false;
        for (String str : allListAnswer) {
            if (!TextUtils.isEmpty(str)) {
                answer = true;
                break;
            }
        }

        StringBuffer sb = new StringBuffer();

        // Copies the correct words so that the blanks can be overwritten without touching
        // rightContents.
        List<String> contents = new ArrayList<>();
        for (TMStudyDetailItemDtoVo tmStudyDetailItemDtoVo : rightContents) {
            contents.add(tmStudyDetailItemDtoVo.getContent());
        }
        for (int i = 0; i < positions.size(); i++) {//将填空注入
            int contentIndex = positions.get(i);
            // Puts the i-th blank answer in place of the i-th fill-in item's content, in a local
            // copy, so the items in detailItemDTOList keep their original content. This relies
            // on getAllListAnswer listing the blanks in sentence order.
            contents.set(contentIndex, allListAnswer.get(i));
        }

        // Joins with the same spacing rule as appendSeparator, so a fully correct fill reproduces
        // currentResult exactly; for example, 'I', 'am', '.' give 'I am.'.
        for (int k = 0; k < rightContents.size(); k++) {
            if (sb.length() > 0 && rightContents.get(k).getSubsectionType() != 2) {
                sb.append(" ");
            }
            sb.append(contents.get(k));
        }

        resultDetailBody.setPosition(position);
        // When no blank was filled, the stored answer is the fixed placeholder text, while
        // correctness is still judged on the joined string.
        if (answer) {
            resultDetailBody.setAccountAnswer(sb.toString());
        } else {
            resultDetailBody.setAccountAnswer("未填写答案");
        }
        resultDetailBody.setRight(currentResult.toString().equals(sb.toString()));
        // Question text and sentence id are added only when the sentence exists.
        if (challengeDetailVo != null && challengeDetailVo.getSentence() != null) {
            resultDetailBody.setQuestion(challengeDetailVo.getSentence().getChineseMeaning());
            resultDetailBody.setSentenceId(challengeDetailVo.getSentence().getId());

        }
        // Without a listener, the result is built but not delivered.
        if (callBackListener != null) {
            callBackListener.onCallBack(resultDetailBody, isTimeUp);
        }
    }

    /**
     * Sorts detailItemDTOList in place by ascending getSort. The tie branch recomputes the same
     * difference, so items with equal keys keep their list order, since Collections.sort is
     * stable.
     */
    public void collectionSort() {
        Collections.sort(detailItemDTOList, new Comparator<TMStudyDetailItemDtoVo>() {
            @Override
            public int compare(TMStudyDetailItemDtoVo o1, TMStudyDetailItemDtoVo o2) {
                int s1 = o1.getSort();
                int s2 = o2.getSort();
                int i = s1 - s2;
                if (i == 0) {
                    i = o1.getSort() - o2.getSort();
                }
                return i;
            }
        });
    }

    /**
     * Stops the timer; setting it to null also makes a pending startCountDown runnable do nothing.
     */
    public void DestoryCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is destroyed keeps onTick from writing to the label of a
        // destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public void setCancelWordListener(OnCancelWordListener onCancelWordListener) {
        this.onCancelWordListener = onCancelWordListener;
    }

    /**
     * Called when a span in tvWords is tapped. An empty blank is ignored; a filled one makes the
     * view it holds visible again, clears its text and object, and redraws tvWords so the blank
     * shows empty.
     */
    @Override
    public void OnClick(TextView widget, int index, ReplaceSpanSelect replaceSpanSelect) {
        if (replaceSpanSelect.mObject == null) {
            return;
        }
        if (replaceSpanSelect.mObject instanceof View) {
            ((View) replaceSpanSelect.mObject).setVisibility(View.VISIBLE);
        }
        replaceSpanSelect.mText = "";
        replaceSpanSelect.mObject = null;
        binding.tvWords.invalidate();
    }

    /**
     * Callback for a cancelled word item, set through setCancelWordListener.
     */
    public interface OnCancelWordListener {
        void onCancelWord(TMStudyDetailItemDtoVo tmStudyDetailItemDtoVo);
    }


    /**
     * Receives the result of each verification, whether it comes from the timer or from the tile
     * layout.
     */
    private OnCallBackListener callBackListener;

    public interface OnCallBackListener {
        void onCallBack(ThoughMoveResultBody.ThoughtMoveResultDetailBody resultDetailBody, boolean isTimeUp);
    }

    public void setOnCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
