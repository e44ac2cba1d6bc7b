package com.tools.web.hi.browser.ui.file

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.core2.MediaFile
import app.filetype.AudioTypes
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import app.media3.FolderScanner
import app.media3.LoadFilesTask
import app.media3.refreshFileList
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The media lists of the player screens and of the all-videos screen. Every load takes the
 * screen, whether audio (true) or video (false) is listed, and a callback; the lists come from
 * the media history (LoadFilesTask: one flat list; FolderScanner: files grouped by folder).
 * Callbacks get the items, their count and their total size; the screens' callbacks differ in
 * how they type the items, so they are taken as any list callback and handed the list as is.
 */
@Suppress("UNCHECKED_CAST")
class FileVM : BaseViewModel() {

    /** The flat list of the last load, kept for re-sorting (refreshFileList). */
    val mediaFiles = ArrayList<Any?>()

    fun getList(): ArrayList<Any?> = mediaFiles

    /** Extension rank for ordering mixed files: videos first, then audio, then pictures. */
    fun rankOf(extension: String?): Int {
        val ext = extension?.lowercase(Locale.ROOT) ?: return 0
        return when {
            ext in VideoTypes.videoExtensions -> 3
            ext in AudioTypes.allAudioExtensions -> 2
            ext in ImageTypes.imageExtensions -> 1
            else -> 0
        }
    }

    // ---- flat lists ----

    /** All media files of the kind, newest history first as the saved sort says. */
    fun load(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) {
        val cb = callback as (List<Any?>, Long, Long) -> Unit
        viewModelScope.launch {
            LoadFilesTask(audio, this@FileVM) { count, size, files -> cb(files, count, size) }.run()
        }
    }

    fun list(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) = load(context, audio, callback)

    fun loadData(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) = load(context, audio, callback)

    /** The most recently changed files of the kind (up to 20), newest first. */
    fun loadExtra(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) {
        val cb = callback as (List<Any?>, Long, Long) -> Unit
        load(context, audio) { files: List<Any?>, _: Long, _: Long ->
            val recent = files.filterIsInstance<MediaFile>()
                .sortedByDescending { File(it.path).lastModified() }
                .take(20)
            cb(recent, recent.size.toLong(), recent.sumOf { it.size })
        }
    }

    // ---- folders ----

    /** The files of the kind grouped by folder, with the total count and size. */
    fun reload(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) {
        val cb = callback as (List<Any?>, Long, Long) -> Unit
        viewModelScope.launch {
            FolderScanner(audio) { groups, count, size -> cb(groups, count, size) }.scan()
        }
    }

    fun allFile(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) = reload(context, audio, callback)

    fun refreshData(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) = reload(context, audio, callback)

    fun loadAll(context: Context, audio: Boolean, callback: Function3<Nothing, Long, Long, Unit>) = reload(context, audio, callback)

    /**
     * The files of one folder, by folder name; the "all" folder name gives every file of the
     * kind. The callback gets the list.
     */
    fun loadFolder(context: Context, name: String, audio: Boolean, callback: (Any?) -> Unit) {
        val all = context.getString(R.string.audio_all_folder)
        load(context, audio) { files: List<Any?>, _: Long, _: Long ->
            callback(
                if (name == all) files
                else files.filter { it is MediaFile && File(it.path).parentFile?.name == name }
            )
        }
    }

    // ---- re-sorting ----

    /** Re-sorts the last flat list by [sortWay], dropping files that are gone. */
    fun loadFiles(sortWay: Int, callback: (List<MediaFile>) -> Unit) {
        viewModelScope.launch {
            refreshFileList(sortWay) { items -> callback(items.filterIsInstance<MediaFile>()) }
        }
    }

    // The video screen asks for its lists (the media files, as its list sheet and next-file steps read them) under
    // these names.

    /** The files of the folder (or playlist) [name]. */
    fun requestAd(context: Context, name: String, audio: Boolean, callback: (List<MediaFile>) -> Unit) =
        loadFolder(context, name, audio) { files -> callback((files as List<Any?>).filterIsInstance<MediaFile>()) }

    /** Every file of the kind. */
    fun requestNativeAd(context: Context, audio: Boolean, callback: (List<MediaFile>) -> Unit) =
        load(context, audio) { files: List<Any?>, _: Long, _: Long -> callback(files.filterIsInstance<MediaFile>()) }

    /** The most recent files of the kind. */
    fun requestPlayerAd(context: Context, audio: Boolean, callback: (List<MediaFile>) -> Unit) =
        loadExtra(context, audio) { files: List<Any?>, _: Long, _: Long -> callback(files.filterIsInstance<MediaFile>()) }
}
