/*
 * Sealed base of the launch requests, carrying the options bundle and an optional result callback.
 */
package app.launcher

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback

sealed class LaunchRequest(
    val bundle: Bundle?,
    val callback: ActivityResultCallback<Any?>?
)
