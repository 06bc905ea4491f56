/*
 * Fixes a SeekBar's height to the pixel height of the decoded thumb_no_drag bitmap and stretches
 * its width to fill its parent.
 */
package com.pelvilin.android.phoneapp.utils;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;

/**
 * 拖动条定高工具
 *
 */
public class SeekbarUtils {
    public static void setSeekBarHeight(SeekBar seekBar) {
        //Thumb height
        int thumbHeight;
        try {
            // decodeResource can return null, for example for a drawable that is not a bitmap, and
            // getHeight then throws; the catch falls back to a height of 0.
            thumbHeight = BitmapFactory.decodeResource(PhoneApp.INSTANCE.getResources(), R.drawable.thumb_no_drag).getHeight();
        } catch (Exception e) {
            e.printStackTrace();
            thumbHeight = 0;
        }

        //Set seekbar height
        ViewGroup.LayoutParams seekBarParams = seekBar.getLayoutParams();
        // getLayoutParams is null until the SeekBar has layout params, so this must run after the
        // view is placed in a layout.
        seekBarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        seekBarParams.height = thumbHeight;
        //Setting the new bar height
        seekBar.setLayoutParams(seekBarParams);
    }
}
