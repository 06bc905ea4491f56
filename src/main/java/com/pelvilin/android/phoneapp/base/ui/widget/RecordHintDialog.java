/*
 * Wraps the record hint layout in a Dialog with the BaseDialog style. The content is inflated in
 * onCreate, which runs when the dialog is first shown.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.LayoutRecordHintDialogBinding;

/**
 * “正在录音”的提示框：页面开始录音时 show()，结束时 cancel()。用户按返回键或点框外也会关掉它，
 * 页面通过 OnDismissListener 得知并停止录音。
 */
public class RecordHintDialog extends Dialog {

    public RecordHintDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view comes from a fresh binding inflated without a parent, so its root layout params
        // come from the dialog window.
        setContentView(LayoutRecordHintDialogBinding.inflate(LayoutInflater.from(getContext())).getRoot());
    }
}
