/*
 * Lets a layout set the attribute setAtVm on a VideoPlayerAtView; data binding then calls
 * setVideoPlayer, which hands the ActualTrainVm to the view.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.databinding.BindingAdapter;

import com.pelvilin.android.phoneapp.business.actualtrain.view.VideoPlayerAtView;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;

public class VideoPlayerAtAdapter {

    @BindingAdapter("setAtVm")
    public static void setVideoPlayer(VideoPlayerAtView view, ActualTrainVm actualTrainVm) {
        view.setVideoPlayerVm(actualTrainVm);
    }
}
