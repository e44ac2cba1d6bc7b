/*
 * Fills an Intent with the list position and, when known, the media id.
 */
package app.lifecycle2

import android.content.Intent

internal class StartActivityExtras(
    private val position: Int,
    private val mediaId: Long?,
) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        mediaId?.let { p1.putExtra("media_id", it) }
        p1.putExtra("position", position)
    }
}
