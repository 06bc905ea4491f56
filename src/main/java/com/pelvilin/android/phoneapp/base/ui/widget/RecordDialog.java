/*
 * A FrameLayout that inflates the record hint layout into itself, so the same content can sit
 * directly in a page's layout rather than in a separate dialog window.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelvilin.android.phoneapp.databinding.LayoutRecordHintDialogBinding;

/**
 * 录音中的提示（“正在录音”），放在录音页面的布局里，录音开始时显示、结束时隐藏。
 */
public class RecordDialog extends FrameLayout {

    public RecordDialog(Context context) {
        this(context, null);
    }

    public RecordDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become this frame's children.
        LayoutRecordHintDialogBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
