/*
 * Shows an image file passed in the launching intent and lets the user share that same file
 * through the Umeng share SDK, using one of two buttons, each bound to a different SHARE_MEDIA
 * platform. One UMShareAPI instance is created in onCreate. It receives forwarded activity results
 * and is released in onDestroy. The activity passes itself to doShare as the UMShareListener, so
 * share outcomes come back to its own callbacks.
 */
package com.pelvilin.android.phoneapp.business.share;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityStudyShareBinding;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class StudyShareActivity extends BaseActivity implements UMShareListener {
    private ActivityStudyShareBinding binding;
    private Bitmap bitmap;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        // Stored in the shareAPI field, which the lifecycle overrides and both share buttons use.
        shareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive the result when the target platform's screen
        // returns to this activity.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the SDK's hold on this activity after the base teardown has run.
        shareAPI.release();
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_study_share);
        // The same path is used for the thumbnail here and again, on every click, for the shared
        // image built in getShareAction.
        filePath = getIntent().getStringExtra("filePath");
        bitmap = BitmapUtils.getBitmap(filePath);
        binding.ivThumbnail.setImageBitmap(bitmap);
        binding.btnShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareAction is built for each click; the two buttons differ only in the
                // platform constant.
                ShareAction shareAction = getShareAction();
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareAPI.doShare(StudyShareActivity.this, shareAction, StudyShareActivity.this);
            }
        });
        binding.btnShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction shareAction = getShareAction();
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                shareAPI.doShare(StudyShareActivity.this, shareAction, StudyShareActivity.this);
            }
        });
    }

    /**
     * Wraps the file at filePath as a UMImage and sets that same image as its own thumbnail, so no
     * separate scaled copy is made here.
     */
    private ShareAction getShareAction() {
        UMImage umImage = new UMImage(StudyShareActivity.this, new File(filePath));
        umImage.setThumb(umImage);
        return new ShareAction(StudyShareActivity.this)
                .withMedia(umImage);
    }

    @Override
    protected void initView() {
        initToolbar();
    }

    /**
     * 初始化tobar
     */
    private void initToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();
    }

    private void toolbarListener() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    UMShareAPI shareAPI;

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
