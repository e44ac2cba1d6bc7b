/*
 * Waits for the activity to pause and then resume once. It then sets the shared resumed flag and
 * unregisters itself, and if the shared pending flag is clear it makes sure the storage
 * directories exist. The callback gets true only on the first successful check, because
 * storageCheckCount is a shared counter that is raised after each success.
 */
package com.tools.web.hi.browser.tool

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.events.ViewEventPredictor
import kotlin.jvm.internal.Ref

class CheckPermissionResumeObserver(
    private val owner: FragmentActivity,
    private val resumedState: Ref.BooleanRef,
    private val pendingState: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit,
) : LifecycleEventObserver {

    private var paused = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source == owner) {
            when {
                !paused && event == Lifecycle.Event.ON_PAUSE -> paused = true

                paused && event == Lifecycle.Event.ON_RESUME -> {
                    // Set even when the check below is skipped, so holders of the shared Ref can
                    // see that the resume happened.
                    resumedState.element = true
                    owner.lifecycle.removeObserver(this)

                    if (!pendingState.element && ViewEventPredictor.ensureStorageDirs()) {
                        // A count of 0 means no earlier success. For example, a second success
                        // sees 1 and only raises the count to 2.
                        if (ViewEventPredictor.storageCheckCount == 0) {
                            callback(true)
                        }
                        ViewEventPredictor.storageCheckCount++
                    }
                }

                event == Lifecycle.Event.ON_DESTROY -> owner.lifecycle.removeObserver(this)
            }
        }
    }
}
