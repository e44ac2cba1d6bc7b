/*
 * Holds a launch whose Intent the contract builds from input, together with the options and result
 * callback.
 */
package app.launcher

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class ContractRequest(
    val contract: ActivityResultContract<Any?, Any?>,
    val input: Any?,
    bundle: Bundle?,
    callback: LaunchResultCallback?
) : LaunchRequest(bundle, callback)
