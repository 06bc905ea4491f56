/*
 * Click-listener interface that restates onClick with a non-null View parameter.
 */
package com.pelvilin.android.phoneapp.business.common

import android.view.View

interface Presenter : View.OnClickListener {
    override fun onClick(v: View)
}
