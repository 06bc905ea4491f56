/*
 * Shows a title and a text in a no-title dialog fragment that back presses and outside touches
 * cannot cancel. The two strings arrive through newInstance's arguments and are copied into
 * observable fields in onCreate. They reach the layout by data binding, which also wires the close
 * button to click. When the unremind checkbox is checked, click writes a true flag to the default
 * shared preferences. Every dismissal is passed on to the listener set with setOnDismissListener.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.DialogWholeImitateSentenceInstructionsBinding;

/**
 * 全息模仿学习方法说明。勾选“不再提醒”后关闭，之后进入学习不再显示
 * （默认 SharedPreferences 的 "instryctions_showned"，WholeImitateStudyNewActivity 读取它）。
 */
public class WholeImitateSentenceInstructionsDialog extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTEXT = "context";
    /**
     * Preference key written when the user asks not to be reminded; any code that reads the flag
     * must use the same string.
     */
    private static final String KEY_SHOWN = "instryctions_showned";

    /**
     * Public so the bound layout can read them; without arguments they stay unset.
     */
    public final ObservableField<String> dialog_title = new ObservableField<>();
    public final ObservableField<String> dialog_context = new ObservableField<>();

    private DialogWholeImitateSentenceInstructionsBinding binding;
    private DialogInterface.OnDismissListener onDismissListener;

    public static WholeImitateSentenceInstructionsDialog newInstance(String title, String context) {
        WholeImitateSentenceInstructionsDialog dialog = new WholeImitateSentenceInstructionsDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTEXT, context);
        // The strings go in as arguments, not fields, so they survive the system recreating the
        // fragment.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
        // Closing only through the button, so the unremind choice is always read.
        setCancelable(false);
        if (getArguments() != null) {
            dialog_title.set(getArguments().getString(KEY_TITLE));
            dialog_context.set(getArguments().getString(KEY_CONTEXT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogWholeImitateSentenceInstructionsBinding.inflate(inflater, container, false);
        // The same object is bound as both the dialog and the message variable, so the layout
        // takes the click handler and both texts from it.
        binding.setDialog(this);
        binding.setMessage(this);
        return binding.getRoot();
    }

    /**
     * 关闭按钮：勾选了“不再提醒”时记下说明已看过。
     */
    public void click(View view) {
        // binding is null before onCreateView, and getContext is null once the fragment is
        // detached; in either case the flag is not written, but the dialog still closes.
        if (binding != null && binding.cbUnremind.isChecked() && getContext() != null) {
            // apply stores the flag asynchronously, so it may reach disk after the dialog is gone.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(KEY_SHOWN, true).apply();
        }
        dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so the fragment finishes its own dismissal before the caller's listener
        // runs.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
