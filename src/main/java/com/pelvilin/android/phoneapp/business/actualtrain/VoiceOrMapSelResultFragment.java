/*
 * Shows one training question with an image or a playable audio clip plus a vertical list of
 * answer choices, and reports to a listener whether each tapped choice is correct. The question
 * arrives through fragment arguments and is read in onCreate. onViewCreated sets up the visible
 * media view, creates the adapter, fills it with the shuffled answers and wires the audio toggle,
 * in that order. Every tap reuses one callback bean built from the question, overwriting its right
 * flag and passing it to the listener. The MediaPlayer is shared between the click handler, its
 * completion callback and onDestroy.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VoiceSelResultAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;
import com.pelvilin.android.phoneapp.databinding.FragmentVoiceOrMapSelResultBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualtrainWrongAnswerVo;
import com.pelvilin.android.phoneapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceOrMapSelResultFragment extends BaseFragment {
    private FragmentVoiceOrMapSelResultBinding binding;
    private ActualTrainQuestionVo vo;
    private VoiceSelResultAdapter adapter;
    /**
     * Created lazily on the first tap of the pronounce icon and set back to null on completion or
     * in onDestroy, so null means no player is currently held.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the correct answer (id 0) followed by the question's wrong answers, shuffled when
     * there are any; initData replaces it with a fresh list.
     */
    private List<ActualtrainWrongAnswerVo> answerVos = new ArrayList<>();
    private AnimationDrawable animationDrawable;
    private OnActualTrainCallBackListener listener;
    /**
     * Built by initData with the question id and title; each answer tap only updates its right
     * flag, and it stays null when no question was passed.
     */
    private ActualTrainCallBackBean callBackBean;

    /**
     * The question travels in the arguments under the key "vo", which onCreate reads back, so it
     * is restored when the system re-creates the fragment.
     */
    public static VoiceOrMapSelResultFragment newInstance(ActualTrainQuestionVo vo) {
        VoiceOrMapSelResultFragment fragment = new VoiceOrMapSelResultFragment();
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_or_map_sel_result, container, false);
        // The view model is built from the question before any view setup, so layout bindings see
        // it on first layout.
        binding.setVm(ActualTrainVm.transform(vo));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initAdapter must run before initData, because initData adds its rows to the adapter
        // created here.
        initAdapter();
        initData();
        initListener();
    }

    private void initView() {
        if (vo == null) {
            return;
        }
        // A question without audio shows only the image; one with audio shows both speaker icons
        // and hides the image.
        if (TextUtils.isEmpty(vo.getAudio())) {
            binding.ivDefault.setVisibility(View.GONE);
            binding.ivPronounce.setVisibility(View.GONE);
            binding.ivImage.setVisibility(View.VISIBLE);
        } else {
            binding.ivDefault.setVisibility(View.VISIBLE);
            binding.ivPronounce.setVisibility(View.VISIBLE);
            binding.ivImage.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Without audio no click handler is attached; initView also hides the pronounce icon in
        // that case.
        if (vo == null || TextUtils.isEmpty(vo.getAudio())) {
            return;
        }
        binding.ivPronounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivPronounce.setImageResource(R.drawable.voice_play_animation);
                animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();
                if (mediaPlayer == null) {
                    // MediaPlayer.create returns null when the source cannot be prepared; the
                    // static icon is then restored and the tap does nothing else.
                    mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(vo.getAudio()));
                    if (mediaPlayer == null) {
                        binding.ivPronounce.setImageResource(R.drawable.ic_actual_train_voice_btn);
                        return;
                    }
                }
                // A tap toggles playback: pausing keeps the player and its position, so the next
                // tap resumes where it stopped.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                } else {
                    mediaPlayer.start();
                    animationDrawable.start();
                }
                // Re-registered on every tap; when the clip ends it stops the animation, restores
                // the icon and releases the player, so the next tap builds a new one and plays
                // from the start.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        binding.ivPronounce.setImageResource(R.drawable.ic_actual_train_voice_btn);
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });
            }
        });
    }

    private void initAdapter() {
        adapter = new VoiceSelResultAdapter();
        adapter.bindToRecyclerView(binding.recycleViewVoiceResult);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recycleViewVoiceResult.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the highlight on every row; getViewByPosition yields null for rows that
                // have no bound view, and those are skipped.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    TextView textView = (TextView) adapter.getViewByPosition(i, R.id.btn_select);
                    if (textView == null) {
                        continue;
                    }
                    textView.setSelected(false);
                    textView.setTextColor(getResources().getColor(R.color.color_66));
                }
                TextView tvValue = (TextView) view;
                tvValue.setSelected(true);
                tvValue.setTextColor(getResources().getColor(R.color.color_yellow));
                // The listener receives the same bean on every tap, with its right flag replaced
                // by the latest choice.
                callBackBean.setRight(verify(adapter, position));
                if (listener != null) {
                    listener.onCallBack(callBackBean);
                }
            }
        });
    }

    // The correct answer is the entry with id 0
    public boolean verify(BaseQuickAdapter adapter, int position) {
        // initData gives id 0 to the entry built from vo.getAnswer(), so this is true only when
        // that entry was tapped.
        ActualTrainWrongAnswerVm model = (ActualTrainWrongAnswerVm) adapter.getData().get(position);
        if (model.model.get().getId() == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void initData() {
        if (vo == null) {
            return;
        }
        callBackBean = new ActualTrainCallBackBean();
        // Position and question id both take the question's own id.
        callBackBean.setPosition(vo.getId());
        callBackBean.setQuestionId(vo.getId());
        callBackBean.setQuestion(vo.getTitle());
        // For example, answer "cat" with wrong answers "dog" and "cow" gives three rows in random
        // order, and only "cat" carries id 0.
        ActualtrainWrongAnswerVo answerVo = new ActualtrainWrongAnswerVo();
        answerVo.setId(0);
        answerVo.setValue(vo.getAnswer());
        answerVos = new ArrayList<>();
        answerVos.add(answerVo);
        // The adapter is filled after this branch. With no wrong answers, only the correct answer
        // is added.
        if (vo.getWrongAnswerList() != null && vo.getWrongAnswerList().size() > 0) {
            answerVos.addAll(vo.getWrongAnswerList());
            answerVos = CollectionUtils.shuffle(answerVos);
        }
        adapter.addData(ActualTrainWrongAnswerVm.transform(answerVos));
    }

    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Releases a player that is paused or still playing and stops the animation, so neither
        // outlives the fragment.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        super.onDestroy();
    }
}
