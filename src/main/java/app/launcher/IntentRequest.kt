/*
 * Holds an explicit launch: a target class, an optional prepared Intent, the options and an
 * optional result callback.
 */
package app.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback

class IntentRequest(
    val targetClass: Class<*>,
    val intent: Intent?,
    bundle: Bundle?,
    callback: ActivityResultCallback<Any?>?
) : LaunchRequest(bundle, callback)
