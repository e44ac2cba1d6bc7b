/*
 * Application-wide lifecycle callbacks; only resume and pause are acted on, and every other
 * callback is empty.
 */
package session

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Forwards activity resumes (1) and pauses (2) to [listener] and remembers a resume
 * that happened while no listener was set.
 */
object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
  var listener: DownloadTipsHost? = null
  /**
   * Set by a resume that found no listener; nothing in this object clears it or replays the missed
   * event, and pauses without a listener are not recorded.
   */
  var wasResumedWithoutListener = false

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
    if (listener != null) {
      listener?.onLifecycleEvent(1)
    } else {
      wasResumedWithoutListener = true
    }
  }

  override fun onActivityPaused(activity: Activity) {
    listener?.onLifecycleEvent(2)
  }
}
