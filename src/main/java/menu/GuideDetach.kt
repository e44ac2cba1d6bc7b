package menu

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.notification.ContextFolds
import app.web.currentGuide

/**
 * The guide prompt is over: its lifecycle watcher [observer] leaves [activity]'s lifecycle and the
 * prompt is forgotten.
 */
fun ContextFolds.attachTo(activity: Activity, observer: LifecycleObserver) {
    (activity as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
    currentGuide = null
}
