package app.ads

import app.media.AcknowledgeParamsBuilder
import credentials.NetworkCredentials
import settings.SettingsEntry

/**
 * Run-time switches and shared state of the ad layer: the ad-config server's address, the
 * refresh timing switches, the last ad click and the network keys that the ad config hands out.
 */
object DebugFlags {
    /** System property naming the ad-config server's base address (e.g. a local stand-in). */
    const val BASE_URL_PROPERTY = "browser.adconfig.url"

    /** Used when the property is not set: the stand-in server on this machine. */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /**
     * The ad-config server's base address, read from [BASE_URL_PROPERTY]; Retrofit needs the
     * trailing slash, so one is added when missing.
     */
    val baseUrl: String
        get() {
            val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }

    /** Test mode shortens the delayed config refresh to 20-40 seconds. */
    @JvmStatic
    var isTestMode = false

    /** When set, a config refresh due on the hour is spread over a random delay. */
    @JvmStatic
    var delayOnTheHour = true

    /** Time of the last ad click, in epoch milliseconds. */
    @JvmStatic
    var lastClickTime = 0L

    /** Tracking info of the last clicked ad. */
    @JvmStatic
    var lastClickedInfo: SettingsEntry? = null

    /** The ad event logger; events are only handed on while one is set. */
    val logger: Any?
        get() = AdManager.logger

    /** The session key sent with ad events: the ad manager's app key. */
    val sessionId: String
        get() = AdManager.appKey

    /** Extra value passed with the network-26 credentials. */
    @JvmStatic
    var network26Extra: String = ""

    /** Credentials of network 26, decrypted from the ad config. */
    @JvmStatic
    var network26Credentials: NetworkCredentials? = null

    /** Key of network 6, decrypted from the ad config. */
    @JvmStatic
    var network6Key: AcknowledgeParamsBuilder? = null

    /** TradPlus key, decrypted from the ad config. */
    @JvmStatic
    var tradPlusKey: AcknowledgeParamsBuilder? = null
}
