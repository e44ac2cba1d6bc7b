package app.web

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.notification.ContextFolds
import kotlin.jvm.internal.Ref

/**
 * The app's lifecycle watcher of a screen's guide prompt (kind 3, the browser's download hint):
 * when the screen is destroyed the prompt is closed unanswered and the watcher removes itself
 * ([self] holds this watcher, filled after construction).
 */
class GuideDestroyObserver(private val kind: Int, private val host: Any?, private val self: Ref.ObjectRef<Any?>) :
    DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        ContextFolds.currentGuide?.dismiss(answered = false)
        ContextFolds.currentGuide = null
        owner.lifecycle.removeObserver(this)
    }
}
