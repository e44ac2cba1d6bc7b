/*
 * Adapts a no-argument callback into a one-argument function. Kind 0 always invokes the callback
 * and throws if it is null. Any other kind casts the argument to CodeResult and clears the sending
 * flag.
 */
package ads.adapter

import app.analytics2.AnalyticsReporter
import app.billing2.CodeResult
import kotlin.jvm.internal.Lambda

class ResultCallbackAdapter(
    val callback: Function0<Unit>?,
    // 0: onError, 1: onResult
    val kind: Int,
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            callback!!.invoke()
        }
        else -> {
            // The callback runs only for codes below 300. For example, 200 runs it and 404 does
            // not, and the sending flag is cleared in both cases.
            if ((p1 as CodeResult).code >= 300) {
                AnalyticsReporter.sending = false
            } else {
                AnalyticsReporter.sending = false
                callback?.invoke()
            }
            Unit
        }
    }
}
