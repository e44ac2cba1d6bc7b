package config

/** A live config update failed; [reason] says how. */
class ConfigError(message: String?, @JvmField val reason: Any?) : Exception(message)
