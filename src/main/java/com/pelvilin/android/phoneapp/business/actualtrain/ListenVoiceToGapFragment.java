/*
 * Presents a listen-and-fill-the-blank question. The sorted detail items of the first question
 * detail are joined into one sentence with "____" at each blank, and each blank's expected word is
 * kept in order in contents. The sentence and contents go to SpansManager along with the text view
 * and the shared input field. Tapping a blank routes through OnClick to move editing to it. Every
 * edit to the input re-reads the answers, compares them with contents, and reports the outcome to
 * the listener through callBackBean. A speaker icon plays the question audio with a MediaPlayer
 * that is created on a tap and released after a stop or on completion.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.ReplaceSpanEdit;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.SpansManager;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.databinding.FragmentListenVoiceToGapBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 听音填词
 */
public class ListenVoiceToGapFragment extends BaseFragment implements ReplaceSpanEdit.OnClickListener{
    private FragmentListenVoiceToGapBinding binding;
    private SpansManager mSpansManager;
    private String mTestStr = "He ____ going on the ____ ____.";
    /**
     * Expected word for each blank, in the order the blanks appear; initData fills it and verify
     * compares it by index with the answers.
     */
    private List<String> contents = new ArrayList<>();
    /**
     * Sentence text with "____" at each blank; initData builds it and initView passes it to
     * SpansManager.
     */
    private StringBuilder stringBuilder;
    /**
     * Non-null only while audio is loaded; it is set back to null after each stop or completion,
     * so the next tap creates a fresh player.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;
    private OnActualTrainCallBackListener listener;
    /**
     * Created in initData only when vo is non-null; its right flag is set before each callback.
     */
    private ActualTrainCallBackBean callBackBean;
    private ActualTrainQuestionVo vo;
    /**
     * Items of the first question detail only; stays null when the question has no details.
     */
    private List<ActualTrainQDetailItemVo> detailItemDTOList;

    public ListenVoiceToGapFragment() {
        // Required empty public constructor
    }

