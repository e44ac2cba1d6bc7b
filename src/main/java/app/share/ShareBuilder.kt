package app.share

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Shares one uri (ACTION_SEND) or several (ACTION_SEND_MULTIPLE) of the given type through the
 * system chooser, with read access granted to the receiving app.
 */
class ShareBuilder(private val activity: Activity) {
    var uri: Uri? = null
    var uris: List<Uri>? = null
    var type: String? = null
    var chooserTitle: CharSequence? = null
    /** Text shared along with the files (EXTRA_TEXT); none when null. */
    var text: CharSequence? = null

    fun share() {
        val many = uris
        val intent = if (many != null && uri == null) {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(many))
        } else {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri)
        }
        intent.type = type ?: "*/*"
        text?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}
