/*
 * Lets layouts bind a ThoughtMoveStudyVm to a VideoPlayerTmView through the setTmVm attribute:
 * data binding calls the static method, which passes the view model to the view.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.databinding.BindingAdapter;

import com.pelvilin.android.phoneapp.business.thoughtmove.view.VideoPlayerTmView;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm;

public class VideoPlayerTmAdapter {

    @BindingAdapter("setTmVm")
    public static void setVideoPlayer(VideoPlayerTmView view, ThoughtMoveStudyVm vm) {
        view.setVideoPlayerVm(vm);
    }
}
