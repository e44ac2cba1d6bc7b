/*
 * On pause, starts a DelayedRelaunchJob in the activity's lifecycle scope. The job gets the
 * camera-permission check, wrapped as a Boolean predicate, along with both activities. On the
 * first resume while that job is still active, the observer cancels the job, unregisters itself
 * and passes a fresh result of the check to onResult.
 */
package com.tools.web.hi.browser.tool

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity

import app.news.SwitchLambda
import app.billing2.DelayedRelaunchJob

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ObservePermissionObserver(
    private val activity: CameraTransActivity,
    private val fallbackActivity: CameraTransActivity,
) : DefaultLifecycleObserver {
    private var job: Job? = null
    private val onResult = SwitchLambda.BOOLEAN_IGNORE_2

    private val block = SwitchLambda.CAMERA_PERMISSION

    override fun onPause(owner: LifecycleOwner) {
        job = activity.lifecycleScope.launch {
            DelayedRelaunchJob({ block.invoke(it) as Boolean }, activity, fallbackActivity).run(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // A job that has finished or never started means there is no pending trip, so the resume
        // is ignored.
        if (job?.isActive == true) {
            job?.cancel()
            owner.lifecycle.removeObserver(this)
            val handler = block.invoke(activity)
            onResult.invoke(handler)
        }
    }
}
