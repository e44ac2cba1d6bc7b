/*
 * Reacts to remote config events in one of two roles picked by kind. With kind 0 it ignores
 * updates, and on error it stops a ConsentLoader and passes the error on. With any other kind it
 * fetches through a ConfigFetcher target when an update touches a key that has a remote default.
 */
package app.callback

import config.ConfigError
import config.ConfigFetcher
import config.ConfigUpdate
import config.ConfigUpdateListener
import app.dispatch.DispatchHandler
import app.billing2.RemoteConfigLoader
import support.util.InternalUtils

class ConfigListener(
    val target: Any,
    val kind: Int
) : ConfigUpdateListener {

    override fun onConfigUpdate(configUpdate: ConfigUpdate) {
        when(kind){
            0->{

            }
        else -> {
            InternalUtils.checkSimpleName(this)
            val updatedKeys = configUpdate.updatedKeys
            updatedKeys.toString()
            // Only keys in RemoteConfigLoader.remoteDefaults can trigger a fetch, and the break
            // limits it to one fetch per update even when several of them changed.
            for (key in RemoteConfigLoader.remoteDefaults.keys) {
                if (updatedKeys.contains(key)) {
                    InternalUtils.checkSimpleName(this)
                    val remoteConfig = target as ConfigFetcher
                    remoteConfig.fetch().addOnCompleteListener(
                        DispatchHandler(3)
                    )
                    break
                }
            }

            }}
    }

    override fun onError(error: ConfigError) {
        when(kind){
            0->{
                val loader = target as ConsentLoader
                // The stopped flag is set while holding the loader's lock, before the error is
                // propagated.
                synchronized(loader) { loader.stopped = true }
                loader.propagateError(error)
            }
            else->{
                InternalUtils.checkSimpleName(this)
                error.reason.toString()
            }
        }
    }
}
