/*
 * Shows short toasts, either as the platform's plain text toast or as a centered toast built from
 * a custom success layout with the message in its text view.
 */
package com.pelvilin.android.uiframework

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

object ToastHelper {

    fun show(ctx: Context, msg: String){
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }

    fun showSuccess(ctx: Context, msg: String) {
        // Inflating with a null parent discards the layout's root layout params, so the next line
        // sets WRAP_CONTENT sizes explicitly.
        val toastRoot = LayoutInflater.from(ctx).inflate(R.layout.toast_success, null, false)
        toastRoot.layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)
        val toast = Toast(ctx)
        val text = toastRoot.findViewById<TextView>(R.id.tv_text)
        text.text=msg
        toast.view = toastRoot
        // Zero x and y offsets keep the toast exactly at screen center.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