    public static ListenVoiceToGapFragment newInstance(ActualTrainQuestionVo questionVo) {
        ListenVoiceToGapFragment fragment = new ListenVoiceToGapFragment();
        Bundle args = new Bundle();
        // Stores the question under the "vo" key, which onCreate reads back from the arguments.
        args.putSerializable("vo",questionVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
            // Only the first question detail feeds the sentence; the others are ignored.
            if(vo.getQuestionDetailList()!=null&&vo.getQuestionDetailList().size()>0){
                detailItemDTOList = vo.getQuestionDetailList().get(0).getDetailItemDTOList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_listen_voice_to_gap, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initData must build stringBuilder and contents before initView passes
        // them to SpansManager.
        initData();

        initView();

        initVoiceListener();
    }

    private void initVoiceListener() {
        // When the question has no audio address, the speaker gets no click handler.
        if(vo!=null&& !TextUtils.isEmpty(vo.getAudio())){
            binding.ivPronounce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap swaps in the playing animation; the cast below relies on that
                    // resource being an AnimationDrawable.
                    binding.ivPronounce.setImageResource(R.drawable.voice_bugle_play_animation);
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();

                    if(mediaPlayer==null){
                        mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(vo.getAudio()));
                        // MediaPlayer.create returns null when the source cannot be prepared; the
                        // idle icon is restored and this tap does nothing more.
                        if(mediaPlayer==null){
                            binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                            return;
                        }
                    }

                    // A tap during playback acts as stop: the player is released instead of kept
                    // paused, so the next tap starts over with a new player.
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.pause();
                        animationDrawable.stop();
                        binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }else{
                        mediaPlayer.start();
                        animationDrawable.start();
                        // On natural completion the same cleanup as a manual stop runs, leaving
                        // the field null for the next tap.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (animationDrawable.isRunning()) {
                                    animationDrawable.stop();
                                }
                                binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        });
                    }
                }
            });
        }
    }

    private void initView() {
        // SpansManager receives this fragment as its blank-click listener, together with the
        // sentence view and the shared input.
        mSpansManager = new SpansManager(this, binding.tvContent, binding.etInput);
        mSpansManager.doFillBlank(stringBuilder.toString(),contents);

        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input reports an unfinished answer through onFinish(false) instead
                // of a scored callback.
                if(TextUtils.isEmpty(s.toString())){
                    if(listener!=null){
                        listener.onFinish(false);
                    }
                }else{
                    // Result 1 (a blank still empty, nothing wrong) sends nothing. With expected
                    // ["is","way"], the answers ["is",""] give 1 and stay silent. The answers
                    // ["is","wey"] give 2 and report a wrong answer.
                    if(verify()==0){//如果没有空格，并且全部正确
                        callBackBean.setRight(true);
                        if(listener!=null){
                            listener.onCallBack(callBackBean);
                        }
                    }else if(verify()==2){//如果有错误的答案
                        callBackBean.setRight(false);
                        if(listener!=null){
                            listener.onCallBack(callBackBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断对错
     * 0 全部正确，1 有未填写的答案，2 有错误答案
     * @return
     */
    private int verify() {
        // One answer per blank, expected in the same order as contents; entry i is checked against
        // contents.get(i).
        List<String> myAnswer = mSpansManager.getWordResult();

        // Starts at 2, so having no expected words or no answers counts as wrong.
        int result = 2;
        if(contents.size()>0&&myAnswer.size()>0){
            boolean isNull = false;
            for(int i=0; i < contents.size(); i++){
                // Matching is exact and case sensitive. An empty entry only marks the answer
                // incomplete, and the loop keeps looking, because any wrong word returns 2 at
                // once.
                if(!TextUtils.isEmpty(myAnswer.get(i)) ) {
                    if( !contents.get(i).equals(myAnswer.get(i))) {
                        return 2;
                    }
                }else{
                    isNull = true;
                }
            }
            if(isNull){
                result = 1;
            }else{
                result = 0;
            }
        }
        return result;
    }

    private void initData() {
        // Both collections are reset each time the view is built, so recreating the view does not
        // duplicate blanks.
        stringBuilder = new StringBuilder();
        contents.clear();
        if(vo!=null){
            callBackBean = new ActualTrainCallBackBean();
            // Position and question id are both taken from vo's id.
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());
            if (detailItemDTOList != null && detailItemDTOList.size() > 0) {
                // The items must be sorted first, because the sentence and the order of contents
                // follow the iteration order.
                collectionSort();
                for(ActualTrainQDetailItemVo q: detailItemDTOList){
                    // Type 1 text is joined with a space and type 2 text is appended with no
                    // space. Type 3 adds a blank and records its trimmed content as the expected
                    // word. Any other type is skipped. For example, items 1:"He", 3:"is",
                    // 1:"going", 2:"." give "He ____ going." with contents ["is"].
                    switch (q.getSubsectionType()){
                        case 1:
                            if(stringBuilder.length()>0){
                                stringBuilder.append(" ");
                            }
                            stringBuilder.append(q.getContent().trim());
                            break;
                        case 2:
                            stringBuilder.append(q.getContent().trim());
                            break;
                        case 3:
                            if(stringBuilder.length()>0){
                                stringBuilder.append(" ");
                            }
                            stringBuilder.append("____");
                            contents.add(q.getContent().trim());
                            break;
                    }
                }
            }
        }
    }

    /**
     * collection 排序
     */
    public void collectionSort() {
        // Sorts ascending by getSort(); Collections.sort is stable, so items with equal sort
        // values keep their list order.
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

    @Override
    public void OnClick(TextView textView, int clickedIndex, ReplaceSpanEdit replaceSpanEdit) {
        // The current input text is handed to SpansManager.setData with the previously selected
        // index (mOldSpan), before that index moves to the tapped blank.
        mSpansManager.setData(binding.etInput.getText().toString(), null, mSpansManager.mOldSpan);
        mSpansManager.mOldSpan = clickedIndex;
        // The tapped blank's text moves into the input with the cursor at its end, and is then
        // cleared from the span.
        binding.etInput.setText(TextUtils.isEmpty(replaceSpanEdit.mText) ? "" : replaceSpanEdit.mText+"");
        binding.etInput.setSelection(replaceSpanEdit.mText.length());
        replaceSpanEdit.mText = "";
        // The input is placed over the drawn rectangle of the tapped span, and only then is that
        // span marked checked.
        RectF etRect = mSpansManager.drawSpanRect(replaceSpanEdit);
        mSpansManager.setEtXY(etRect);
        mSpansManager.setSpanChecked(clickedIndex);
    }

    /**
     * 获取我的答案
     */
    private String getMyAnswerStr() {
        // The input text is flushed into the selected blank first, so the combined answer includes
        // what is being typed.
        mSpansManager.setLastCheckedSpanText(binding.etInput.getText().toString());
        return mSpansManager.getMyAnswer().toString();
    }

    /**
     * While no listener is set, every result is dropped.
     */
    public void setOnCallBackListener(OnActualTrainCallBackListener listener){
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Releases any player still held when the fragment is destroyed, and stops the speaker
        // animation.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(animationDrawable!=null){
            animationDrawable.stop();
            animationDrawable = null;
        }
        super.onDestroy();
    }
}
