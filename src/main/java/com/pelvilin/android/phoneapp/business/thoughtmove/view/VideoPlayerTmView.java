/*
 * Plays a study section's video inside a framed player with a cover image and a back icon. The
 * constructor inflates the layout and wires the two click handlers. setVideoPlayerVm then builds a
 * fresh controller from the section's data, attaches it and starts playback. The host page passes
 * its own pause and destroy through onPause and onDestroy, which act on the player found at
 * inflation.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.TextureVideoViewOutlineProvider;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyVo;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycvideoplayerlib.VideoClarity;
import org.yczbj.ycvideoplayerlib.VideoPlayer;
import org.yczbj.ycvideoplayerlib.VideoPlayerController;

/**
 * 思维挪移学习页顶部的视频：封面图、播放器和左上角的返回键。返回键交给 OnCallBackListener，
 * 由页面决定怎样离开。
 */
public class VideoPlayerTmView extends FrameLayout {
    /**
     * Cover image, filled in setVideoPlayerVm with the same picture as the controller's cover.
     */
    private ImageView ivStartPlay;
    private VideoPlayer videoPlayer;
    /**
     * Null until setVideoPlayerVm gets a section with a video; each such call replaces it with a
     * new instance.
     */
    private VideoPlayerController controller;
    /**
     * Null until setOnCallBackListener is called; the back click checks for null, so taps before
     * then do nothing.
     */
    private OnCallBackListener onCallBackListener;

    public VideoPlayerTmView(@NonNull Context context) {
        // Passes no attributes, so code-built instances inflate the same layout as XML-built ones.
        this(context, null);
    }

    public VideoPlayerTmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated children directly under this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_video_player_tm, this, true);
        ivStartPlay = findViewById(R.id.iv_start_play);
        videoPlayer = findViewById(R.id.video_player);
        findViewById(R.id.relative_layout_video).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only makes the player visible; playback itself is started in
                // setVideoPlayerVm.
                videoPlayer.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.iv_video_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack();
                }
            }
        });
    }

    /**
     * Shows the section's cover and plays its video. A null vm or a section without a video leaves
     * the player idle.
     */
    public void setVideoPlayerVm(ThoughtMoveStudyVm vm) {
        // A null vm becomes a null vo, so both cases share the early return below.
        ThoughtMoveStudyVo vo = vm == null ? null : vm.model.get();
        if (vo == null || TextUtils.isEmpty(vo.getVideo())) {
            return;
        }
        videoPlayer.setPlayerType(111);
        // A new controller on every call, so the title, cover and clarity list always match the
        // section just passed in.
        controller = new VideoPlayerController(getContext());
        ImageViewBindingAdapter.loadRoundAngleImage(ivStartPlay, null, vo.getImage(), false);
        // The same cover goes on the controller's own image view, so both images show one picture.
        ImageViewBindingAdapter.loadRoundAngleImage(controller.imageView(), null, vo.getImage(), false);
        controller.setTitle(vo.getTitle());
        // Both clarity entries carry the same URL, so switching between them replays one source;
        // index 0 selects the first entry.
        controller.setClarity(getClarities(vo.getVideo()), 0);
        controller.setViewHide(false);
        videoPlayer.setController(controller);
        // setOutlineProvider and setClipToOutline exist only from API 21, so older devices get
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The corner radius is 10 dp, converted to pixels for this screen.
            videoPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(DisplayUtil.dpToPixel(getContext(), 10)));
            videoPlayer.setClipToOutline(true);
        }
        videoPlayer.start();
    }

    private List<VideoClarity> getClarities(String videoUrl) {
        // A new two-entry list on each call; only the labels differ between the entries.
        List<VideoClarity> clarities = new ArrayList<>();
        clarities.add(new VideoClarity("标清", "270P", videoUrl));
        clarities.add(new VideoClarity("高清", "480P", videoUrl));
        return clarities;
    }

    public void onPause() {
        videoPlayer.pause();
    }

    public void onDestroy() {
        // The host calls this when it is destroyed, so the player's resources go with the page.
        videoPlayer.release();
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.onCallBackListener = listener;
    }

    public interface OnCallBackListener {
        /**
         * 点了视频上的返回键。
         */
        void onCallBack();
    }
}
