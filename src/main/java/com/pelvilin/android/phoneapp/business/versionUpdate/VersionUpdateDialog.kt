/*
 * Asks the user to update to a newer app version through a data-bound dialog layout. newInstance
 * stores the version bean and the force flag as fragment arguments, and onCreateView reads them
 * back, so both survive the fragment being recreated. The layout gets this dialog through the
 * binding and calls click or dismiss from its buttons.
 */
package com.pelvilin.android.phoneapp.business.versionUpdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvilin.android.phoneapp.databinding.DialogVersionUpdataBinding
import com.pelvilin.android.phoneapp.models.vos.version.AppversionBean

/**
 * Offers the newest version: confirm opens its download link; a forced update has no cancel.
 */
class VersionUpdateDialog : DialogFragment() {

    companion object {
        private const val KEY_BEAN = "appversionBean"
        private const val KEY_FORCE = "isForce"

        /**
         * Use this factory and not the bare constructor: onCreateView needs both arguments, and
         * the bean travels as a Serializable.
         */
        fun newInstance(bean: AppversionBean, isForce: Boolean): VersionUpdateDialog {
            val dialog = VersionUpdateDialog()
            dialog.arguments = Bundle().apply {
                putSerializable(KEY_BEAN, bean)
                putBoolean(KEY_FORCE, isForce)
            }
            return dialog
        }
    }

    private lateinit var bean: AppversionBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! and the cast assume newInstance made this dialog; without arguments this throws.
        bean = arguments!!.getSerializable(KEY_BEAN) as AppversionBean
        val isForce = arguments!!.getBoolean(KEY_FORCE)
        // A forced update blocks dismissal by back press and outside taps; the same flag also goes
        // to the layout below.
        isCancelable = !isForce
        val binding = DialogVersionUpdataBinding.inflate(inflater, container, false)
        binding.setUpdatabean(bean)
        binding.setIsForce(isForce)
        binding.setDialog(this)
        return binding.root
    }

    fun click(view: View) {
        // Hands the link to whichever app handles ACTION_VIEW for that URI; the dialog itself
        // stays open.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.versionLink)))
    }

    /**
     * The View parameter only matches the layout's click signature and is ignored.
     */
    fun dismiss(view: View) {
        dismiss()
    }
}
