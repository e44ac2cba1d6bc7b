/*
 * Lets a caller request launches without holding an activity. launch posts each LaunchRequest to
 * the store's launch event, and an ActivityLauncher that bound this protocol observes that event
 * and starts the activity. The store is also exposed as the protocol source, and results serves as
 * the back-press switch, also readable as transition.
 */
package app.launcher

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import app.common.bind.NullableLiveData
import app.notification.ContextFolds

class ComponentProtocol : LaunchProtocol, Launcher {
    val owner = ProtocolOwner(this)
    val store = ProtocolStore()

    override val results = NullableLiveData<Boolean>()

    /** The back-press switch under the name view models read it by. */
    val transition: NullableLiveData<Boolean>
        get() = results

    override val protocol: ProtocolSource
        get() = store

    override fun launchForResult(
        contract: ActivityResultContract<Any?, Any?>,
        input: Any?,
        options: Bundle?,
        callback: ActivityResultCallback<Any?>?
    ) {
        ContextFolds.launch(this, contract, input, options, callback)
    }

    override fun launch(data: LaunchRequest) {
        store.launchEvent.setValue(data)
    }
}
