/*
 * Shows a study item's video inside a rounded frame, with a cover image overlay that reveals the
 * player when tapped. The attrs constructor inflates the layout and finds the child views.
 * setVideoPlayerVm then builds a VideoPlayerController, loads the cover chosen by the item's type,
 * gives the controller a clarity list for the item's video, and starts playback. The hosting
 * screen forwards its lifecycle through onPause and onDestroy, toggles playback with setStatus,
 * and receives play-state changes through OnVideoStateListener.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.view;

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
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycvideoplayerlib.VideoClarity;
import org.yczbj.ycvideoplayerlib.VideoPlayer;
import org.yczbj.ycvideoplayerlib.VideoPlayerController;

public class VideoPlayerWiView extends FrameLayout implements VideoPlayerController.OnPlayStateChangedListener {
    private RelativeLayout startVideo;
    private ImageView ivStartPlay;
    private VideoPlayer videoPlayer;
     /**
      * Fallback video used by verifyVideoUrl and getClarites when the model has no video URL.
      */
     private static  String videoUri = "http://play.g3proxy.lecloud.com/vod/v2/MjUxLzE2LzgvbGV0di11dHMvMTQvdmVyXzAwXzIyLTExMDc2NDEzODctYXZjLTE5OTgxOS1hYWMtNDgwMDAtNTI2MTEwLTE3MDg3NjEzLWY1OGY2YzM1NjkwZTA2ZGFmYjg2MTVlYzc5MjEyZjU4LTE0OTg1NTc2ODY4MjMubXA0?b=259&mmsid=65565355&tm=1499247143&key=f0eadb4f30c404d49ff8ebad673d3742&platid=3&splatid=345&playid=0&tss=no&vtype=21&cvid=2026135183914&payff=0&pip=08cc52f8b09acd3eff8bf31688ddeced&format=0&sign=mb&dname=mobile&expect=1&tag=mobile&xformat=super";
    // 封面图
    private static String imageUri = "http://imgsrc.baidu.com/image/c0%3Dshijue%2C0%2C0%2C245%2C40/sign=304dee3ab299a9012f38537575fc600e/91529822720e0cf3f8b77cd50046f21fbe09aa5f.jpg";
    private VideoPlayerController controller;

    private OnVideoStateListener onVideoStateListener;

    public VideoPlayerWiView(@NonNull Context context) {
        super(context);
    }

    /**
     * The layout is inflated and the child views are found only in this constructor, so the other
     * methods depend on the view having been built through it.
     */
    public VideoPlayerWiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_video_player_content, this, true);
        startVideo = findViewById(R.id.relative_layout_video);
        ivStartPlay = findViewById(R.id.iv_start_play);
        videoPlayer = findViewById(R.id.video_player);

        startVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only makes the player visible; playback itself is started by
                // setVideoPlayerVm or setStatus.
                videoPlayer.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setVideoPlayerVm(WholeImitateStudyVm vm) {

        videoPlayer.setPlayerType(111);
        // A new controller is created on each call and replaces the previous one on the player.
        controller = new VideoPlayerController(getContext());

        if (vm != null && vm.model != null) {
            // Types other than 1 to 4 leave imgUrl empty.
            String imgUrl = "";
            if (vm.model.get().getType() == 1) { // 音标
                imgUrl = vm.model.get().getPhoneticSymbol().getImage();
            } else if (vm.model.get().getType() == 2) { // 单词
                imgUrl = vm.model.get().getWord().getImage();
            } else if (vm.model.get().getType() == 3) { // 语法
                imgUrl = vm.model.get().getSyntax().getImage();
            } else if (vm.model.get().getType() == 4) { // 句子
                imgUrl = vm.model.get().getSentence().getImage();
            }

            // The same cover goes on the start overlay and on the controller's own image.
            ImageViewBindingAdapter.loadRoundAngleImage(ivStartPlay, null, imgUrl, false);
            // 初始化
            ImageViewBindingAdapter.loadRoundAngleImage(controller.imageView(), null, imgUrl, false);
            controller.setTitle(""); // 视频标题
            // Index 0 selects the first clarity entry (270P). All four entries share one URL, so
            // switching clarity plays the same source. An empty video URL makes every entry use
            // the fallback videoUri.
            controller.setClarity(getClarites(verifyVideoUrl(vm.model.get().getVideo())), 0); // 设置清晰度
        }

        // When vm or its model is null, the controller is still attached and playback is still
        // started, only without a cover or clarity list.
        controller.setViewHide(false);
        controller.setOnPlaystateChangedListener(this);
        videoPlayer.setController(controller); // 控制栏

        // setOutlineProvider and setClipToOutline exist from API 21 on, so older devices show
        // square corners; the radius is 10 dp converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置圆角
            videoPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(DisplayUtil.dpToPixel(getContext(), 10)));
            videoPlayer.setClipToOutline(true);
        }

        videoPlayer.start();

    }

    /**
     * Builds four entries, 270P to 1080P in that order, that all point at videoUrl, or at the
     * fallback when videoUrl is null or empty.
     */
    public List<VideoClarity> getClarites(String videoUrl) {
        List<VideoClarity> clarities = new ArrayList<>();
        if(TextUtils.isEmpty(videoUrl)){ // 如果为空
            videoUrl = videoUri;
        }
        clarities.add(new VideoClarity("标清", "270P", videoUrl));
        clarities.add(new VideoClarity("高清", "480P", videoUrl));
        clarities.add(new VideoClarity("超清", "720P", videoUrl));
        clarities.add(new VideoClarity("蓝光", "1080P", videoUrl));
        return clarities;
    }

    public void onPause() {
        videoPlayer.pause();
    }

    public void onDestroy() {
        videoPlayer.release();
    }

    /**
     * true starts playback and false pauses it, in each case only when the player isn't already in
     * that state; without a player nothing happens.
     */
    public void setStatus(boolean status) {
        if (videoPlayer != null) {
            if (! status) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
            } else {
                if (!videoPlayer.isPlaying()) {
                    videoPlayer.start();
                }
            }
        }
    }

    /**
     * Needs the controller created by setVideoPlayerVm; it disables the overlay, the cover image
     * and the controller's start control together.
     */
    public void setViewEnable(boolean isEnable) {
        startVideo.setEnabled(isEnable);
        ivStartPlay.setEnabled(isEnable);
        controller.setStartEnable(isEnable);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so both null and "" fall back to videoUri.
     */
    private String verifyVideoUrl(String videoUrl) {
        if(! TextUtils.isEmpty(videoUrl)){
            return videoUrl;
        }else{
            return videoUri;
        }
    }

    @Override
    public void onPlayChanged(int playState) {
        // The library's play-state code is passed on unchanged; without a listener it is dropped.
        if (onVideoStateListener != null) onVideoStateListener.videoStateChange(playState);
    }

    public void setOnVideoStatusListener(OnVideoStateListener listener) {
        this.onVideoStateListener = listener;
    }


    // 获取点击放大旋转的屏幕状态
    public boolean getShowFullScreenOrNot_VD() {
        // Before setVideoPlayerVm has created a controller, the view reports that it is not
        // fullscreen.
        if (controller != null) {
            return controller.getShowFullScreenOrNot();
        } else {
            return false;
        }
    }

    // 全屏时退出全屏
    public void click2ExitFullScreen_VD() {
        // Does nothing unless the controller exists and is in fullscreen.
        if (controller != null && controller.getShowFullScreenOrNot()) {
            controller.click2ExitFullScreen();
        }
    }

    /**
     * Receives the play-state codes that onPlayChanged relays from the controller.
     */
    public interface OnVideoStateListener{
        void  videoStateChange(int state);
    }
}
