package app.media3

import app.core2.MediaFile
import java.util.concurrent.ConcurrentHashMap

/**
 * The media history rows of one type as last read by the media lists (already checked to exist on
 * disk), so reopening a list does not read and check them again. A finished media scan and every
 * delete, rename or move of a media file clear it.
 */
object MediaTypeCache {
    private val lists = ConcurrentHashMap<Int, ArrayList<MediaFile>>()

    @JvmStatic
    fun hasCache(type: Int): Boolean = lists.containsKey(type)

    /** A copy of the cached rows of type (empty when none are cached). */
    @JvmStatic
    fun getCache(type: Int): ArrayList<MediaFile> = ArrayList(lists[type] ?: emptyList())

    @JvmStatic
    fun loadCache(type: Int): ArrayList<MediaFile> = getCache(type)

    @JvmStatic
    fun putCache(type: Int, files: List<MediaFile>) {
        lists[type] = ArrayList(files)
    }

    @JvmStatic
    fun clear() = lists.clear()
}
