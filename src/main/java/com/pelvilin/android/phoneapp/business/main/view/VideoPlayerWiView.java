/*
 * Wraps a third-party VideoPlayer in a frame that shows a cover image and plays one video from a
 * fixed list of clarities. Callers set it up through setVideoPlayerVm or setVideoPlayerImageUrl.
 * Each builds a fresh VideoPlayerController, loads the cover into both the cover ImageView and the
 * controller, attaches the clarity list and starts playback. Later calls to startVideoPlay,
 * pauseVideoPlay, setStatus and stopAndReleaseVideoPlay drive the same player. Play-state changes
 * from the controller reach an optional OnVideoStateListener through onPlayChanged. Only the
 * two-argument constructor inflates the layout and sets the view fields.
 */
package com.pelvilin.android.phoneapp.business.main.view;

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
import com.pelvilin.android.phoneapp.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycvideoplayerlib.VideoClarity;
import org.yczbj.ycvideoplayerlib.VideoPlayer;
import org.yczbj.ycvideoplayerlib.VideoPlayerController;

@Deprecated
public class VideoPlayerWiView extends FrameLayout implements VideoPlayerController.OnPlayStateChangedListener {

    private RelativeLayout startVideo;
    private ImageView ivStartPlay;
    private VideoPlayer videoPlayer;

    /**
     * Fallback video address that getClarites and verifyVideoUrl use whenever the caller's URL is
     * null or empty; it is static, so every instance shares it.
     */
    private static String videoUri = "http://play.g3proxy.lecloud.com/vod/v2/MjUxLzE2LzgvbGV0di11dHMvMTQvdmVyXzAwXzIyLTExMDc2NDEzODctYXZjLTE5OTgxOS1hYWMtNDgwMDAtNTI2MTEwLTE3MDg3NjEzLWY1OGY2YzM1NjkwZTA2ZGFmYjg2MTVlYzc5MjEyZjU4LTE0OTg1NTc2ODY4MjMubXA0?b=259&mmsid=65565355&tm=1499247143&key=f0eadb4f30c404d49ff8ebad673d3742&platid=3&splatid=345&playid=0&tss=no&vtype=21&cvid=2026135183914&payff=0&pip=08cc52f8b09acd3eff8bf31688ddeced&format=0&sign=mb&dname=mobile&expect=1&tag=mobile&xformat=super";
    private static String imageUri = "http://imgsrc.baidu.com/image/c0%3Dshijue%2C0%2C0%2C245%2C40/sign=304dee3ab299a9012f38537575fc600e/91529822720e0cf3f8b77cd50046f21fbe09aa5f.jpg";
    /**
     * Receives the play states that onPlayChanged forwards; it stays null until
     * setOnVideoStatusListener is called, and until then states are dropped.
     */
    private OnVideoStateListener onVideoStateListener;

    /**
     * Inflates nothing, so startVideo, ivStartPlay and videoPlayer stay null with this
     * constructor; startVideoPlay, pauseVideoPlay, stopAndReleaseVideoPlay and setStatus check
     * videoPlayer for null before using it.
     */
    public VideoPlayerWiView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerWiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Passing this with attachToRoot true puts the layout's children under this frame, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_video_player_content, this, true);

        startVideo = ((RelativeLayout) findViewById(R.id.relative_layout_video));
        ivStartPlay = ((ImageView) findViewById(R.id.iv_start_play));
        videoPlayer = ((VideoPlayer) findViewById(R.id.video_player));

        // Tapping the cover only makes the player visible; it does not start playback.
        startVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Picks the cover image by model type: 1 phonetic symbol, 2 word, 3 syntax, 4 sentence; any
     * other type leaves the URL empty. With a null view model or model, the images, title and
     * clarity are skipped, but the controller is still attached and start() is still called.
     */
    public void setVideoPlayerVm(WholeImitateStudyVm wholeImitateStudyVm) {

        videoPlayer.setPlayerType(111);

        // A new controller is built on every call and replaces the previous one at setController,
        // so its listener and clarity settings do not carry over from an earlier setup.
        VideoPlayerController controller = new VideoPlayerController(getContext());

        String showPictureUrl = "";
        if (wholeImitateStudyVm != null && wholeImitateStudyVm.model != null) {
            if (wholeImitateStudyVm.model.get().getType() == 1) {
                showPictureUrl = wholeImitateStudyVm.model.get().getPhoneticSymbol().getImage();
            } else if (wholeImitateStudyVm.model.get().getType() == 2) {
                showPictureUrl = wholeImitateStudyVm.model.get().getWord().getImage();
            } else if (wholeImitateStudyVm.model.get().getType() == 3) {
                showPictureUrl = wholeImitateStudyVm.model.get().getSyntax().getImage();
            } else if (wholeImitateStudyVm.model.get().getType() == 4) {
                showPictureUrl = wholeImitateStudyVm.model.get().getSentence().getImage();
            }

            ImageViewBindingAdapter.loadRoundAngleImage(ivStartPlay, null, showPictureUrl, false);
            ImageViewBindingAdapter.loadRoundAngleImage(controller.imageView(), null, showPictureUrl, false);
            controller.setTitle("");
            // Index 0 makes the first entry (270P) the starting clarity; an empty model video
            // falls back to videoUri.
            controller.setClarity(getClarites(verifyVideoUrl(wholeImitateStudyVm.model.get().getVideo())), 0);
        }

        controller.setViewHide(false);

        controller.setOnPlaystateChangedListener(this);

        videoPlayer.setController(controller);

        // setOutlineProvider and setClipToOutline exist only from API 21 (Lollipop), so older
        // devices play without the clipped outline; the provider receives 10 dp converted to
        // pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(DisplayUtil.dpToPixel(getContext(), 10)));
            videoPlayer.setClipToOutline(true);
        }

