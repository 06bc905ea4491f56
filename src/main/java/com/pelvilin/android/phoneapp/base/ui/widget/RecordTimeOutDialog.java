/*
 * A BaseDialog-styled Dialog whose layout is the time-out hint. The hint text is set to the
 * time-out string in onCreate, which runs when the dialog is first shown.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.LayoutRecordTimeOutDialogBinding;

/**
 * 录音超时的提示框。页面在录音超时时 show()，几秒后 cancel()。
 */
public class RecordTimeOutDialog extends Dialog {

    public RecordTimeOutDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutRecordTimeOutDialogBinding binding = LayoutRecordTimeOutDialogBinding.inflate(LayoutInflater.from(getContext()));
        // Fills in the record time-out string before the view goes into the window.
        binding.tvHint.setText(R.string.str_record_time_out);
        setContentView(binding.getRoot());
    }
}
