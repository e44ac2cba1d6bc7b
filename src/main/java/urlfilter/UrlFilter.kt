package urlfilter

import android.net.Uri
import java.util.Locale

private val BINARY_EXTENSIONS = setOf(
    "mp4", "m4s", "m4a", "m4v", "ts", "webm", "mp3", "aac", "jpg", "jpeg", "png", "gif", "webp",
    "avif", "svg", "ico", "woff", "woff2", "ttf", "otf", "css",
)

/**
 * Whether a captured response at this address is not worth reading: media segments, pictures,
 * fonts and style sheets (the page bridge reads the sites' JSON API responses only).
 */
fun String.shouldBlock(): Boolean {
    val path = runCatching { Uri.parse(this).path }.getOrNull() ?: return false
    val ext = path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)
    return ext in BINARY_EXTENSIONS
}
