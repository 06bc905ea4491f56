/*
 * Plays a question's audio clip, shows a sentence from its first detail entry, and lets the user
 * pick one answer from a two-column grid, reporting correctness to a listener. onCreate reads the
 * question and prepares the callback bean, sentence and shuffled answer list before any view
 * exists. onViewCreated then binds that prepared data to the grid and sentence view and attaches
 * the audio toggle. The answer with id 0 is the correct one. The MediaPlayer is shared between the
 * click handler, its completion callback and onDestroy.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VoiceSelSceneAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.SpaceItemDecoration;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;
import com.pelvilin.android.phoneapp.databinding.FragmentVoiceSelSceneBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualtrainWrongAnswerVo;
import com.pelvilin.android.phoneapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceSelSceneFragment extends BaseFragment {
    private FragmentVoiceSelSceneBinding binding;
    private ActualTrainQuestionVo vo;
    private MediaPlayer mediaPlayer;
    private VoiceSelSceneAdapter adapter;
    private AnimationDrawable animationDrawable;
    /**
     * Taken from the first question detail; stays null when the question has no details.
     */
    private String sentence;
    /**
     * The correct answer is added with id 0, then the wrong answers, and the combined list is
     * shuffled only when wrong answers exist.
     */
    private List<ActualtrainWrongAnswerVo> answerVos = new ArrayList<>();
    private OnActualTrainCallBackListener listener;
    private ActualTrainCallBackBean callBackBean;

    public static VoiceSelSceneFragment newInstance(ActualTrainQuestionVo vo) {
        VoiceSelSceneFragment fragment = new VoiceSelSceneFragment();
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
            // Runs before any view exists, so it only prepares the fields that initAdapter later
            // pushes into the views.
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_sel_scene, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        initListener();
    }

    private void initListener() {
        // Without audio the pronounce icon gets no click handler.
        if (vo == null || TextUtils.isEmpty(vo.getAudio())) {
            return;
        }
        binding.ivPronounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivPronounce.setImageResource(R.drawable.voice_bugle_play_animation);
                animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(vo.getAudio()));
                }
                // Covers a failed MediaPlayer.create, which returns null; the static icon is
                // restored and the tap ends.
                if (mediaPlayer == null) {
                    binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                    return;
                }
                // Unlike a plain pause and resume, a tap during playback releases the player, so
                // the next tap creates a new one and starts the clip from the beginning.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                    binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                    mediaPlayer.release();
                    mediaPlayer = null;
                } else {
                    mediaPlayer.start();
                    animationDrawable.start();
                    // The completion listener is attached only on start; at the end of the clip it
                    // resets the icon and releases the player, just as a stopping tap does.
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

    private void initData() {
        if (vo == null) {
            return;
        }
        callBackBean = new ActualTrainCallBackBean();
        callBackBean.setPosition(vo.getId());
        callBackBean.setQuestionId(vo.getId());
        callBackBean.setQuestion(vo.getTitle());
        if (vo.getQuestionDetailList() != null && vo.getQuestionDetailList().size() > 0) {
            ActualTrainQDetailVo detailVo = vo.getQuestionDetailList().get(0);
            sentence = detailVo.getSentence();
        }
        ActualtrainWrongAnswerVo answerVo = new ActualtrainWrongAnswerVo();
        answerVo.setValue(vo.getAnswer());
        answerVo.setId(0);
        answerVos.add(answerVo);
        if (vo.getWrongAnswerList() != null && vo.getWrongAnswerList().size() > 0) {
            answerVos.addAll(vo.getWrongAnswerList());
            answerVos = CollectionUtils.shuffle(answerVos);
        }
    }

    private void initAdapter() {
        adapter = new VoiceSelSceneAdapter();
        adapter.bindToRecyclerView(binding.recycleViewVoiceScene);
        // The sentence from initData is set here because the view did not yet exist when initData
        // ran.
        binding.tvSentence.setText(sentence);
        // Answers are laid out two per row, with SpaceItemDecoration(14) adding spacing between
        // cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.recycleViewVoiceScene.setLayoutManager(gridLayoutManager);
        binding.recycleViewVoiceScene.addItemDecoration(new SpaceItemDecoration(14));
        // setNewData replaces the adapter's list with view models of the shuffled answers prepared
        // in onCreate.
        adapter.setNewData(ActualTrainWrongAnswerVm.transform(answerVos));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped cell shows its linear_layout marker and all others hide it;
                // cells without a bound view are skipped.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    View childView = adapter.getViewByPosition(i, R.id.linear_layout);
                    if (childView == null) {
                        continue;
                    }
                    if (i == position) {
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        childView.setVisibility(View.GONE);
                    }
                }
                // The same bean goes to the listener on each tap, with its right flag replaced by
                // the latest choice.
                callBackBean.setRight(verify(adapter, position));
                if (listener != null) {
                    listener.onCallBack(callBackBean);
                }
            }
        });
    }

    // The correct answer is the entry with id 0
    public boolean verify(BaseQuickAdapter adapter, int position) {
        // The entry with id 0 is the one built from vo.getAnswer() in initData.
        ActualTrainWrongAnswerVm model = (ActualTrainWrongAnswerVm) adapter.getData().get(position);
        if (model.model.get().getId() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Releases any player still held and stops the animation when the fragment is destroyed.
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

    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }
}
