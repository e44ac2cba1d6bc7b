package app.lifecycle

import android.util.Log

/** What runs once a queued event of ActivityTracker was handed to the report job. */
object ReportCallbacks {

    /** The interact_launch event was sent (or its send ended). */
    @JvmField
    val interactLaunch: () -> Unit = { Log.d("ActivityTracker", "interact_launch report sent") }
}
