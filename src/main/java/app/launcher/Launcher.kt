package app.launcher

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

/** Starts screens: directly (an intent or contract request) or for a result delivered to a callback. */
interface Launcher {
    fun launch(data: LaunchRequest)

    fun launchForResult(
        contract: ActivityResultContract<Any?, Any?>,
        input: Any?,
        options: Bundle?,
        callback: ActivityResultCallback<Any?>?
    )
}
