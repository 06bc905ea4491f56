/*
 * A test screen for the SingSong recorder. A record toggle shows a hint dialog and records against
 * a fixed sentence; unchecking it stops recording, and the result string appears in
 * tvTranslateSentence. A playback toggle plays the recording back. The engine is initialised with
 * the activity in onCreate and released in onDestroy, so recording works only between those calls.
 * UI updates from recorder callbacks are posted to the target view instead of being applied
 * directly.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordHintDialog;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.SceneActualAdapter;
import com.pelvilin.android.phoneapp.databinding.FragmentVoiceTestBinding;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;

public class TestVoiceFragment extends BaseFragment {
    private FragmentVoiceTestBinding binding;
    private SingSongUtils.SingSongRecordStartListener startListener;
    private SingSongUtils.SingSongRecordEndListener endListener;
    private SingSongUtils.SingSongPlayRecordListener playRecordListener;

    private RecordHintDialog dialog;
    private SceneActualAdapter adapter;
    private boolean isCheck = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine must be initialised before any recordStart or playBack call.
        SingSongUtils.getInstance().initSingEnge(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_test, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The listener fields are set after the toggles are wired, but they are read only when a
        // toggle changes, by which point both methods have run.
        setListener();
    }

    private void setListener() {
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStart() {
                Log.e("tag", "onRecordStart");
            }

            @Override
            public void onRecordStartError() {
                Log.e("tag", "onRecordStartError");
            }

            @Override
            public void onRecordStartTimeOut(String timeOutSentence) {
                Log.e("tag", "onRecordStartTimeOut=" + timeOutSentence);
                // Cancelling the dialog triggers its dismiss listener, which unchecks the record
                // button and so stops recording.
                if (dialog != null) dialog.cancel();
            }
        };
        endListener = new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordPath(String wavPath) {
                Log.e("tag", "wavPath=" + wavPath);
            }

            @Override
            public void onRecordResult(final String result) {
                Log.e("tag", "返回result结果=" + result);
                // The result is written through post, which queues it on the view instead of
                // setting the text from within the callback.
                binding.tvTranslateSentence.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvTranslateSentence.setText(result);
                    }
                });
            }
        };

        playRecordListener = new SingSongUtils.SingSongPlayRecordListener() {
            @Override
            public void onPlayRecordFinish() {
                binding.cbPlayBack.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting the toggle when playback ends calls stopPlayBack through the
                        // toggle's own listener.
                        binding.cbPlayBack.setChecked(false);
                    }
                });
            }
        };
    }

    private void initView() {
        dialog = new RecordHintDialog(getContext());
        // Any dismissal, whether from the timeout, the user or the stop branch, unchecks the
        // record button. The isChecked test makes the dismissal caused by unchecking do nothing
        // more.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                binding.ivRecord.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.ivRecord.isChecked()) {
                            binding.ivRecord.setChecked(false);
                        }
                    }
                });
            }
        });

        binding.ivRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    dialog.show();
                    // The prompt sentence is fixed, so every test records against the same text.
                    SingSongUtils.getInstance().recordStart("2", "who are you?",
                            "100", 20, startListener);
                } else {
                    dialog.cancel();
                    SingSongUtils.getInstance().recordStop(endListener);
                }
            }
        });

        binding.cbPlayBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    SingSongUtils.getInstance().playBack(playRecordListener);
                } else {
                    SingSongUtils.getInstance().stopPlayBack();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the engine initialised in onCreate.
        SingSongUtils.getInstance().onDestroy();
        super.onDestroy();
    }
}
