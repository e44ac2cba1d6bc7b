package com.tools.web.hi.browser.ui.translate

import androidx.fragment.app.FragmentActivity
import app.translate2.TransSettingsDialog

/**
 * The conversation screen's speech settings (TransSettingsDialog: read aloud, rate, pitch, volume),
 * opened and closed over [activity].
 */
class TransSettingDialog(private val activity: FragmentActivity) {
    private var dialog: TransSettingsDialog? = null

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (dialog?.isAdded == true) return
        dialog = TransSettingsDialog().also { it.showSafely(activity.supportFragmentManager) }
    }

    fun dismiss() {
        dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialog = null
    }
}
