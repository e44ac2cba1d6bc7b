package app.shortvideo.ui

import android.util.LruCache
import app.ads.MmkvCache
import app.common.bind.SingleLiveEvent

/**
 * The short videos the user liked, keyed by the video's text (its share text). Kept in MMKV under
 * "RoVhndAUoE" (the whole snapshot is written on every toggle) and read back on first use.
 */
object AdRequestBuilder {

    private const val KEY = "RoVhndAUoE"

    /** At most this many likes are remembered; the least recently used go first. */
    private const val MAX_ENTRIES = 1000

    val likeCache: LruCache<String, Boolean> by lazy {
        val cache = LruCache<String, Boolean>(MAX_ENTRIES)
        MmkvCache.getGenericObject(KEY, BooleanMapTypeToken())?.forEach { (key, value) ->
            cache.put(key, value)
        }
        cache
    }

    /** (video text, liked) whenever a like is toggled, so other open lists can follow. */
    val likeEvents = SingleLiveEvent<Pair<String, Boolean>>()
}
