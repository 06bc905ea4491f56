/*
 * Plays the first syntax sentence of a thought-move section and lets the learner continue into the
 * interactive flexbox exercise. onCreate reads the study data and section id from the intent,
 * picks the sentence, and keeps the continue button disabled until the audio button is pressed
 * once. One lazily created MediaPlayer drives a looping AnimationDrawable on the play icon.
 * onPause, onResume and the leave-confirmation dialog pause the audio and resume it only if it had
 * been playing. Continuing fetches fresh section detail and opens the flexbox screen for a result,
 * and an OK result closes this screen too.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;
import com.pelvilin.android.phoneapp.databinding.ActivitySyntacticInterpretationBinding;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemSynVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThoughtMoveStudySyntacticInterpretationActivity extends BaseActivity {

    /**
     * Set by onPause when it actually paused playing audio; onResume then restarts playback once
     * and clears the flag.
     */
    private boolean needPalyAudioOnResume = false;
    private ThoughtMoveStudyVo thoughtMoveStudyVo;
    public TMStudyDetailItemSynVo sentence;
    private AnimationDrawable animationDrawable;
    private MediaPlayer mediaPlayer;
    private ActivitySyntacticInterpretationBinding binding;
    /**
     * Section id from the intent, sent with the token when fetching the exercise detail.
     */
    private int sectionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        if (getIntent().getExtras() != null) {
            thoughtMoveStudyVo = (ThoughtMoveStudyVo) getIntent().getExtras().getSerializable("thoughtMoveStudy");
            sectionId = getIntent().getExtras().getInt("sectionId");
            try {
                // Any failure here, such as null study data or a missing or empty syntax list,
                // ends the activity because there is no sentence to show.
                sentence = thoughtMoveStudyVo.getSyntaxList().get(0).getSyntax();

            } catch (Exception e) {
                finish();
            }
        }
        super.onCreate(savedInstanceState);
        // Continue stays disabled until playAudio is pressed.
        binding.btnEnterFlexbox.setEnabled(false);
        binding.btnEnterFlexbox.setClickable(false);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_syntactic_interpretation);
        // The sentence may be null when the intent had no extras or the lookup above failed.
        binding.setSentence(sentence);

        binding.setClickListener(this);
    }

    @Override
    protected void initView() {
        initToolbar();
        if (null == animationDrawable) {
            animationDrawable = (AnimationDrawable) binding.ivPlayAudio.getDrawable();
            // The play icon's drawable is reused as a looping animation. It runs while audio plays
            // and is replaced by a static frame otherwise.
            animationDrawable.setOneShot(false);
        }

    }

    public void playAudio(View view) {
        // Continue is enabled on the first press, even if the player below cannot be created.
        binding.btnEnterFlexbox.setEnabled(true);
        binding.btnEnterFlexbox.setClickable(true);
        if (null == mediaPlayer) {
            // The player is created once from the sentence's audio URI. MediaPlayer.create returns
            // null when it cannot prepare the source, and the press then only enables continue.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(sentence.getAudio()));
            if (null == mediaPlayer) {
                return;
            }
            // When playback reaches its end, the animation stops and the static icon is restored.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.stop();
                    binding.ivPlayAudio.setImageResource(R.mipmap.audio_paly_progress_3);
                }
            });
        }
        // Pressing while audio plays acts as a stop: pause plus seekTo(0), so the next press
        // starts from the beginning.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            binding.ivPlayAudio.setImageResource(R.mipmap.audio_paly_progress_3);
            animationDrawable.stop();
        } else {
            startAudioPlay();
        }
    }

    public void startInteractive(View view) {
        // Audio is stopped and rewound before moving on to the exercise.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            binding.ivPlayAudio.setImageResource(R.mipmap.audio_paly_progress_3);
            animationDrawable.stop();
        }

        DialogUtils.showLoadingDialog(this, "数据加载中...");
        // Fresh detail is fetched for this section instead of reusing the intent's copy; the
        // loading dialog is closed on both success and error.
        AppRepository.getThoughtMoveRepository().getThoughtMoveStudyDetailNew(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ThoughtMoveStudyVo>() {
                    @Override
                    public void onNext(ThoughtMoveStudyVo vo) {
                        DialogUtils.closeLoadingDialog();
                        if (null != vo) {
                            Intent intent = new Intent(ThoughtMoveStudySyntacticInterpretationActivity.this,
                                    ThoughtMoveStudyFlexBoxActivity.class);
                            // onActivityResult checks only the result code, not request code 1111.
                            intent.putExtra("needBackDialog", false);
                            intent.putExtra("thoughtMoveStudy", vo);
                            startActivityForResult(intent, 1111);
                        } else {
                            ToastUtil.showToastMsg("未获取到学习内容");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped if it is playing and then released, so its native resources go
        // with the activity.
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

    }

    private void initToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the static frame whenever the animation is not running, such as on first display.
        if (!animationDrawable.isRunning()) {
            binding.ivPlayAudio.setImageResource(R.mipmap.audio_paly_progress_3);
        }
        if (needPalyAudioOnResume) {
            startAudioPlay();
            needPalyAudioOnResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records whether audio was playing so it can be resumed on return.
        needPalyAudioOnResume = pauseAudioPlay();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the confirmation dialog decides.
        confirmDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the exercise screen closes this screen as well.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    public void confirmDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, getResources().getString(R.string.confirm_back_title),
                getResources().getString(R.string.confirm_back), getResources().getString(R.string.continue_study));

        // Audio is paused while the dialog is open, and its previous state is kept for the dismiss
        // listener.
        final boolean needPaly = pauseAudioPlay();

        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The dismiss listener is removed first, so leaving does not restart the audio
                // just before finish.
                confirmDialog.setOnDismissListener(null);
                confirmDialog.dismiss();
                finish();
            }

            @Override
            public void doCancel() {
                // Dismissing triggers the listener below, which resumes audio only if it was
                // playing when the dialog opened.
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (needPaly) {
                    startAudioPlay();
                }
            }
        });
    }

    /**
     * Returns true only when audio was playing and pause succeeded. Unlike the stop paths it keeps
     * the position, so startAudioPlay continues from where playback left off.
     */
    private boolean pauseAudioPlay() {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.pause();
                binding.ivPlayAudio.setImageResource(R.mipmap.audio_paly_progress_3);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else return false;
    }

    private void startAudioPlay() {
        try {
            // This throws when no player exists yet or it is in a state that cannot start; the
            // catch then leaves the static icon instead of the animation.
            mediaPlayer.start();
            binding.ivPlayAudio.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } catch (Exception e) {
            binding.ivPlayAudio.setImageResource(R.mipmap.audio_paly_progress_3);
        }
    }
}
