/*
 * Lets layouts set a HorProgressView's progress through the "progress_value" attribute, raising
 * negative values to 0.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.databinding.BindingAdapter;

import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;

public class ProgressViewAdapter {

    @BindingAdapter(value = {"progress_value"},requireAll = false)
    public static void setProgressValue(HorProgressView progressView,int value){
        if(value<0){
                value=0;
        }
        progressView.setProgress(value);
    }
}
