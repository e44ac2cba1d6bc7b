/*
 * Follows a trip away from the activity and back. Pausing sets the shared isStarted flag and
 * starts ActivityRestartJob in the activity's lifecycle scope. The next resume with the flag set
 * cancels that job, unregisters the observer and checks the notification permission. A grant
 * notifies FirebaseCMService, launches ForegroundStopCoroutineAlt in the application scope and
 * calls grantedCallback. Otherwise deniedCallback runs.
 */
package com.tools.web.hi.browser.tool

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.tools.web.hi.browser.receiver.FirebaseCMService

import app.events.ViewEventPredictor
import app.billing2.ActivityRestartJob
import common.AppScope as ApplicationScope
import app.billing2.ForegroundStopCoroutineAlt

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ObservePermissionChangeObserver(private val fragment: FragmentActivity) : DefaultLifecycleObserver {
    private var job: Job? = null

    override fun onPause(owner: LifecycleOwner) {
        ViewEventPredictor.isStarted = true
        job = fragment.lifecycleScope.launch { ActivityRestartJob(owner).run() }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (ViewEventPredictor.isStarted) {
            // The flag is cleared before the check, so a later resume does nothing until another
            // pause sets it again.
            ViewEventPredictor.isStarted = false
            job?.cancel()
            owner.lifecycle.removeObserver(this)
            if (ViewEventPredictor.checkNotificationPermission(true)) {
                FirebaseCMService.onNotificationPermissionGranted()
                ApplicationScope.launch(block = ForegroundStopCoroutineAlt(null))
                ViewEventPredictor.grantedCallback?.invoke()
            } else
                ViewEventPredictor.deniedCallback?.invoke()
        }
    }
}
