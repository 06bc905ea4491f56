/*
 * Inflates its binding once in onCreate, then sets up the keyboard, the avatar and the hint and
 * wires the publish button. After that, the only thing kept is the binding captured by the click
 * handler, which reads the text and the listener on each tap.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.databinding.DlgCommentBinding;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

/**
 * 写评论的底部弹框：当前用户的头像、输入框和发布按钮。accountName 不为空时是回复这个人，输入框提示
 * “回复 @accountName”，发布时 notifyAuther 为 true；为空时是评论录音本身。空评论（只有空白）不发布，
 * 只提示。发布的文字去掉首尾空白后交给 CommentListener，弹框由页面关闭。
 */
public class CommentSheetDialog extends BottomSheetDialog {

    public interface CommentListener {
        void onComment(String message, boolean notifyAuther);
    }

    private final String accountName;
    /**
     * Can be set or replaced before or after the sheet is shown, since it is read on each publish
     * tap.
     */
    private CommentListener listener;

    public CommentSheetDialog(Context context, String accountName) {
        super(context);
        this.accountName = accountName;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DlgCommentBinding binding = DlgCommentBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // Opens the keyboard with the sheet and resizes the window so the input and the button
            // stay above the keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // With no avatar, the image view keeps what the layout gives it; otherwise the default
        // head drawable shows while loading and on failure.
        if (UserInfo.avatar != null) {
            ImageViewBindingAdapter.loadRoundImage(binding.ivAvatar,
                    getContext().getResources().getDrawable(R.drawable.bg_heard_default), UserInfo.avatar);
        }
        // The test is for null only, so an empty accountName still gives a reply hint and
        // notifyAuther true.
        if (accountName != null) {
            binding.etComment.setHint(getContext().getString(R.string.comment_reply_hint, accountName));
        }
        binding.etComment.requestFocus();
        binding.btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input of only spaces or newlines becomes empty and is
                // refused.
                String message = binding.etComment.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastMsg(getContext().getString(R.string.comment_empty_refused));
                    return;
                }
                if (listener != null) {
                    listener.onComment(message, accountName != null);
                }
            }
        });
    }
}
