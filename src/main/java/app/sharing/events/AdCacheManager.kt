package app.sharing.events

import android.content.SharedPreferences
import app.ads.AnyThinkInitializer
import app.ads.InitializableSdk
import app.ads.TradPlusInitAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * What the minifier merged under this name: the ad network SDKs by network id (4 AdMob, 6 Pangle,
 * 11 Audience Network, 22 TradPlus, 26 AnyThink: the ids the bid ads pick their adapters by), the
 * app's "my_preferences" store (language choice), and the short-video list state kept across
 * screens.
 */
object AdCacheManager {

    // ---- ad network SDKs ----

    private val sdks = ConcurrentHashMap<Int, InitializableSdk>()

    private fun create(id: Int): InitializableSdk? = when (id) {
        4 -> app.ads.PlaceholderAdapter()
        6 -> app.ads.EmptyAdProvider()
        11 -> app.ads.BidMacroAdapter()
        22 -> TradPlusInitAdapter()
        26 -> AnyThinkInitializer()
        else -> null
    }

    /** The SDK of network id (one instance per id), or null for a network the app has none for. */
    @JvmStatic
    fun getSdk(id: Int): InitializableSdk? {
        sdks[id]?.let { return it }
        val sdk = create(id) ?: return null
        return sdks.putIfAbsent(id, sdk) ?: sdk
    }

    @JvmStatic
    fun get(id: Int): InitializableSdk? = getSdk(id)

    @JvmStatic
    fun getSource(id: Int): InitializableSdk? = getSdk(id)

    @JvmStatic
    fun getCache(id: Int): InitializableSdk? = getSdk(id)

    @JvmStatic
    fun getAdSource(id: Int): InitializableSdk? = getSdk(id)

    @JvmStatic
    fun getAdapter(id: Int): InitializableSdk? = getSdk(id)

    @JvmStatic
    fun getNetwork(id: Int): InitializableSdk? = getSdk(id)

    @JvmStatic
    fun find(id: Int): InitializableSdk? = getSdk(id)

    // ---- preferences ----

    /** Set by ForegroundService from its base context ("my_preferences"). */
    @JvmStatic
    lateinit var preferences: SharedPreferences

    /** Set when the service had no base context to read preferences from. */
    @JvmField
    @Volatile
    var noBaseContext = false

    /** True while no preferences can be read: callers then use their defaults. */
    @JvmStatic
    val useDefaults: Boolean
        get() = noBaseContext || !::preferences.isInitialized

    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        if (useDefaults) defaultValue else preferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String?) {
        if (!useDefaults) preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        if (!useDefaults) preferences.edit().putBoolean(key, value).apply()
    }

    // ---- short-video list state ----

    @JvmField
    var lastPosition: Int = 0

    @JvmField
    var lastUrl: String? = null

    @JvmField
    var lastMedia: Any? = null

    @JvmField
    var lastItems: List<Any>? = null
}
