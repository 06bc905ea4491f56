/*
 * Shows a question's video on a cover image. The constructor inflates the layout and wires the
 * cover so that a tap reveals the player. setVideoPlayerVm builds a fresh controller on each call
 * and loads the question image into both the cover and the controller. It gives the player rounded
 * corners and starts it only when the question has a video URL. The page calls onPause, onDestroy,
 * setStatus and setViewEnable to pass on its own lifecycle and recording state.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.view;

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
import android.widget.RelativeLayout;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.TextureVideoViewOutlineProvider;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycvideoplayerlib.VideoClarity;
import org.yczbj.ycvideoplayerlib.VideoPlayer;
import org.yczbj.ycvideoplayerlib.VideoPlayerController;

/**
 * The video of an actual-training question: the question's image as the cover, its video in a
 * VideoPlayer with rounded corners. A question without a video shows the cover only.
 */
public class VideoPlayerAtView extends FrameLayout {
    /**
     * The cover container; tapping it only makes the player visible and does not start it.
     */
    private RelativeLayout startVideo;
    private ImageView ivStartPlay;
    private VideoPlayer videoPlayer;
    /**
     * Null until setVideoPlayerVm runs, and replaced on every call.
     */
    private VideoPlayerController controller;

    public VideoPlayerAtView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerAtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views its children, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_video_player_content, this, true);
        startVideo = findViewById(R.id.relative_layout_video);
        ivStartPlay = findViewById(R.id.iv_start_play);
        videoPlayer = findViewById(R.id.video_player);
        startVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the vm's question; a null vm or question leaves the view empty.
     */
    public void setVideoPlayerVm(ActualTrainVm vm) {
        // The vm's model may itself hold null, which is treated like a null vm.
        ActualTrainQuestionVo question = vm == null ? null : vm.model.get();
        videoPlayer.setPlayerType(111);
        // A new controller each time, so an earlier setViewEnable(false) does not reach it and has
        // to be applied again.
        controller = new VideoPlayerController(getContext());
        String video = null;
        if (question != null) {
            // The same image goes to the cover and to the controller's own image view.
            ImageViewBindingAdapter.loadRoundAngleImage(ivStartPlay, null, question.getImage(), false);
            ImageViewBindingAdapter.loadRoundAngleImage(controller.imageView(), null, question.getImage(), false);
            controller.setTitle("");
            video = question.getVideo();
            if (!TextUtils.isEmpty(video)) {
                // Both entries carry the same URL, and index 0 selects the first label.
                controller.setClarity(getClarities(video), 0);
            }
        }
        controller.setViewHide(false);
        videoPlayer.setController(controller);
        // Outline clipping needs Lollipop; older devices show the player with square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A 10 dp corner radius, converted to pixels for this screen.
            videoPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(DisplayUtil.dpToPixel(getContext(), 10)));
            videoPlayer.setClipToOutline(true);
        }
        // A null or empty URL leaves only the cover, with no playback.
        if (!TextUtils.isEmpty(video)) {
            videoPlayer.start();
        }
    }

    /**
     * One stream under every clarity label.
     */
    private List<VideoClarity> getClarities(String videoUrl) {
        List<VideoClarity> clarities = new ArrayList<>();
        clarities.add(new VideoClarity("标清", "270P", videoUrl));
        clarities.add(new VideoClarity("高清", "480P", videoUrl));
        return clarities;
    }

    public void onPause() {
        // The player does not follow the page's lifecycle by itself; the page must call this and
        // onDestroy.
        videoPlayer.pause();
    }

    public void onDestroy() {
        videoPlayer.release();
    }

    /**
     * true plays and false pauses; each acts only when the player is in the other state.
     */
    public void setStatus(boolean play) {
        if (play) {
            if (!videoPlayer.isPlaying()) {
                videoPlayer.start();
            }
        } else if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    /**
     * Turns the cover and the play button on or off (they are off while the user records).
     */
    public void setViewEnable(boolean enable) {
        startVideo.setEnabled(enable);
        ivStartPlay.setEnabled(enable);
        // Before setVideoPlayerVm there is no controller, so only the cover and the play button
        // change.
        if (controller != null) {
            controller.setStartEnable(enable);
        }
    }
}
