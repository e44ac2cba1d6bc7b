package app.download2

import android.webkit.MimeTypeMap
import app.billing2.HttpClient
import kotlin.jvm.internal.Ref

/**
 * Completes a download's file name that has no extension from the server's answer for [url]: a
 * file name in Content-Disposition replaces it; otherwise the extension of the Content-Type is
 * added ("clip" with video/mp4 gives "clip.mp4"). A failed request leaves the name as it is.
 * Runs a network request, so it is called off the main thread.
 */
fun fetchFileName(url: String, nameHolder: Ref.ObjectRef<String>) {
    val headers = HttpClient.request(url).headerMap
    fun header(name: String): String? = headers.entries
        .firstOrNull { (it.key as? String)?.equals(name, ignoreCase = true) == true }
        ?.let { (it.value as? List<*>)?.firstOrNull() as? String }

    val disposition = header("Content-Disposition")
    if (disposition != null) {
        val match = Regex("filename\\*?=(?:UTF-8'')?\"?([^\";]+)\"?", RegexOption.IGNORE_CASE).find(disposition)
        val raw = match?.groupValues?.get(1)?.trim()
        val name = raw?.let { runCatching { java.net.URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }?.substringAfterLast('/')
        if (!name.isNullOrEmpty()) {
            nameHolder.element = name
            return
        }
    }
    val mime = header("Content-Type")?.substringBefore(';')?.trim() ?: return
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: return
    nameHolder.element = nameHolder.element + "." + extension
}
