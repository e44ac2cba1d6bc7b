/*
 * Handles the allow, deny, always-allow and dismiss outcomes defined by the base class. Allow and
 * always-allow click the fragment's content container, deny and always-allow record the grant on
 * the callback, and dismiss does neither of these.
 */
package menu

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import app.ui.binding.WebFragmentBinding
import com.tools.web.hi.browser.ui.web.WebViewActivity
import app.web.GuideListener as TextBindingAdapters
import app.notification.ContextFolds
import permission.PermissionCallback
import app.web.ActivityHolder
import kotlin.jvm.internal.Ref

/**
 * Every outcome ends by attaching ContextFolds to mainActivity with navigator.element as the owner. The
 * cast throws if navigator.element is not a LifecycleObserver.
 */
class WebViewActionHandler(
    private val bridge: ActivityHolder,
    private val mainActivity: WebViewActivity,
    private val navigator: Ref.ObjectRef<Any?>,
) : TextBindingAdapters() {

    /**
     * bridge.activity.binding must be a non-null WebFragmentBinding here; otherwise the !! or the
     * cast throws before ContextFolds is attached.
     */
    override fun onAllow() {
        val flag = WebViewActivity.DEFAULT_FLAG
        (bridge.activity.binding!! as WebFragmentBinding).contentContainer.performClick()

        // navigator is a Ref, so element is read at each call rather than when the handler was
        // built, and a value set later is the one used.
        val target = navigator.element as LifecycleObserver
        ContextFolds.attachTo(mainActivity as Activity, target)
    }

    override fun onDeny(callback: PermissionCallback) {
        callback.setGranted(false)

        val lifecycleOwner = navigator.element as LifecycleObserver
        ContextFolds.attachTo(mainActivity as Activity, lifecycleOwner)
    }

    override fun onAlwaysAllow(callback: PermissionCallback) {
        callback.setGranted(true)

        val flag = WebViewActivity.DEFAULT_FLAG
        (bridge.activity.binding!! as WebFragmentBinding).contentContainer.performClick()

        val lifecycleOwner = navigator.element as LifecycleObserver
        ContextFolds.attachTo(mainActivity as Activity, lifecycleOwner)
    }

    override fun onDismiss() {
        val lifecycleOwner = navigator.element as LifecycleObserver
        ContextFolds.attachTo(mainActivity as Activity, lifecycleOwner)
    }
}
