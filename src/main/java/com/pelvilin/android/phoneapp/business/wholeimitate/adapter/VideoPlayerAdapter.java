/*
 * Data-binding adapter: a setVm attribute on a VideoPlayerWiView in a layout passes the bound
 * study view model to that view each time the binding evaluates it.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.adapter;

import android.databinding.BindingAdapter;

import com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;

public class VideoPlayerAdapter {

    @BindingAdapter(value={"setVm"})
    public static void setVideoPlayer(VideoPlayerWiView videoPlayerWiView,
                                      WholeImitateStudyVm viewModel){

        videoPlayerWiView.setVideoPlayerVm(viewModel);

    }
}
