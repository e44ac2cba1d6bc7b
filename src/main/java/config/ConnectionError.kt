package config

/** The config server refused the connection with HTTP [status]. */
class ConnectionError(@JvmField val status: Int, message: String?, @JvmField val code: Int) : Exception(message)
