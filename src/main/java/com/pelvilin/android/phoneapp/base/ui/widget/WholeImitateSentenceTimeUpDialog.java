/*
 * Shows a no-title dialog fragment with a fixed layout; its button is wired through data binding
 * to click, which just dismisses it.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.DialogWholeImitateSentenceTimeUpBinding;

/**
 * 全息模仿学习时长已达到要求时的提示框；按钮关闭提示，学习可以继续。
 */
public class WholeImitateSentenceTimeUpDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, or it has no effect; unlike the
        // instructions dialog, this one stays cancellable.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogWholeImitateSentenceTimeUpBinding binding = DialogWholeImitateSentenceTimeUpBinding.inflate(inflater, container, false);
        // The binding gets this fragment so the layout's button can call click.
        binding.setDialog(this);
        return binding.getRoot();
    }

    /**
     * 布局中按钮的点击
     */
    public void click(View view) {
        dismiss();
    }
}
