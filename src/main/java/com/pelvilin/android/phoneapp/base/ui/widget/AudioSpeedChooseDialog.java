/*
 * The option list and the current option travel in the fragment arguments built by newInstance, so
 * they survive recreation of the fragment. The listener is only a plain field set on the instance.
 * A tapped row reports its string, if a listener is set, and then dismisses the dialog.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.AudioSpeedChooseAdpater;
import com.pelvilin.android.phoneapp.databinding.DialogAudioSpeedChooseBinding;

import java.util.ArrayList;

/**
 * 从底部弹出的播放速度选择：列出可选速度并标出当前速度，选中一项后通知监听并关闭。
 */
public class AudioSpeedChooseDialog extends DialogFragment {

    private static final String KEY_CURRENT = "current";
    private static final String KEY_SPEEDS = "speeds";

    private AudioSpeedChangeLinster audioSpeedChangeLinster;

    /**
     * A Bundle is restored when the system recreates the fragment, but the listener is not; after
     * recreation it is null until set again.
     */
    public static AudioSpeedChooseDialog newInstance(String currentSpeed, ArrayList<String> speeds) {
        AudioSpeedChooseDialog dialog = new AudioSpeedChooseDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CURRENT, currentSpeed);
        args.putStringArrayList(KEY_SPEEDS, speeds);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar; the look comes from R.style.BaseDialog.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogAudioSpeedChooseBinding binding = DialogAudioSpeedChooseBinding.inflate(inflater, container, false);
        // Lets the layout call click on this dialog.
        binding.setDialog(this);
        // With no arguments, both current and speeds are null and are passed to the adapter as
        // they are.
        String current = getArguments() != null ? getArguments().getString(KEY_CURRENT) : null;
        ArrayList<String> speeds = getArguments() != null ? getArguments().getStringArrayList(KEY_SPEEDS) : null;
        AudioSpeedChooseAdpater adapter = new AudioSpeedChooseAdpater(R.layout.item_audio_speed, speeds, current);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (audioSpeedChangeLinster != null) {
                    // The speed string is read from the adapter's data at the clicked position and
                    // passed on before dismiss.
                    audioSpeedChangeLinster.onSpeedChanged((String) adapter.getData().get(position));
                }
                dismiss();
            }
        });
        binding.rvSpeeds.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvSpeeds.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet along the bottom of the screen, as wide as the screen.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        // getDialog is null when the fragment is not shown as a dialog, and the window can also be
        // null, so both are checked before the sheet is pinned.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 布局中“取消”的点击
     */
    public void click(View view) {
        dismiss();
    }

    public void setAudioSpeedChangeLinster(AudioSpeedChangeLinster audioSpeedChangeLinster) {
        this.audioSpeedChangeLinster = audioSpeedChangeLinster;
    }

    public interface AudioSpeedChangeLinster {
        void onSpeedChanged(String speed);
    }
}
