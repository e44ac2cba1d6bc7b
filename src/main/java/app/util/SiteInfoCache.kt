package app.util

import java.util.concurrent.ConcurrentHashMap

/** The site info (page title/icon text) known for each download address. */
object SiteInfoCache {
    @JvmField
    val infoMap = ConcurrentHashMap<String, String>()
}
