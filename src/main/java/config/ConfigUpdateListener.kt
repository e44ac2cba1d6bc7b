package config

/** Hears live config updates and their failures. */
interface ConfigUpdateListener {
    fun onConfigUpdate(configUpdate: ConfigUpdate)

    fun onError(error: ConfigError)
}
