/*
 * Runs the speaker animation on one ImageView at a time and remembers that view in a static field.
 * startAnimationPlayAudio sets the record, and stopAnimationAndResetIcon clears it when called
 * with that same view. pauseAnimation and resumeAnimation act only on the recorded view's drawable
 * and do nothing when no view is recorded.
 */
package com.pelvilin.android.phoneapp.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.R;

/**
 * 录音列表中“正在播放”的喇叭动画。同一时间只有一个图标在动：它被记下来，列表刷新时可以先暂停、
 * 刷新后再继续。
 */
public class AnimationImageUtils {
    private static ImageView playingView;

    /**
     * 在 imageView 上播放喇叭动画，并记为当前播放的图标。
     */
    public static void startAnimationPlayAudio(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Setting the resource puts a new drawable on the view; it is started only if it is an
        // AnimationDrawable.
        imageView.setImageResource(R.drawable.voice_bugle_play_animation);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable && !((AnimationDrawable) drawable).isRunning()) {
            ((AnimationDrawable) drawable).start();
        }
        // The view recorded before is only forgotten here; its animation is neither stopped nor
        // reset.
        playingView = imageView;
    }

    /**
     * 停止 imageView 上的动画并恢复默认喇叭图标。
     */
    public static void stopAnimationAndResetIcon(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        imageView.setImageResource(R.drawable.ic_pronounce);
        // Only the recorded view is forgotten, so stopping another row's icon leaves the current
        // record intact.
        if (playingView == imageView) {
            playingView = null;
        }
    }

    /**
     * 暂停当前播放图标的动画（图标不变）。
     */
    public static void pauseAnimation() {
        AnimationDrawable drawable = playingDrawable();
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
    }

    /**
     * 继续 pauseAnimation 暂停的动画。
     */
    public static void resumeAnimation() {
        AnimationDrawable drawable = playingDrawable();
        if (drawable != null && !drawable.isRunning()) {
            drawable.start();
        }
    }

    private static AnimationDrawable playingDrawable() {
        if (playingView == null) {
            return null;
        }
        Drawable drawable = playingView.getDrawable();
        // Null when the view's drawable is not an animation, for example after the icon has been
        // reset to ic_pronounce.
        return drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
    }
}
