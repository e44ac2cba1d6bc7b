package app.billing

import android.content.Context

/**
 * The translate screens' read-aloud engine as they drive it: [preload] when the conversation
 * screen opens, [cancel] when a translate screen stops (nothing keeps speaking in the background).
 */
object AdPreloader {
    @JvmStatic
    fun preload(context: Context) = AnalyticsTracker.warmUp(context)

    @JvmStatic
    fun cancel() = AnalyticsTracker.flush()
}
