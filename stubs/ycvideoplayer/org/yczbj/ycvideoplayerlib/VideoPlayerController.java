// Stand-in for YCVideoPlayer's VideoPlayerController (org.yczbj.ycvideoplayerlib, not served): the
// view laid over a VideoPlayer. It shows the cover image the app loads into imageView(), a title,
// a play/pause button and a full-screen button; it hands the chosen clarity's URL to the player and
// passes each play state on to the app's OnPlayStateChangedListener.
package org.yczbj.ycvideoplayerlib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class VideoPlayerController extends FrameLayout {
    private final ImageView cover;
    private final TextView title;
    private final TextView startButton;
    private final TextView fullScreenButton;

    private VideoPlayer videoPlayer;
    private List<VideoClarity> clarities;
    private int clarityIndex;
    private OnPlayStateChangedListener onPlayStateChangedListener;

    public VideoPlayerController(Context context) {
        super(context);
        // The cover stays up in every state: nothing of the video is drawn behind it.
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        title = label(context);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        startButton = label(context);
        startButton.setText("Play");
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer == null) return;
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                } else {
                    videoPlayer.start();
                }
            }
        });
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullScreenButton = label(context);
        fullScreenButton.setText("Full screen");
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer == null) return;
                if (videoPlayer.isFullScreen()) {
                    videoPlayer.exitFullScreen();
                } else {
                    videoPlayer.enterFullScreen();
                }
            }
        });
        addView(fullScreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    /** The cover image view; the app loads the video's picture into it. */
    public ImageView imageView() {
        return cover;
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** The clarity at defaultIndex picks the URL the player plays. */
    public void setClarity(List<VideoClarity> clarities, int defaultIndex) {
        this.clarities = clarities;
        this.clarityIndex = defaultIndex;
        if (videoPlayer != null) handUrlToPlayer();
    }

    /** true hides the controls (title and buttons); false shows them. */
    public void setViewHide(boolean hide) {
        int visibility = hide ? GONE : VISIBLE;
        startButton.setVisibility(visibility);
        fullScreenButton.setVisibility(visibility);
        if (hide) title.setVisibility(GONE);
        else setTitle(title.getText().toString());
    }

    public void setStartEnable(boolean enable) {
        startButton.setEnabled(enable);
    }

    public void setOnPlaystateChangedListener(OnPlayStateChangedListener listener) {
        this.onPlayStateChangedListener = listener;
    }

    public boolean getShowFullScreenOrNot() {
        return videoPlayer != null && videoPlayer.isFullScreen();
    }

    public void click2ExitFullScreen() {
        if (videoPlayer != null) videoPlayer.exitFullScreen();
    }

    void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        handUrlToPlayer();
    }

    private void handUrlToPlayer() {
        if (clarities == null || clarityIndex < 0 || clarityIndex >= clarities.size()) return;
        videoPlayer.setUp(clarities.get(clarityIndex).videoUrl);
    }

    void onPlayStateChanged(int playState) {
        showState(playState);
        if (onPlayStateChangedListener != null) onPlayStateChangedListener.onPlayChanged(playState);
    }

    /** Labels the start button for the state, without telling the listener. */
    void showState(int playState) {
        switch (playState) {
            case VideoPlayer.STATE_PREPARING:
            case VideoPlayer.STATE_PREPARED:
                startButton.setText("Loading");
                break;
            case VideoPlayer.STATE_PLAYING:
                startButton.setText("Pause");
                break;
            case VideoPlayer.STATE_ERROR:
                startButton.setText("Retry");
                break;
            case VideoPlayer.STATE_COMPLETED:
                startButton.setText("Replay");
                break;
            default:
                startButton.setText("Play");
        }
    }

    void onPlayModeChanged(int playMode) {
        fullScreenButton.setText(playMode == VideoPlayer.MODE_FULL_SCREEN ? "Exit full screen" : "Full screen");
    }

    public interface OnPlayStateChangedListener {
        void onPlayChanged(int playState);
    }
}
