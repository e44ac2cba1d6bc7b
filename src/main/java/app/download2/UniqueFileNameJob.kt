/*
 * Returns a file name not yet taken in the download directory for mimeKey, creating that directory
 * when needed. An empty name falls back to the key's last path segment, and then to "Default". A
 * taken name gets a counter in parentheses before its extension.
 */
package app.download2

import app.history.storage.DownloadManager
import app.billing2.UrlUtils
import java.io.File
import java.net.URLDecoder

internal suspend fun uniqueFileNameJob(inputName: String, mimeKey: String): String {
    val fileName = inputName.ifEmpty {
        UrlUtils.getLastPathSegment(mimeKey)
    }
    val finalName = if (fileName.isEmpty()) "Default" else fileName
    val mediaEntry = DownloadManager.pathKeys[mimeKey]
    val subPath = if (mediaEntry == null) "" else buildString {
        append(File.separator)
        append(DownloadHelper.getNavigationPath(mediaEntry))
    }
    val parentDir = File(buildString {
        append(DownloadHelper.downloadDir)
        append(subPath)
    })
    if (parentDir.exists()) {
        if (!parentDir.isDirectory) {
            // A plain file standing where the directory should be is deleted so the directory can
            // be created.
            parentDir.delete()
            parentDir.mkdirs()
        }
    } else {
        parentDir.mkdirs()
    }
    val targetFile = File(parentDir, finalName)
    if (!targetFile.exists()) return finalName
    var counter = 0
    // Insert "(n)" before the extension until the name is free
    while (true) {
        // The first pass runs with counter 0 and rebuilds the name unchanged, which is known to be
        // taken, so the first new name tried uses 1. For example, clip.mp4 gives clip(1).mp4 and
        // then clip(2).mp4, a.b.mp4 gives a.b(1).mp4, and clip gives clip(1).
        val parts = finalName.split(".")
        val sb = StringBuffer()
        if (parts.isNotEmpty()) {
            val lastIdx = parts.size - 1
            for ((i, part) in parts.withIndex()) {
                if (i == lastIdx) {
                    sb.append(part)
                    if (lastIdx == 0 && counter != 0) sb.append("(").append(counter).append(")")
                } else {
                    if (i == parts.size - 2 && counter != 0) {
                        sb.append(part).append("(").append(counter).append(")")
                    } else sb.append(part)
                    sb.append(".")
                }
            }
        }
        // Each candidate is URL-decoded before the check, and the raw text is used if decoding
        // fails.
        val name = try {
            URLDecoder.decode(sb.toString(), "UTF-8")
        } catch (e: Exception) {
            sb.toString()
        }
        if (!File(parentDir, name).exists()) return name
        counter++
    }
}
