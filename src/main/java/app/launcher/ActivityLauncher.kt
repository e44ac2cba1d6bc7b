/*
 * Starts activities for a host activity and carries out what a bound protocol asks of it. Requests
 * arrive through launch, directly or from a protocol's launch event that bindProtocol observes for
 * the activity's lifecycle. Each request becomes an Intent, which is started with a random request
 * code when it carries a result callback. Back handling is shared: the protocol's results value
 * turns the one back callback on or off, and its action event sets what that callback runs and
 * registers or removes it.
 */
package app.launcher

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import app.common.bind.BackPressedCallback
import app.notification.ContextFolds
import java.lang.ref.WeakReference
import java.util.Random

class ActivityLauncher(private val activity: ComponentActivity) : Launcher {
    private val random = Random()
    /**
     * Protocols already observed, so that bindProtocol binds each protocol only once.
     */
    private val boundProtocols = mutableListOf<LaunchProtocol>()
    /**
     * Weak references; the launcher also holds each callback strongly for as long as it lives.
     */
    val pendingCallbacks =
        SparseArray<WeakReference<ActivityResultCallback<Any?>>>()
    /**
     * Uses the same request codes as pendingCallbacks.
     */
    private val heldCallbacks = SparseArray<ActivityResultCallback<Any?>>()
    /**
     * Created on first use; the back events of every bound protocol share it.
     */
    private val backPressedCallback: BackPressedCallback by
    lazy { BackPressedCallback() }

    override fun launchForResult(
        contract: ActivityResultContract<Any?, Any?>,
        input: Any?,
        options: Bundle?,
        callback: ActivityResultCallback<Any?>?
    ) {
        ContextFolds.launch(this, contract, input, options, callback)
    }

    fun bindProtocol(protocol: LaunchProtocol) {
        // A protocol already bound keeps its observers; binding it again would repeat its events.
        if (protocol in boundProtocols) return
        // The protocol's source must be a ProtocolStore, or each cast below throws. Every observer
        // is tied to the activity's lifecycle.
        boundProtocols.add(protocol)
        (protocol.protocol as ProtocolStore).launchEvent.observe(
            activity,
            FunctionObserver(0) { launch(it as LaunchRequest) })
        (protocol.protocol as ProtocolStore).finishEvent.observe(
            activity,
            FunctionObserver(0) { activity.finish() })
        (protocol.protocol as ProtocolStore).backPressEvent.observe(
            activity,
            FunctionObserver(0) { activity.onBackPressedDispatcher.onBackPressed() })
        // Back handling stays enabled unless the value is exactly false, so both null and true
        // enable it.
        protocol.results.observe(
            activity,
            FunctionObserver(0) { backPressedCallback.isEnabled = it != false })
        (protocol.protocol as ProtocolStore).actionEvent.observe(
            activity,
            FunctionObserver(0) { action ->
                // The view model's back action runs on back presses while registered; null
                // unregisters it.
                @Suppress("UNCHECKED_CAST")
                backPressedCallback.callback = action as Function0<Unit>?
                if (action != null) {
                    // Adding it with the activity as owner lets the dispatcher drop it when the
                    // activity is destroyed.
                    activity.onBackPressedDispatcher.addCallback(activity, backPressedCallback)
                } else {
                    backPressedCallback.remove()
                }
            }
        )
        (protocol.protocol as ProtocolStore).resultEvent.observe(
            activity,
            FunctionObserver(0) {
                // The protocol's report becomes this activity's own result for its caller, and the
                // value must be an ActivityResult.
                val result = it as ActivityResult
                activity.setResult(result.resultCode, result.data)
            }
        )
    }

    override fun launch(data: LaunchRequest) {
        // No else branch is needed because LaunchRequest is sealed.
        val intent = when (data) {
            is IntentRequest -> data.intent?.apply {
                // A supplied intent keeps any component it already has. Only a missing component
                // is pointed at targetClass, and this changes the request's own Intent object.
                if (component == null) {
                    component = ComponentName(activity, data.targetClass)
                }
            } ?: Intent(activity, data.targetClass)
            is ContractRequest -> data.contract.createIntent(
                activity,
                data.input
            )
        }

        data.callback?.let { callback ->
            // Pick a request code that no pending callback uses yet.
            var requestCode: Int
            do {
                // nextInt gives 0 to 0x7ffeffff, so codes run from 0x10000 (65536) to 0x7fffffff.
                // For example, 0 maps to 65536 and the top draw maps to Int.MAX_VALUE without
                // overflowing.
                requestCode = random.nextInt(0x7fff0000) + 0x10000
            } while (pendingCallbacks.indexOfKey(requestCode) >= 0)
            pendingCallbacks.put(requestCode, WeakReference(callback))
            heldCallbacks.put(requestCode, callback)
            // Requests with a callback start for a result under the stored code, and those without
            // one start plainly with the same options bundle.
            activity.startActivityForResult(intent, requestCode, data.bundle)
        } ?: ContextCompat.startActivity(activity, intent, data.bundle)
    }

    companion object {
        /** Opens the today-in-history record id (a pushed one) in its detail screen, under the extra it reads. */
        @JvmStatic
        fun openTodayHistory(context: android.content.Context, id: Long) {
            val intent = Intent().setClassName(context, "com.tools.web.hi.browser.ui.news.TodayHistoryDetailActivity")
                .putExtra("NEWS_ID", id)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Opens a news article in the news detail screen, with its id and page address under the
         * extras that screen reads.
         */
        @JvmStatic
        fun openNews(context: android.content.Context, url: String?, id: Long) {
            // Same pattern as openTodayHistory, but with the id and the url under two separate
            // extras.
            val intent = Intent().setClassName(context, "com.tools.web.hi.browser.ui.news.NewsDetailActivity")
                .putExtra("ikladijoiajawebkuc", id)
                .putExtra("ikladijoiajawaebkuc", url)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
