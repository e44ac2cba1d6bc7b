package app.identity

import app.ads.MmkvCache
import java.util.UUID

/** This installation's own id (guid), made once and kept in the cache. */
object AdIdInfo {
    private const val KEY = "key_app_guid"

    @JvmStatic
    val guid: String
        @Synchronized get() {
            val stored = MmkvCache.getString(KEY, "")
            if (!stored.isNullOrEmpty()) return stored
            val made = UUID.randomUUID().toString()
            MmkvCache.put(made, KEY)
            return made
        }
}
