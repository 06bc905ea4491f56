/*
 * Shows a bitmap in a dialog styled with BaseDialog: the constructor keeps the bitmap, and
 * onCreate puts it on the layout's image view when the dialog builds its content.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.R;

/**
 * 分享时在分享面板上方显示要分享的成绩图。分享面板取消时由页面 cancel()。
 */
public class ShareResultDialog extends Dialog {
    private final Bitmap bitmap;

    public ShareResultDialog(Context context, Bitmap bitmap) {
        super(context, R.style.BaseDialog);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_result);
        ImageView ivShareResult = findViewById(R.id.iv_share_result);
        // The bitmap is read only here, when the content is first built, so it must be ready
        // before the dialog is shown.
        ivShareResult.setImageBitmap(bitmap);
    }
}
