package com.tools.web.hi.browser.tool

import androidx.fragment.app.FragmentActivity
import app.ui.dispatch.ActionHandler

/** Permission helpers of the tool screens. */
object PermissionUtil {
    /**
     * Watches activity for the user's return from the settings screen and then tells callback
     * whether storage (media) access is held (BindCheckStorageObserver).
     */
    @JvmStatic
    fun bindCheckStorageLifecycle(activity: FragmentActivity, callback: ActionHandler?) {
        activity.lifecycle.addObserver(BindCheckStorageObserver(activity, callback))
    }
}
