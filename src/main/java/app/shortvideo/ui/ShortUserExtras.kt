package app.shortvideo.ui

import android.content.Intent

/** Launch extras of the creator page (ShortUserActivity reads "media_id"). */
class ShortUserExtras(private val mediaId: Long) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        p1.putExtra("media_id", mediaId)
    }
}
