package app.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import app.common.bind.NullableLiveData

/**
 * A view model's side of screen navigation: what a bound ActivityLauncher observes (protocol,
 * results) and the requests the view model sends. Implementers provide one of each pair
 * (results/getEvents, protocol/getUiEvents, launch/sendEvent); the other follows from it.
 */
interface LaunchProtocol {
    /** An explicit false disables the bound activity's back-press callback. */
    val results: NullableLiveData<Boolean>
        get() = getEvents()

    val protocol: ProtocolSource
        get() = getUiEvents() as ProtocolSource

    fun getEvents(): NullableLiveData<Boolean> = results

    fun getUiEvents(): AdSource = protocol as AdSource

    fun launch(data: LaunchRequest): Unit = sendEvent(data)

    fun sendEvent(data: LaunchRequest): Unit = launch(data)

    @Suppress("UNCHECKED_CAST")
    fun startActivity(cls: Class<*>, intent: Intent?, options: Bundle?, callback: ActivityResultCallback<*>?): Unit =
        sendEvent(IntentRequest(cls, intent, options, callback as ActivityResultCallback<Any?>?))
}