        videoPlayer.start();
    }

    /**
     * Builds four clarity entries, 270P, 480P, 720P and 1080P in that order, all on the same path,
     * so choosing another clarity plays the same source. A null or empty videoUrl is replaced by
     * videoUri.
     */
    public List<VideoClarity> getClarites(String videoUrl) {
        List<VideoClarity> clarities = new ArrayList<>();
        String videoPath = TextUtils.isEmpty(videoUrl) ? videoUri : videoUrl;
        clarities.add(new VideoClarity("标清", "270P", videoPath));
        clarities.add(new VideoClarity("高清", "480P", videoPath));
        clarities.add(new VideoClarity("超清", "720P", videoPath));
        clarities.add(new VideoClarity("蓝光", "1080P", videoPath));
        return clarities;
    }


    public void onPause() {
        videoPlayer.pause();
    }

    public void onDestroy() {
        videoPlayer.release();
    }

    /**
     * Unlike setVideoPlayerVm, each part here is optional. An empty imgUrl skips the cover images
     * and title. An empty videoUrl skips the clarity list and returns before start(), which leaves
     * the player set up but idle.
     */
    public void setVideoPlayerImageUrl(String imgUrl, String videoUrl) {
        videoPlayer.setPlayerType(111);

        VideoPlayerController controller = new VideoPlayerController(getContext());

        if (!TextUtils.isEmpty(imgUrl)) {
            ImageViewBindingAdapter.loadRoundAngleImage(ivStartPlay, null, imgUrl, false);
            ImageViewBindingAdapter.loadRoundAngleImage(controller.imageView(), null, imgUrl, false);
            controller.setTitle("");
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            controller.setClarity(getClarites(verifyVideoUrl(videoUrl)), 0);
        }
        controller.setViewHide(false);

        controller.setOnPlaystateChangedListener(this);

        videoPlayer.setController(controller);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(DisplayUtil.dpToPixel(getContext(), 10)));
            videoPlayer.setClipToOutline(true);
        }
        if (TextUtils.isEmpty(videoUrl)) return;
        videoPlayer.start();
    }

    /**
     * Calls MediaUtils.pause() first, then makes the player visible and starts it.
     */
    public void startVideoPlay() {
        MediaUtils.pause();
        if (videoPlayer != null) {
            videoPlayer.setVisibility(VISIBLE);
            videoPlayer.start();
        }
    }

    public void pauseVideoPlay() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Pauses before releasing the player.
     */
    public void stopAndReleaseVideoPlay() {
        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer.release();
        }
    }


    /**
     * Acts only when the requested state differs from the current one. False pauses a playing
     * player and true starts one that is not playing, so repeating the same value does nothing.
     */
    public void setStatus(boolean isStart) {
        if (videoPlayer != null) {
            if (isStart == false) {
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
     * Enables or disables only the cover layout and its image; the VideoPlayer keeps its own
     * enabled state.
     */
    public void setViewEnable(boolean able) {
        startVideo.setEnabled(able);
        ivStartPlay.setEnabled(able);
    }

    /**
     * Callback that receives the play-state int reported by VideoPlayerController, passed through
     * unchanged.
     */
    public interface OnVideoStateListener {
        void videoStateChange(int stateChange);
    }

    /**
     * Returns videoUrl when it has text and otherwise videoUri, so both null and empty input yield
     * the fallback.
     */
    private String verifyVideoUrl(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            return videoUrl;
        }
        return videoUri;
    }

    /**
     * Both setup methods register this on their controller; each state is forwarded only when a
     * listener has been set.
     */
    @Override
    public void onPlayChanged(int state) {
        if (onVideoStateListener != null) {
            onVideoStateListener.videoStateChange(state);
        }
    }

    public void setOnVideoStatusListener(OnVideoStateListener onVideoStateListener) {
        this.onVideoStateListener = onVideoStateListener;
    }
}
