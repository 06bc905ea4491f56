/*
 * Keeps at most one RecordTimeOutDialog open across the app through a static field; showing a
 * dialog cancels any earlier one first.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;

import com.pelvilin.android.phoneapp.base.ui.widget.RecordTimeOutDialog;

public class RecordTimeOutDialogUtils {

    /**
     * The dialog, and through it its Context, stays referenced until it is dismissed here.
     */
    private static RecordTimeOutDialog timeOutDialog;

    public static void showRecordTimeOutDialog(Context context){
        dismissRecordTimeOutDialog();
        timeOutDialog = new RecordTimeOutDialog(context);
        timeOutDialog.show();
    }

    public static void dismissRecordTimeOutDialog(){
        if (timeOutDialog != null){
            timeOutDialog.cancel();
            timeOutDialog = null;
        }
    }
}
