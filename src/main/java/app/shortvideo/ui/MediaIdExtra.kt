/*
 * Writes the given mediaId into an Intent as the Long extra "media_id".
 */
package app.shortvideo.ui

import android.content.Intent

class MediaIdExtra(
    val mediaId: Long
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra("media_id", mediaId)
    }
}
