/*
 * Combines a local override provider and a remote provider into one sampling rate. The constructor
 * builds both from the app's Context. The remote one also takes the background dispatcher, the
 * installations API, the application info, a callback on the blocking dispatcher and a DataStore
 * on that Context.
 */
package app.base

import android.content.Context
import androidx.activity.o0_2
import kotlin.coroutines.CoroutineContext
import session.AppInfoProvider
import session.SessionKeys

/**
 * Manager for sampling settings configured locally and remotely.
 *
 * Local settings are overrides for the remotely configured settings.
 *
 */
class SamplingSettings(
    firebaseApp: sc.g_2,
    blockingDispatcher: CoroutineContext,
    backgroundDispatcher: CoroutineContext,
    firebaseInstallationsApi: wd.e_2
) {
    val localSettings : SettingsProvider
    val remoteSettings : SettingsProvider

    init {
        firebaseApp.a()
        val context: Context = firebaseApp.a
        val sessionFetcher = AppInfoProvider.getApplicationInfo(firebaseApp)
        localSettings = LocalOverrideSettings(
            context
        )
        remoteSettings = RemoteSettings(
            backgroundDispatcher,
            firebaseInstallationsApi,
            sessionFetcher,
            PermissionCallback(sessionFetcher, blockingDispatcher),
            context.dataStore
        )
    }

    /**
     * The local value wins if it is a Number within 0.0..1.0, else the remote value under the same
     * test, else 1.0; e.g. local 1.5 and remote 0.25 give 0.25.
     */
    val samplingRate: Double
        get() {
            val d = localSettings.samplingRate
            if (d is Number && d.toDouble() in 0.0..1.0) {
                return d.toDouble()
            }
            val r = remoteSettings.samplingRate
            return if (r is Number && r.toDouble() in 0.0..1.0) {
                r.toDouble()
            } else {
                1.0
            }
        }

    suspend fun fetchSettings() {
        // Local runs before remote, so if the local update throws, the remote update is never
        // reached.
        localSettings.updateSettings()
        remoteSettings.updateSettings()
    }

    companion object {
        private val Context.dataStore: h2.h_2<k2.g_2>
                by com.bumptech.glide.d_2.n(
                    SessionKeys.settingsStoreName,
                    i2.a_2(o0_2.C)
                )
    }
}
