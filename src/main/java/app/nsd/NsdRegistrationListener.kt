package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

// Hands failureTag to BaseAdapter when registration fails or when the service was registered
// under a name other than the expected one
class NsdRegistrationListener(
    val expectedName: String, val failureTag: String
) : NsdManager.RegistrationListener {
    /**
     * A failed registration and a renamed registration both report the same failureTag to
     * BaseAdapter.
     */
    override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) {
        BaseAdapter.handleFailure(failureTag)
    }

    override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) = Unit

    override fun onServiceRegistered(info: NsdServiceInfo) {
        // NsdManager may rename a service to resolve a name conflict, which counts here as a
        // failure.
        if (expectedName != info.serviceName) {
            BaseAdapter.handleFailure(failureTag)
        }
    }

    override fun onServiceUnregistered(info: NsdServiceInfo) = Unit
}
