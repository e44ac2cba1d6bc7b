package app.media3

import app.core2.DownloadFileInfo
import app.core2.MediaItem
import kotlin.jvm.internal.Ref

// The names the download loaders (DownloadedFileLoader, HiddenFileLoader) use for the columns they
// read, as Room's generated code calls them: the downloadfile row's Java setters (MediaItem's
// properties url, fileName, filePath, fileType, averageSpeed), and the m3u8downloadfile record's
// cover (thumb) and media length (duration).

internal fun MediaItem.setUrl(value: String?) { url = value }
internal fun MediaItem.setFileName(value: String?) { fileName = value }
internal fun MediaItem.setFilePath(value: String?) { filePath = value }
internal fun MediaItem.setFileType(value: String?) { fileType = value }
internal fun MediaItem.setAverageSpeed(value: String?) { averageSpeed = value }

internal val DownloadFileInfo.cover: String? get() = thumb
internal val DownloadFileInfo.updatedAt: Long? get() = duration

/** [value] in the holder that a Java coroutine body (NotifyListSuspend) reads. */
internal fun objectRef(value: Any?) = Ref.ObjectRef<Any?>().also { it.element = value }
