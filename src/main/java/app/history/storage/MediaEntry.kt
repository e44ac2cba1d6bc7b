/*
 * A serializable record for one detected media item. Each instance gets a random UUID id and a
 * creation time when it is built, and sources holds nested entries such as those loaded from a
 * playlist.
 */
package app.history.storage

import java.io.Serializable
import java.util.UUID

class MediaEntry : Serializable {
    var contentLength: Long = 0
    val createdAt: Long
    var flags: Int = 0
    @JvmField
    var height: Int = 0
    val id: String
    var mediaUrl: String? = null
    var mimeType: String? = null
    var note: String? = null
    var position: Int = 0
    var referer: String? = null
    var score: Double = 0.0
    var sources: ArrayList<MediaEntry>? = null
    var thumbnailUrl: String? = null
    var title: String? = null
    var width: Int = 0

    /**
     * position starts at -1, and note starts as an empty string rather than null.
     */
    init {
        id = UUID.randomUUID().toString()
        position = -1
        createdAt = System.currentTimeMillis()
        note = ""
    }

    var keyword: String? = null

    /**
     * Two entries are equal only when both id and mediaUrl match. Ids are random per instance, so
     * two entries built separately for the same URL are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is MediaEntry) {
            return other.id == this.id && other.mediaUrl == this.mediaUrl
        }
        return false
    }

    /**
     * Hashes only id, which agrees with equals because equal entries must share an id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
