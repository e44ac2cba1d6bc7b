/*
 * Watches one activity's lifecycle for a leave-and-return trip. After the activity pauses and then
 * resumes, it checks the media permission, passes the result to the optional callback and
 * unregisters itself. The permission event is logged only when the permission is granted.
 * Destroying the activity also unregisters the observer.
 */
package com.tools.web.hi.browser.tool

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.ui.dispatch.ActionHandler
import app.analytics2.AnalyticsReporter
import app.events.ViewEventPredictor

class BindCheckStorageObserver(
    private val owner: FragmentActivity,
    private val callback: ActionHandler?,
) : LifecycleEventObserver {

    /**
     * Set on the first ON_PAUSE. A resume before any pause, such as the one that follows
     * registration, does not trigger the check.
     */
    private var paused = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source === owner) {
            when {
                !paused && event == Lifecycle.Event.ON_PAUSE -> paused = true

                paused && event == Lifecycle.Event.ON_RESUME -> {
                    if (ViewEventPredictor.hasMediaPermission()) {
                        AnalyticsReporter.logEvent("HB_Perm_storage_enable", null)
                        callback?.invoke(true)
                    } else {
                        callback?.invoke(false)
                    }
                    owner.lifecycle.removeObserver(this)
                }

                event == Lifecycle.Event.ON_DESTROY -> owner.lifecycle.removeObserver(this)
            }
        }
    }
}
